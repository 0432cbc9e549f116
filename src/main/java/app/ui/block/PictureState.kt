/*
 * Surfaces the picture block's image URL and title, either of which may be null.
 */
package app.ui.block

import app.base.BaseViewModel
import com.brarilor.app.data.model.page.block.PictureBlock

class PictureState(
    val block: PictureBlock,
) : BaseViewModel<PictureBlock>() {

    @JvmField
    val url: String? = block.picture.url
    @JvmField
    val title: String? = block.picture.title
}
