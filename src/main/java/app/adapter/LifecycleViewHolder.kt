package app.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.list.ItemBase
import app.list.ItemEventListener
import ba.k_2
import app.binding.BindingViewHolder

class LifecycleViewHolder<B : ViewDataBinding>(binding: B) : BindingViewHolder<B>(binding),
    LifecycleOwner {

    /**
     * Declared before init, so the registry exists when init sets INITIALIZED.
     */
    val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * Moves the [lifecycleRegistry] to the 'Started' state once the holder is bound to an item.
     */
    override fun bind(item: ItemBase<*>, partial: ItemEventListener?, extra: k_2?) {
        super.bind(item, partial, extra)

        // Set after super.A, so observers start only once the base bind has run.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * Moves the [lifecycleRegistry] back to the 'Created' state.
     */
    override fun unbind() {
        super.unbind()

        // Dropping to CREATED stops observers without destroying them, so the holder can be bound
        // again.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
