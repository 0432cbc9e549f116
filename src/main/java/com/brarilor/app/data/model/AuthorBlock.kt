/*
 * Page block for an author, with a name, a quote, a picture and a logo flag, all required. type
 * defaults to BlockType.AUTHOR when it is absent from the JSON.
 */
package com.brarilor.app.data.model

import pageblock.BlockType
import pageblock.PageBlock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorBlock(
  // region Mapped properties
  @Json(name = "type") override val type: BlockType = BlockType.AUTHOR,
  @Json(name = "name") val name: String,
  @Json(name = "quote") val quote: String,
  @Json(name = "picture") val picture: Picture,
  @Json(name = "showLogo") val showLogo: Boolean
  // endregion
) : PageBlock()
