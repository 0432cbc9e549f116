/*
 * Base of list rows: a subclass names its layout and binds its data. The four-argument bind first
 * hands the item and its listeners to the holder, then falls through to the payload bind and the
 * plain bind.
 */
package app.list

import ba.k_2
import java.util.concurrent.atomic.AtomicLong

/**
 * An item of a list: its layout is also its view type, and it binds its data into a holder.
 */
abstract class ItemBase<VH : ViewHolder> {

    /**
     * Unique among the items of this process, for state kept per item.
     */
    val identifier: Long = ids.decrementAndGet()

    abstract fun getLayoutRes(): Int

    abstract fun bind(holder: VH, position: Int)

    /**
     * Payloads are ignored by default, so a partial update rebinds everything.
     */
    open fun bind(holder: VH, position: Int, payloads: List<Any>) = bind(holder, position)

    /**
     * Binds the holder to this item, with the listeners its clicks go to, then the data.
     */
    open fun bind(holder: VH, position: Int, payloads: List<Any>, click: ItemEventListener?, longClick: k_2?) {
        holder.bind(this, click, longClick)
        bind(holder, position, payloads)
    }

    /**
     * Called when the holder is recycled.
     */
    open fun unbindView(holder: ViewHolder) = holder.unbind()

    private companion object {
        // Counts down from 0, so items get -1, -2 and so on.
        val ids = AtomicLong()
    }
}
