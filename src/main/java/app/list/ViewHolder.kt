/*
 * Keeps the bound item and installs click listeners that pass it on; unbind removes the listeners
 * and the item.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ba.k_2

/**
 * Holds an item's view; while bound, [item] is the item and clicks go to its listeners.
 */
open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item: ItemBase<*>? = null
        private set

    open fun bind(item: ItemBase<*>, click: ItemEventListener?, longClick: k_2?) {
        this.item = item
        // A null listener leaves any listener set earlier in place until unbind clears it. The
        // lambda captures the item it is given, not the field.
        if (click != null) itemView.setOnClickListener { click.onItemClick(item, it) }
        if (longClick != null) itemView.setOnLongClickListener { longClick.onItemLongClick(item, it) }
    }

    open fun unbind() {
        itemView.setOnClickListener(null)
        itemView.setOnLongClickListener(null)
        item = null
    }
}
