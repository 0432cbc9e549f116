/*
 * Parses the content block's HTML into a Spanned for display, or null when the block has no
 * content.
 */
package app.ui.block

import android.os.Build
import android.text.Html
import android.text.Spanned
import app.base.BaseViewModel
import com.brarilor.app.data.model.page.block.ContentBlock

class ContentState(
    val block: ContentBlock,
) : BaseViewModel<ContentBlock>() {

    @JvmField
    val htmlText: Spanned? = block.content?.let {
        // API 24 and up take an explicit mode flag, and older releases use the single-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
        else Html.fromHtml(it)
    }
}
