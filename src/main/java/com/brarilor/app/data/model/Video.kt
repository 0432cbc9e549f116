/*
 * Holds a video's stream and download URLs, both required and read from same-named JSON keys.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "streamUrl")
    val streamUrl: String,
    @Json(name = "downloadUrl")
    val downloadUrl: String
)
