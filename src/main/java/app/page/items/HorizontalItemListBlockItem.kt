/*
 * Hosts a nested horizontal RecyclerView for a block of items inside the page list. bindItem
 * attaches the shared view pool, spacing decoration, start-gravity snapping and this item's own
 * adapter to the inner list, then restores its scroll position. It fills the adapter directly, or
 * through a FilterObserver when the page can filter. unbindView saves the scroll state under the
 * item identifier and detaches the decoration and snap helper, so the same instances can be
 * attached again on the next bind. Clicks from inner rows are passed on to the outer listener.
 */
package app.page.items

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.adapter.LifecycleBindingItem
import app.adapter.LifecycleViewHolder
import app.base.BaseViewModel
import app.binding.BindingViewHolder
import app.databinding.ContentListBinding
import app.list.ItemBase
import app.list.ItemEventListener
import app.list.ViewHolder
import app.ui.block.HorizontalListState
import app.ui.decoration.SpacingItemDecoration
import app.wiring.PageDetailViewModel
import app.wiring.PageStyle
import com.brarilor.app.data.model.page.block.HorizontalItemListBlock
import com.apprilfestival.app.R
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import java.lang.ref.WeakReference

class HorizontalItemListBlockItem(block: HorizontalItemListBlock, context: Context, listener: ItemEventListener, val recycledViewPool: RecyclerView.RecycledViewPool, val pageViewModel: PageDetailViewModel, val pageStyle: PageStyle) : LifecycleBindingItem<ViewDataBinding, BaseViewModel<*>>(), ItemEventListener {
    /**
     * Layout.
     */
    override fun getLayoutRes(): Int = R.layout.list_item_block_horizontal_items

    /**
     * View Model.
     */
    val viewModel = HorizontalListState(block)

    /**
     * Regular Adapter.
     */
    val adapter = ItemAdapter<LifecycleViewHolder<ContentListBinding>>().also { it.parent = this }

    /**
     * This is a spacing item decoration. It is added on bind and removed on unbind, so it is never
     * stacked twice on a reused RecyclerView.
     */
    val layoutManager = SpacingItemDecoration(context, 0)

    /**
     * Snap.
     */
    val snapHelper = GravitySnapHelper(Gravity.START).also { it.snapLastItem = true }

    /**
     * Saved layout manager states, keyed by the item id.
     */
    val scrollStates: SparseArray<Parcelable> = SparseArray()

    /**
     * Weakly held listener that item clicks are passed on to.
     */
    val listener: WeakReference<ItemEventListener> = listener.let { WeakReference<ItemEventListener>(it) }

    /**
     * The click goes on only while the outer listener is still reachable; if it has been
     * collected, the click is dropped.
     */
    override fun onItemClick(item: ItemBase<*>, view: View) {
        listener.get()?.onItemClick(item, view)
    }

    /**
     * De-register recycle view.
     */
    override fun unbindView(holder: ViewHolder) {
        (holder as BindingViewHolder<*>).let { viewHolder ->
            (viewHolder.binding as ContentListBinding).let {
                // The layout manager state is saved before the view is reused, so the next bind of
                // this item can restore its scroll offset. The identifier is narrowed to Int to
                // key the SparseArray.
                scrollStates.put(identifier.toInt(), it.recyclerView.layoutManager?.onSaveInstanceState())
                it.recyclerView.removeItemDecoration(layoutManager)
                // Passing null detaches the snap helper from this inner list, so bindItem can
                // attach it to whichever list shows this item next.
                snapHelper.attachToRecyclerView(null)
            }
            viewHolder.unbind()
        }
    }

    /**
     * Layout.
     */
    override fun bindItem(binding: ViewDataBinding, position: Int) = (binding as ContentListBinding).let {
        it.setContent(viewModel)
        // Sharing one pool lets the inner lists of different blocks reuse each other's row views.
        it.recyclerView.setRecycledViewPool(recycledViewPool)
        it.recyclerView.addItemDecoration(layoutManager)
        // With nested scrolling off, the inner horizontal list does not take part in the outer
        // list's nested scrolling.
        it.recyclerView.setNestedScrollingEnabled(false)
        snapHelper.attachToRecyclerView(it.recyclerView)
        it.recyclerView.adapter = adapter
        // On a first bind nothing is saved for this id, so get returns null and that null is
        // passed to the restore.
        it.recyclerView.layoutManager?.let { layoutManager ->
            layoutManager.onRestoreInstanceState(scrollStates.get(identifier.toInt()))
        }
        // Non-filterable pages fill the list once here. Filterable pages leave the filling to
        // FilterObserver, which runs each time the filtering value is delivered.
        if (!pageViewModel.isFilterable) {
            adapter.newList(viewModel.items.map {
                ItemCheckBlockItem(it, pageViewModel, viewModel.size)
            })
        } else {
            val owner = it.lifecycleOwner
            // If the binding has no lifecycle owner, no observer is registered and the inner
            // adapter keeps whatever list it already had.
            if (owner != null) {
                val observer = FilterObserver<Any>(this, it)
                pageStyle.getFiltering().observe(owner, observer)
            }
        }
        it.executePendingBindings()
    }
}
