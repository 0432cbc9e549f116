/*
 * Carries search filters read from JSON; every field has a default, so an empty object yields no
 * types or tags, no collection or location, and relevance sort.
 */
package com.brarilor.app.data.model.page

import com.brarilor.app.data.model.GeoLocation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sort.SearchSort

@JsonClass(generateAdapter = true)
data class SearchParams(
    @Json(name = "types") val types: List<String> = emptyList(),
    @Json(name = "tags") val tags: List<String> = emptyList(),
    @Json(name = "collection") val collection: String? = null,
    @Json(name = "geolocation") val geoLocation: GeoLocation? = null,
    @Json(name = "sort") val sort: SearchSort? = SearchSort.RELEVANCE
)
