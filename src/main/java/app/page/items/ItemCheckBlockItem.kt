/*
 * Binds one item as a row with a favourite checkbox and turns checkbox changes into adds or
 * removes on the page view model's favourites. The listener is set only after the view model has
 * been bound and flushed, so a checked state set while binding does not reach onCheckedChanged. It
 * is removed again on unbind, so a recycled checkbox does not report to this item.
 */
package app.page.items

import android.widget.CompoundButton
import androidx.databinding.ViewDataBinding
import app.adapter.LifecycleBindingItem
import app.base.BaseViewModel
import app.binding.BindingViewHolder
import app.databinding.ListItemItemBinding
import app.list.ViewHolder
import pageblock.ItemStyle
import app.ui.item.ItemViewModel
import item.Item
import app.wiring.PageDetailViewModel
import com.apprilfestival.app.R

class ItemCheckBlockItem(item: Item, val pageViewModel: PageDetailViewModel, itemStyle: ItemStyle) : LifecycleBindingItem<ViewDataBinding, BaseViewModel<*>>(), CompoundButton.OnCheckedChangeListener {

    /**
     * Layout.
     */
    override fun getLayoutRes(): Int = R.layout.list_item_item

    /**
     * View Model.
     */
    val viewModel = ItemViewModel(item, pageViewModel, itemStyle)

    /**
     * De-Checker.
     */
    override fun unbindView(holder: ViewHolder) {
        (holder as BindingViewHolder<*>).let {
            (holder.binding as ListItemItemBinding).let {
                // Clearing the listener before the holder is reused stops a later bind of another
                // item from changing favourites through this one.
                it.checkItem.checkBox.setOnCheckedChangeListener(null)
            }
            holder.unbind()
        }
    }

    /**
     * Checker.
     */
    override fun bindItem(binding: ViewDataBinding, position: Int) = (binding as ListItemItemBinding).let {
        it.setViewModel(viewModel)
        it.executePendingBindings()
        it.checkItem.checkBox.isActivated = true
        // The listener is attached last, after the bound values have been applied.
        it.checkItem.checkBox.setOnCheckedChangeListener(this)
    }

    /**
     * Listens to checkbox changes and informs the VM
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // An item without an id is ignored, so toggling its checkbox leaves the favourites
        // unchanged.
        viewModel.getItemId()?.let {
            if (isChecked) {
                pageViewModel.addFavourite(it)
            } else {
                pageViewModel.removeFavourite(it)
            }
        }
    }
}
