/*
 * Passes a tags block's list of tag strings straight through.
 */
package app.ui.block

import app.base.BaseViewModel
import com.brarilor.app.data.model.page.block.TagsBlock

class TagsState(
    val block: TagsBlock,
) : BaseViewModel<TagsBlock>() {

    @JvmField
    val tags: List<String> = block.tags
}
