/*
 * Receives a click on a bound row's view, together with the row's item.
 */
package app.list

import android.view.View

interface ItemEventListener {

    fun onItemClick(item: ItemBase<*>, view: View)
}
