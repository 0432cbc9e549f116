/*
 * Rebuilds the rows of a horizontal list item each time the favourites filter flag changes. When
 * filtering, only Article entries whose favoriteId is in the page's favourite ids are kept, and
 * the animator shows child 1 if none remain. Otherwise every item is shown with child 0. Either
 * way, each entry is wrapped in a new ItemCheckBlockItem and handed to the owner's adapter.
 */
package app.page.items

import androidx.lifecycle.Observer
import app.databinding.ContentListBinding
import app.log.AppLog
import com.brarilor.app.data.model.item.Article

/**
 * Rebuilds the horizontal list when filtering on favourites is switched on or off.
 */
class FilterObserver<T>(val owner: HorizontalItemListBlockItem, val binding: ContentListBinding) : Observer<Boolean> {

    override fun onChanged(isFiltering: Boolean) {
        AppLog.logger.e("Filtering is changing to ${isFiltering}")

        // Filter?
        val list = if (isFiltering) {
            // Entries that are not Articles are dropped, and an Article with a null favoriteId
            // counts as not a favourite.
            owner.viewModel.items.filterIsInstance<Article>().filter { it.favoriteId?.let { owner.pageViewModel.favourites.ids.contains(it) } ?: false }.also {
                binding.animator.displayedChild = if (it.isEmpty()) 1 else 0
            }
        } else {
            owner.viewModel.items.also { binding.animator.displayedChild = 0 }
        }
        owner.adapter.newList(list.map {
            ItemCheckBlockItem(it, owner.pageViewModel, owner.viewModel.size)
        })
    }
}
