/*
 * Page block model holding a required picture and an optional item reference.
 */
package com.brarilor.app.data.model.page.block

import com.brarilor.app.data.model.ItemRef
import com.brarilor.app.data.model.Picture
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pageblock.BlockType
import pageblock.PageBlock

/**
 * Moshi generates PictureBlockJsonAdapter for this class from the annotation.
 */
@JsonClass(generateAdapter = true)
data class PictureBlock(
    @Json(name = "type")
    override val type: BlockType = BlockType.PICTURE,

    @Json(name = "picture")
    val picture: Picture,

    @Json(name = "itemRef")
    val itemRef: ItemRef?
) : PageBlock()
