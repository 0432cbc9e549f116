/*
 * Holds a horizontal item list block's title, style and items, plus a card height resource derived
 * from the style.
 */
package app.ui.block

import androidx.annotation.DimenRes
import app.base.BaseViewModel
import com.apprilfestival.app.R
import com.brarilor.app.data.model.page.block.HorizontalItemListBlock
import item.Item as ListItem
import pageblock.ItemStyle as ListSize

class HorizontalListState(
    val block: HorizontalItemListBlock,
) : BaseViewModel<HorizontalItemListBlock>() {

    @JvmField
    val title: String? = block.title
    val size: ListSize = block.style
    val items: List<ListItem> = block.items
    @JvmField
    @DimenRes
    val cardHeightRes: Int = when (size) {
        ListSize.SMALL -> R.dimen.card_height_default
        ListSize.MEDIUM -> R.dimen.card_height_default
        ListSize.DEFAULT -> R.dimen.card_height_default
    }
}
