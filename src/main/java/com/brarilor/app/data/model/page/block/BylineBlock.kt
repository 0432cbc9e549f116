/*
 * Models a byline page block with a category, a geolocation and a city, all required in JSON; type
 * defaults to BYLINE when the JSON omits it.
 */
package com.brarilor.app.data.model.page.block

import pageblock.BlockType
import com.brarilor.app.data.model.GeoLocation
import pageblock.PageBlock
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BylineBlock (
    @Json(name = "type")                override val type: BlockType = BlockType.BYLINE,
    @Json(name = "category")            val category: String,
    @Json(name = "geolocation")         val geoLocation: GeoLocation,
    @Json(name = "city")                val city: String,
) : PageBlock()
