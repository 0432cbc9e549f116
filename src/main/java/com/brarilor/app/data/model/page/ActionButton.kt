/*
 * Describes a titled button whose action kind and string data come from JSON; the nested enum maps
 * each wire name to a constant through Moshi's built-in enum adapter.
 */
package com.brarilor.app.data.model.page

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionButton(
    @Json(name = "title") val title: String,
    @Json(name = "action") val action: Action?,
    @Json(name = "data") val data: String
) {
    @JsonClass(generateAdapter = false)
    enum class Action {
        @Json(name = "StartRoute") StartRoute,
        @Json(name = "OpenURL") OpenURL,
        @Json(name = "ShowArticle") ShowArticle,
        @Json(name = "ShowObject") ShowObject,
        @Json(name = "ShowCollection") ShowCollection
    }
}
