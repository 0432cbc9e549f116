/*
 * Holds a flat list of ItemBase and lets each item bind its own holder. An item's layout resource
 * is its view type, and subclasses build holders for that type. Recycled holders are unbound
 * through the item they carry. Every bind passes parent along, so item clicks reach it.
 */
package ba

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemBase
import app.list.ItemEventListener
import app.list.ViewHolder

/**
 * RecyclerView adapter over a list of [ItemBase]s; an item's layout is its view type.
 * Subclasses create the holders ([f]) and follow attach ([h]) and detach ([i]).
 */
abstract class e_2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<ItemBase<*>>()

    /**
     * The listener the items' clicks go to.
     */
    var parent: ItemEventListener? = null

    abstract fun f(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    open fun h(holder: RecyclerView.ViewHolder) {}

    open fun i(holder: RecyclerView.ViewHolder) {}

    fun a(): Int = items.size

    fun k(position: Int): ItemBase<*> = items[position]

    /**
     * Replaces the items.
     */
    fun newList(list: List<ItemBase<*>>) {
        items.clear()
        items.addAll(list)
        // Without stable ids or a diff, every shown row is rebound after a replacement.
        notifyDataSetChanged()
    }

    override fun getItemCount() = a()

    /**
     * Creation receives the layout resource as viewType, so two items with the same layout can
     * share recycled holders.
     */
    override fun getItemViewType(position: Int) = k(position).getLayoutRes()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = f(parent, viewType)

    /**
     * Both bind calls end in the payload version; a full bind passes an empty payload list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        (k(position) as ItemBase<ViewHolder>).bind(holder as ViewHolder, position, payloads, parent, null)

    /**
     * A holder with no item attached skips the unbind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder).item?.unbindView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = h(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = i(holder)
}
