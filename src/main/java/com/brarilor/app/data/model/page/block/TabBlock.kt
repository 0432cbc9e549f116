/*
 * Page block model for a tab: a nullable title, a required list of nested page blocks and a
 * selected flag.
 */
package com.brarilor.app.data.model.page.block

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pageblock.BlockType
import pageblock.PageBlock

/**
 * Moshi generates its JSON adapter from this annotation.
 */
@JsonClass(generateAdapter = true)
data class TabBlock(
    @Json(name = "type")
    override val type: BlockType = BlockType.TAB,

    @Json(name = "title")
    val title: String?,

    @Json(name = "blocks")
    val blocks: List<PageBlock>,

    /**
     * Is this tab selected by default.
     */
    @Json(name = "default")
    val selected: Boolean
) : PageBlock()
