/*
 * Page block showing a titled horizontal row of items. The JSON key itemStyle maps to style, which
 * defaults to ItemStyle.DEFAULT. type defaults to BlockType.HORIZONTAL_ITEM_LIST, and searchParams
 * may be null.
 */
package com.brarilor.app.data.model.page.block

import com.brarilor.app.data.model.page.SearchParams
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import item.Item
import pageblock.BlockType
import pageblock.ItemStyle
import pageblock.PageBlock

@JsonClass(generateAdapter = true)
data class HorizontalItemListBlock(
    @Json(name = "type")
    override val type: BlockType = BlockType.HORIZONTAL_ITEM_LIST,
    @Json(name = "title")
    val title: String,
    @Json(name = "itemStyle")
    val style: ItemStyle = ItemStyle.DEFAULT,
    @Json(name = "items")
    val items: List<Item>,
    @Json(name = "searchParams")
    val searchParams: SearchParams?
) : PageBlock()
