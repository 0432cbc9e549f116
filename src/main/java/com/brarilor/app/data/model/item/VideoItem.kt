/*
 * Describes a video item with the same shape as an article. The required id, type and title
 * override Item, and picture, decorations, tags and favoriteId are optional. The JSON key
 * "favouriteId" maps to favoriteId, and tags defaults to an empty list.
 */
package com.brarilor.app.data.model.item

import com.brarilor.app.data.model.Decorations
import com.brarilor.app.data.model.Picture
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import item.Item
import item.ItemType

@JsonClass(generateAdapter = true)
data class VideoItem(
    @Json(name = "id")
    override val id: String,
    @Json(name = "type")
    override val type: ItemType,
    @Json(name = "title")
    override val title: String,
    @Json(name = "picture")
    val picture: Picture?,
    @Json(name = "decorations")
    val decorations: Decorations?,
    @Json(name = "tags")
    val tags: List<String>? = emptyList(),
    @Json(name = "favouriteId")
    val favoriteId: String?
) : Item()
