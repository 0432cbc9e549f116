/*
 * Models a collapsible page section with a title, its nested blocks and whether it starts
 * collapsed; only type has a default, COLLAPSIBLE.
 */
package com.brarilor.app.data.model.page.block

import pageblock.BlockType
import pageblock.PageBlock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollapsibleBlock (
    @Json(name = "type") override val type: BlockType = BlockType.COLLAPSIBLE,
    @Json(name = "title") val title: String,
    @Json(name = "blocks") val blocks: List<PageBlock>,
    @Json(name = "collapsed") val collapsed: Boolean,
) : PageBlock()
