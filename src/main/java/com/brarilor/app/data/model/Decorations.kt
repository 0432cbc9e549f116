/*
 * Holds two bylines, a category and a Label, all nullable, so absent keys parse as null.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Decorations(
  // region Mapped properties
  @Json(name = "byline1") val byline1: String?,
  @Json(name = "byline2") val byline2: String?,
  @Json(name = "category") val category: String?,
  @Json(name = "label") val label: Label?
  // endregion
)
