/*
 * Page block with a required title and an optional numeric level; type defaults to
 * BlockType.HEADER when the JSON omits it.
 */
package com.brarilor.app.data.model.page.block

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pageblock.BlockType
import pageblock.PageBlock

@JsonClass(generateAdapter = true)
data class HeaderBlock(
    @Json(name = "type")
    override val type: BlockType = BlockType.HEADER,
    @Json(name = "title")
    val title: String,
    @Json(name = "level")
    val level: Int?
) : PageBlock()
