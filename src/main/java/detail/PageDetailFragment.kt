/*
 * Turns a page into list rows. show maps every block to zero or more ItemBase rows and hands them
 * to one adapter, whose clicks come back to onItemClick. The view model is shared with the
 * activity unless a subclass overrides it. Each horizontal list gets the fragment's shared view
 * pool, the view model and the PageStyle, so it can follow favourites and the filter.
 */
package detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.base.BaseFragment
import app.binding.BindingViewHolder
import app.databinding.FragmentPageBinding
import app.list.ItemBase
import app.list.ItemEventListener
import app.page.items.CarouselPictureBlockItem
import app.page.items.ContactTagsBlockItem
import app.page.items.ContentBlockItem
import app.page.items.GuideItem
import app.page.items.HeaderBlockItem
import app.page.items.HorizontalItemListBlockItem
import app.page.items.ItemCheckBlockItem
import app.ui.LinkNavigator
import app.wiring.PageDetailViewModel
import app.wiring.PageStyle
import com.apprilfestival.app.R
import com.brarilor.app.data.model.ItemRef
import com.brarilor.app.data.model.page.Page
import com.brarilor.app.data.model.page.block.CarouselBlock
import com.brarilor.app.data.model.page.block.ContactBlock
import com.brarilor.app.data.model.page.block.ContentBlock
import com.brarilor.app.data.model.page.block.GuideGridBlock
import com.brarilor.app.data.model.page.block.HeaderBlock
import com.brarilor.app.data.model.page.block.HorizontalItemListBlock
import com.brarilor.app.data.model.page.block.PictureBlock
import com.brarilor.app.data.model.page.block.TagsBlock
import pageblock.PageBlock

/**
 * Shows the blocks of a page as a list; a click on an item or guide opens it.
 */
open class PageDetailFragment : BaseFragment<FragmentPageBinding>(), ItemEventListener {

    override val layoutId: Int = R.layout.fragment_page

    /**
     * The page to show, set by the detail screen before the fragment is added.
     */
    var page: Page? = null

    /**
     * Open, so that sections can swap this activity-scoped model for their own.
     */
    open val viewModel: PageDetailViewModel by activityViewModels { appComponent.viewModelFactory() }

    val pageStyle = PageStyle()

    /**
     * One pool for all horizontal lists, so their nested RecyclerViews reuse each other's card
     * holders.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Setting parent to this routes item clicks to onItemClick.
     */
    private val adapter = ItemAdapter<BindingViewHolder<*>>().also { it.parent = this }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vm = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.adapter = adapter
        // Only the detail screen sets page; sections leave it null and show pages from their
        // observer.
        page?.let(::show)
    }

    fun show(page: Page) {
        // A header, a guide grid with three guides and a map block give four rows: one, three and
        // none.
        adapter.newList(page.blocks.flatMap(::blockItems))
    }

    /**
     * The list items of a block; blocks that have none (map, player, byline, author, tab,
     * collapsible) are not shown.
     */
    private fun blockItems(block: PageBlock): List<ItemBase<*>> = when (block) {
        is HeaderBlock -> listOf(HeaderBlockItem(block))
        is ContentBlock -> listOf(ContentBlockItem(block))
        is PictureBlock -> listOf(CarouselPictureBlockItem(block))
        is CarouselBlock -> listOf(CarouselPictureBlockItem(block))
        is ContactBlock -> listOf(ContactTagsBlockItem(block))
        is TagsBlock -> listOf(ContactTagsBlockItem(block))
        is HorizontalItemListBlock -> listOf(
            HorizontalItemListBlockItem(block, requireContext(), this, recycledViewPool, viewModel, pageStyle)
        )
        is GuideGridBlock -> block.guides.map(::GuideItem)
        else -> emptyList()
    }

    override fun onItemClick(item: ItemBase<*>, view: View) {
        // Only check-block items and guides navigate; a click on any other row is ignored.
        val ref = when (item) {
            is ItemCheckBlockItem -> item.viewModel.item.let { ItemRef(it.type, it.id) }
            is GuideItem -> item.viewModel.guide.itemRef
            else -> return
        }
        LinkNavigator.open(requireActivity(), null, ref)
    }
}
