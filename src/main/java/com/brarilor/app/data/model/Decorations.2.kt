package com.brarilor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so an empty JSON object still decodes.
 */
@JsonClass(generateAdapter = true)
data class Decorations(
    @Json(name = "byline1") val byline1: String?,
    @Json(name = "byline2") val byline2: String?,
    @Json(name = "category") val category: String?,
    @Json(name = "label") val label: Label?
)
