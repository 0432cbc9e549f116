package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import ba.e_2
import app.list.ItemBase
import app.binding.BindingViewHolder
import java.util.Objects

class ItemAdapter<VH : BindingViewHolder<*>> : e_2() {

    override fun f(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType is matched against each item's i(), the same value used as the layout.
        val item = findItemByViewType(viewType)

        // This cast always succeeds, since findItemByViewType returns only BindingItem, which
        // implements ViewHolderFactory.
        item as ViewHolderFactory<*>

        return item.create(inflater, parent)
    }

    /**
     * Moves a [LifecycleViewHolder]'s lifecycle to the 'Started' state.
     */
    override fun h(holder: RecyclerView.ViewHolder) {
        // Throws ClassCastException for holders that are not BindingViewHolder.
        holder as BindingViewHolder<*>

        // Throws NullPointerException when the holder has no item, before any state change.
        Objects.requireNonNull(holder.item)

        if (holder is LifecycleViewHolder<*>) {
            val lifecycleRegistry = holder.lifecycleRegistry

            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    /**
     * Moves a [LifecycleViewHolder]'s lifecycle to the 'Created' state.
     */
    override fun i(holder: RecyclerView.ViewHolder) {
        holder as BindingViewHolder<*>

        Objects.requireNonNull(holder.item)

        if (holder is LifecycleViewHolder<*>) {
            val lifecycleRegistry = holder.lifecycleRegistry

            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    /**
     * Finds the [BindingItem] whose layout matches the view type.
     *
     * @param viewType View type.
     */
    fun findItemByViewType(viewType: Int): ItemBase<*> {
        // The first BindingItem with a matching i() wins, so items sharing a layout resolve to the
        // earlier one.
        for (i in 0 until a()) {
            val item = k(i)

            if (item is BindingItem<*, *> && item.getLayoutRes() == viewType) {
                return item
            }
        }

        // No item matches, so no holder can be created for this view type.
        throw IllegalStateException("Could not find model for view type: $viewType")
    }
}
