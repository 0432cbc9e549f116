/*
 * Holds a list of tag strings as a page block whose type defaults to TAGS.
 */
package com.brarilor.app.data.model.page.block

import pageblock.BlockType
import pageblock.PageBlock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagsBlock(@Json(name = "type") override val type: BlockType = BlockType.TAGS,
                     @Json(name = "tags") val tags: List<String>
) : PageBlock()
