/*
 * Page block model for a player, with a nullable video URL read from the JSON key video_url.
 */
package com.brarilor.app.data.model.page.block

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pageblock.BlockType
import pageblock.PageBlock

@JsonClass(generateAdapter = true)
data class PlayerBlock(
    @Json(name = "type")
    override val type: BlockType = BlockType.PLAYER,
    @Json(name = "video_url")
    val videoUrl: String?
) : PageBlock()
