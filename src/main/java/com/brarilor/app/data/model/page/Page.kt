/*
 * Models a page from JSON: a required title and url, an optional item, action button and blocks
 * with defaults, and a nullable favourite id read from the favouriteId key.
 */
package com.brarilor.app.data.model.page

import pageblock.PageBlock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import item.Item as PageItem

@JsonClass(generateAdapter = true)
data class Page(
    @Json(name = "title") val title: String,
    @Json(name = "url") val url: String,
    @Json(name = "item") val item: PageItem? = null,
    @Json(name = "actionButton") val actionButton: ActionButton? = null,
    @Json(name = "blocks") val blocks: List<PageBlock> = emptyList(),
    @Json(name = "favouriteId") val favoriteId: String?
)
