package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.a_2

/**
 * VH is out, so a factory of a subtype serves wherever a_2<*> is expected.
 */
interface ViewHolderFactory<out VH : a_2<*>> {

    fun create(inflater: LayoutInflater, parent: ViewGroup): VH
}
