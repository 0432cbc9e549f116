/*
 * Reads and writes Audio objects with a single required url key and skips any other keys. fromJson
 * treats two cases differently: an explicit null url throws as soon as it is read, and a missing
 * url throws only after the object closes.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Audio>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "url")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): Audio {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The input {"url": null} throws here at once, while {} gets through the loop and fails
        // when Audio is built below.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Audio(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value: Audio?) {
    // Writing a null Audio throws; wrap this adapter with nullSafe() for nullable output.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Audio)"
  }
}
