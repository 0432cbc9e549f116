/*
 * Holds a required location plus an integer distance and zoom level, all mapped from JSON.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Map(
    @Json(name = "geolocation") val geoLocation: GeoLocation,
    @Json(name = "distance") val distance: Int,
    @Json(name = "zoomlevel") val zoomLevel: Int
)
