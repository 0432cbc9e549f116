/*
 * Holds a link target from JSON; templated is false when its key is absent.
 */
package com.brarilor.app.data.model.page

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Link(
    @Json(name = "href") val href: String,
    @Json(name = "templated") val templated: Boolean = false
)
