/*
 * JSON model holding a single required url; a missing or null url fails the parse.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Audio(
  // region Mapped properties
  @Json(name = "url") val url: String
  // endregion
)
