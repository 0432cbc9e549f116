/*
 * Models a carousel page block holding child blocks plus optional video and audio; type defaults
 * to CAROUSEL and items to an empty list when their keys are absent.
 */
package com.brarilor.app.data.model.page.block

import pageblock.BlockType
import com.brarilor.app.data.model.Audio
import com.brarilor.app.data.model.Video
import pageblock.PageBlock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarouselBlock (
    @Json(name = "type")    override val type: BlockType = BlockType.CAROUSEL,
    @Json(name = "items")   val items: List<PageBlock>? = emptyList(),
    @Json(name = "video")   val video: Video?,
    @Json(name = "audio")   val audio: Audio?,
) : PageBlock()
