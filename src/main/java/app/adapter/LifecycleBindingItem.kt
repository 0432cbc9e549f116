/*
 * Binding item whose view holders are lifecycle owners. create inflates getLayoutRes() and passes
 * the root to createViewHolder, which binds it and wraps the binding in a LifecycleViewHolder.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.base.BaseViewModel
import app.binding.BindingViewHolder

abstract class LifecycleBindingItem<B : ViewDataBinding, VM : BaseViewModel<*>> :
    BindingItem<B, VM>() {

    override fun create(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<B> {
        val view = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutRes(), parent, false).root

        return createViewHolder(view)
    }

    override fun createViewHolder(itemView: View): LifecycleViewHolder<B> {
        // Making the holder the binding's lifecycle owner means LiveData used in the layout
        // updates only while the holder's lifecycle is at least STARTED.
        val viewHolder = DataBindingUtil.bind<B>(itemView)?.let { b ->
            LifecycleViewHolder(b).also { holder ->
                b.setLifecycleOwner(holder)
            }
        }

        return viewHolder ?: throw RuntimeException("Could not create ViewHolder")
    }
}
