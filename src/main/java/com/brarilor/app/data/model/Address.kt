/*
 * JSON model for a postal address. Every field is nullable, so a missing or null key becomes null
 * instead of failing the parse.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
  // region Mapped properties
  @Json(name = "streetAndNumber") val streetAndNumber: String?,
  @Json(name = "addition") val addition: String?,
  @Json(name = "postalCode") val postalCode: String?,
  @Json(name = "city") val city: String?,
  @Json(name = "country") val country: String?
  // endregion
)
