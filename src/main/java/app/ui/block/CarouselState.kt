/*
 * Exposes a carousel block's items to the UI.
 */
package app.ui.block

import app.base.BaseViewModel
import com.brarilor.app.data.model.page.block.CarouselBlock
import pageblock.PageBlock

class CarouselState(
    val block: CarouselBlock,
) : BaseViewModel<CarouselBlock>() {

    /**
     * A null item list becomes empty, so hasMultipleItems is false instead of failing.
     */
    val items: List<PageBlock> = block.items ?: emptyList()
    @JvmField
    val hasMultipleItems: Boolean = items.size > 1
}
