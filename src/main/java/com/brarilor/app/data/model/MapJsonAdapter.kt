/*
 * Converts Map to and from a JSON object with geolocation, distance and zoomlevel keys, all of
 * them required. The geolocation value is a nested object that the GeoLocation adapter from Moshi
 * reads and writes, and distance and zoomlevel share one Int adapter. fromJson fills the three
 * fields in whatever order the keys arrive, skips unknown keys, and checks for absent ones after
 * endObject. toJson writes the keys in a fixed order.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MapJsonAdapter(moshi: Moshi) : JsonAdapter<Map>() {
  /**
   * The JSON key names are all lowercase while the Kotlin properties are geoLocation and
   * zoomLevel, and the error calls below quote both forms.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("geolocation", "distance",
      "zoomlevel")

  private val geoLocationAdapter: JsonAdapter<GeoLocation> = moshi.adapter(GeoLocation::class.java,
      emptySet(), "geoLocation")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "distance")

  override fun fromJson(reader: JsonReader): Map {
    var geoLocation: GeoLocation? = null
    var distance: Int? = null
    var zoomLevel: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value for geolocation, distance or zoomlevel throws immediately instead of
        // leaving the field unset.
        0 -> geoLocation = geoLocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "geoLocation", "geolocation", reader)
        1 -> distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
            "distance", reader)
        2 -> zoomLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoomLevel",
            "zoomlevel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Map(
        geoLocation = geoLocation ?: throw Util.missingProperty("geoLocation", "geolocation",
            reader),
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
        zoomLevel = zoomLevel ?: throw Util.missingProperty("zoomLevel", "zoomlevel", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Map?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geolocation")
    geoLocationAdapter.toJson(writer, value.geoLocation)
    writer.name("distance")
    intAdapter.toJson(writer, value.distance)
    writer.name("zoomlevel")
    intAdapter.toJson(writer, value.zoomLevel)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Map)"
}
