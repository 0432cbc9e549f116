/*
 * Everything is computed once at construction except selected, which follows the page's
 * favourites. Only Article and VideoItem carry a picture, decorations and favourite id. Any other
 * item leaves those null and shows no check box.
 */
package app.ui.item

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.wiring.PageDetailViewModel
import com.apprilfestival.app.R
import com.brarilor.app.data.model.Decorations
import com.brarilor.app.data.model.Label
import com.brarilor.app.data.model.Picture
import com.brarilor.app.data.model.item.Article
import com.brarilor.app.data.model.item.VideoItem
import item.Item
import pageblock.ItemStyle

/**
 * What a list card shows of [item]: the decorations' bylines as subtitle and date, their category
 * as count and their label (with its value as duration). Its check box marks the item's favourite
 * id as a favourite.
 */
class ItemViewModel(val item: Item, pageViewModel: PageDetailViewModel, itemStyle: ItemStyle) {

    @JvmField
    val video: VideoItem? = item as? VideoItem
    private val article = item as? Article
    /**
     * An article's value is taken first; the video's value is used only when the item is not an
     * article.
     */
    private val picture: Picture? = article?.picture ?: video?.picture
    private val decorations: Decorations? = article?.decorations ?: video?.decorations
    private val favouriteId: String? = article?.favoriteId ?: video?.favoriteId

    @JvmField
    val title: String = item.title
    @JvmField
    val subtitle: String? = decorations?.byline1
    @JvmField
    val date: String? = decorations?.byline2
    @JvmField
    val count: String? = decorations?.category
    @JvmField
    val label: Label? = decorations?.label
    @JvmField
    val duration: String? = decorations?.label?.value
    @JvmField
    val coverUrl: String? = picture?.url
    /**
     * The DEFAULT style uses the wide ratio, and every other style uses the square one.
     */
    @JvmField
    @StringRes
    val aspectRatioRes: Int = if (itemStyle == ItemStyle.DEFAULT) R.string.aspect_ratio_wide else R.string.aspect_ratio_square
    @JvmField
    val showCheckBox: Boolean = favouriteId != null
    /**
     * Re-evaluated on each favourites value. As a mapped LiveData, it updates only while it is
     * observed.
     */
    @JvmField
    val selected: LiveData<Boolean> = pageViewModel.favourites.map { favouriteId in it }

    fun getItemId(): String? = favouriteId
}
