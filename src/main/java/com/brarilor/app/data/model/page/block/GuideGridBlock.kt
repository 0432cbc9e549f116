/*
 * Page block holding a required, non-null list of guides; type defaults to BlockType.GUIDE_GRID
 * when not given.
 */
package com.brarilor.app.data.model.page.block

import com.brarilor.app.data.model.Guide
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pageblock.BlockType
import pageblock.PageBlock

@JsonClass(generateAdapter = true)
data class GuideGridBlock(
    @Json(name = "type")
    override val type: BlockType = BlockType.GUIDE_GRID,
    @Json(name = "guides")
    val guides: List<Guide>
) : PageBlock()
