package app.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ba.h_2
import ba.j_2
import ba.k_2
import app.binding.a_2

class LifecycleViewHolder<B : ViewDataBinding>(binding: B) : a_2<B>(binding),
    LifecycleOwner {

    /**
     * Declared before init, so the registry exists when init sets INITIALIZED.
     */
    val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * Moves the [lifecycleRegistry] to the 'Started' state once the holder is bound to an item.
     */
    override fun A(item: h_2<*>, partial: j_2?, extra: k_2?) {
        super.A(item, partial, extra)

        // Set after super.A, so observers start only once the base bind has run.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * Moves the [lifecycleRegistry] back to the 'Created' state.
     */
    override fun B() {
        super.B()

        // Dropping to CREATED stops observers without destroying them, so the holder can be bound
        // again.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
