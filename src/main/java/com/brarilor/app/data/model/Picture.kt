/*
 * Holds an optional title and an optional URL for a picture read from JSON.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Picture(
    @Json(name = "title") val title: String?,
    @Json(name = "url") val url: String?
)
