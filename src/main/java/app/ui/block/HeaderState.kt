/*
 * Maps a header block to its title and a text-size dimension resource chosen by heading level.
 */
package app.ui.block

import androidx.annotation.DimenRes
import app.base.BaseViewModel
import com.apprilfestival.app.R
import com.brarilor.app.data.model.page.block.HeaderBlock

class HeaderState(
    val block: HeaderBlock,
) : BaseViewModel<HeaderBlock>() {

    @JvmField
    val title: String? = block.title
    @JvmField
    @DimenRes
    val textSizeRes: Int = when (block.level) {
        2 -> R.dimen.header_block_text_size_h2
        3 -> R.dimen.header_block_text_size_h3
        4 -> R.dimen.header_block_text_size_h4
        else -> R.dimen.header_block_text_size_h1
    }
}
