/*
 * Holds a referenced item with a required title and an optional picture, mapped from JSON.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Guide(
    @Json(name = "itemRef") val itemRef: ItemRef,
    @Json(name = "title") val title: String,
    @Json(name = "picture") val picture: Picture?
)
