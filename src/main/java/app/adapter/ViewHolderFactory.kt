package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.BindingViewHolder

/**
 * VH is out, so a factory of a subtype serves wherever BindingViewHolder<*> is expected.
 */
interface ViewHolderFactory<out VH : BindingViewHolder<*>> {

    fun create(inflater: LayoutInflater, parent: ViewGroup): VH
}
