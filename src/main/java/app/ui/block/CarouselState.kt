package app.ui.block

import app.base.BaseViewModel
import com.brarilor.app.data.model.page.block.CarouselBlock
import app.page.PageBlock

class CarouselState(
    val block: CarouselBlock,
) : BaseViewModel<CarouselBlock>() {

    /**
     * A null item list becomes empty, so hasMultipleItems is false.
     */
    val items: List<PageBlock> = block.items ?: emptyList()
    val hasMultipleItems: Boolean = items.size > 1
}
