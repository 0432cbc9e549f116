/*
 * Holds a label type that is always present, plus optional label text and an optional value.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import label.LabelType

@JsonClass(generateAdapter = true)
data class Label(
    @Json(name = "label") val label: String?,
    @Json(name = "type") val type: LabelType,
    @Json(name = "value") val value: String?
)
