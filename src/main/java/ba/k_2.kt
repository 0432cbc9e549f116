/*
 * A single-method interface, so a Kotlin lambda can serve as the long-click listener; returning
 * true consumes the click.
 */
package ba

import android.view.View
import app.list.ItemBase

/**
 * Long-click listener of a list's items.
 */
fun interface k_2 {

    fun onItemLongClick(item: ItemBase<*>, view: View): Boolean
}
