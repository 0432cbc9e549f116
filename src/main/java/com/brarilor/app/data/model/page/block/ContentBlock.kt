/*
 * Page block carrying optional text; type falls back to BlockType.CONTENT when it is not supplied.
 */
package com.brarilor.app.data.model.page.block

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pageblock.BlockType
import pageblock.PageBlock

@JsonClass(generateAdapter = true)
data class ContentBlock(
    @Json(name = "type")
    override val type: BlockType = BlockType.CONTENT,
    @Json(name = "content")
    val content: String?
) : PageBlock()
