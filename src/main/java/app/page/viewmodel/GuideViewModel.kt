/*
 * Copies the guide's title and picture URL once, into fields the row binding reads.
 */
package app.page.viewmodel

import com.brarilor.app.data.model.Guide

/**
 * What a guide row shows.
 */
class GuideViewModel(@JvmField val guide: Guide) {

    @JvmField
    val title: String = guide.title

    @JvmField
    val pictureUrl: String? = guide.picture?.url
}
