package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseViewModel
import ba.h_2
import ba.j_2
import ba.k_2
import app.binding.a_2

abstract class BindingItem<B : ViewDataBinding, VM : BaseViewModel<*>> : h_2<a_2<B>>(),
    ViewHolderFactory<a_2<B>> {

    override fun create(inflater: LayoutInflater, parent: ViewGroup): a_2<B> {
        // i() is passed as the layout, which must produce a binding of type B.
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, i(), parent, false).root

        return createViewHolder(view)
    }

    /**
     * Wraps the binding of an inflated item view in a view holder.
     *
     * Override this to create your own view holder type.
     */
    open fun createViewHolder(itemView: View): a_2<B> {
        // A null from DataBindingUtil.a throws here instead of yielding a holder without a
        // binding.
        return DataBindingUtil.a<B>(itemView)?.let(::a_2)
            ?: throw RuntimeException("Could not create ViewHolder")
    }

    /**
     * Binds the item.
     *
     * @param position Holder position.
     */
    abstract fun bindItem(binding: B, position: Int)

    override fun f(holder: a_2<B>, position: Int) {
        val binding = holder.Q

        bindItem(binding, position)
    }

    /**
     * Payloads are ignored; a partial bind rebinds the whole item.
     */
    override fun g(holder: a_2<B>, position: Int, payloads: List<Any>) {
        val binding = holder.Q

        bindItem(binding, position)
    }

    override fun h(
        holder: a_2<B>,
        position: Int,
        payloads: List<Any>,
        partial: j_2?,
        state: k_2?,
    ) {
        // A runs before bindItem, so a LifecycleViewHolder is already STARTED when its views are
        // bound.
        holder.A(this, partial, null)

        val binding = holder.Q

        bindItem(binding, position)
    }
}
