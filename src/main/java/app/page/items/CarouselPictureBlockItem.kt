/*
 * Shows either a carousel block or a picture block as one list row. The constructor used fixes
 * kind (0 for carousel, 1 for picture), and kind then picks both the layout and the binding class
 * the view is cast to. The state object is built once when the item is created and reused on every
 * bind. getLayoutRes and bindItem must stay in step, because each branch of bindItem casts the
 * binding to the class generated for its layout.
 */
package app.page.items

import androidx.databinding.ViewDataBinding
import app.adapter.BindingItem
import app.base.BaseViewModel
import app.databinding.CarouselIndicatorBinding
import app.databinding.HeaderImageBinding
import app.ui.block.CarouselState
import app.ui.block.PictureState
import app.ui.page.PageBlockAdapter
import com.brarilor.app.data.model.page.block.CarouselBlock
import com.brarilor.app.data.model.page.block.PictureBlock
import com.apprilfestival.app.R

class CarouselPictureBlockItem private constructor(val kind: Int, val item: Any): BindingItem<ViewDataBinding, BaseViewModel<*>>() {

    /**
     * Carousel
     */
    constructor(block: CarouselBlock) : this(0, CarouselState(block))

    /**
     * Picture
     */
    constructor(block: PictureBlock) : this(1, PictureState(block))

    /**
     * Only the two public constructors set kind, so it is always 0 or 1 and the else branch means
     * picture.
     */
    override fun getLayoutRes(): Int = when (kind) {
        0 -> R.layout.list_item_block_carousel
        else -> R.layout.list_item_block_picture
    }

    override fun bindItem(binding: ViewDataBinding, position: Int) = when (kind) {
        0 -> (binding as CarouselIndicatorBinding).let {
            val carousel = item as CarouselState
            // A new adapter is built on each bind from the carousel's items, so a recycled pager
            // never keeps pages from another carousel.
            val carouselAdapter = PageBlockAdapter(carousel.items)
            it.setIndicatorState(carousel)
            it.viewPager.adapter = carouselAdapter
            // The indicator is attached only after the pager has its adapter.
            it.indicator.setViewPager(it.viewPager)
        }
        else -> (binding as HeaderImageBinding).let {
            val viewModel = item as PictureState
            it.setHeader(viewModel)
            it.executePendingBindings()
        }
    }
}
