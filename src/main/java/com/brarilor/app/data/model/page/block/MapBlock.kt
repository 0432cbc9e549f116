package com.brarilor.app.data.model.page.block

import com.brarilor.app.data.model.Map
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pageblock.BlockType
import pageblock.PageBlock

/**
 * Map block
 */
@JsonClass(generateAdapter = true)
data class MapBlock(
    @Json(name = "type")
    override val type: BlockType = BlockType.MAP,

    @Json(name = "map")
    val map: Map
) : PageBlock()
