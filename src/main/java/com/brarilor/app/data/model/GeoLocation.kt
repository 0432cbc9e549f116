/*
 * Holds a coordinate pair taken from the lat and lon JSON keys, plus a matching Android Location.
 */
package com.brarilor.app.data.model

import android.location.Location
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeoLocation(
    @Json(name = "lat") val latitude: Double,
    @Json(name = "lon") val longitude: Double
) {
    // Built once when the instance is created
    val location: Location = run {
        // Because location is not a constructor property, it is left out of equals and hashCode.
        val loc = Location("")
        loc.latitude = latitude
        loc.longitude = longitude
        loc
    }
}
