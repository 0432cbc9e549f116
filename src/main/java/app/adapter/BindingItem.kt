package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseViewModel
import app.list.ItemBase
import app.list.ItemEventListener
import ba.k_2
import app.binding.BindingViewHolder

abstract class BindingItem<B : ViewDataBinding, VM : BaseViewModel<*>> : ItemBase<BindingViewHolder<B>>(),
    ViewHolderFactory<BindingViewHolder<B>> {

    override fun create(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<B> {
        // i() is passed as the layout, which must produce a binding of type B.
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutRes(), parent, false).root

        return createViewHolder(view)
    }

    /**
     * Wraps the binding of an inflated item view in a view holder.
     *
     * Override this to create your own view holder type.
     */
    open fun createViewHolder(itemView: View): BindingViewHolder<B> {
        // A null from DataBindingUtil.bind throws here instead of yielding a holder without a
        // binding.
        return DataBindingUtil.bind<B>(itemView)?.let(::BindingViewHolder)
            ?: throw RuntimeException("Could not create ViewHolder")
    }

    /**
     * Binds the item.
     *
     * @param position Holder position.
     */
    abstract fun bindItem(binding: B, position: Int)

    override fun bind(holder: BindingViewHolder<B>, position: Int) {
        val binding = holder.binding

        bindItem(binding, position)
    }

    /**
     * Payloads are ignored; a partial bind rebinds the whole item.
     */
    override fun bind(holder: BindingViewHolder<B>, position: Int, payloads: List<Any>) {
        val binding = holder.binding

        bindItem(binding, position)
    }

    override fun bind(
        holder: BindingViewHolder<B>,
        position: Int,
        payloads: List<Any>,
        partial: ItemEventListener?,
        state: k_2?,
    ) {
        // A runs before bindItem, so a LifecycleViewHolder is already STARTED when its views are
        // bound.
        holder.bind(this, partial, null)

        val binding = holder.binding

        bindItem(binding, position)
    }
}
