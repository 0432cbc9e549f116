/*
 * Converts Picture objects to and from a JSON object with keys "title" and "url", reading and
 * writing both through one shared nullable String adapter taken from the supplied Moshi. Reading
 * matches keys by their position in the options list, and writing emits both keys in that same
 * fixed order.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PictureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Picture>() {
    /**
     * The index of each name here is what selectName returns, so reordering these names means
     * changing the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * An absent key and an explicit JSON null both leave that field null, and unknown keys are
     * skipped together with their values.
     */
    override fun fromJson(reader: JsonReader): Picture {
        reader.beginObject()
        var title: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader)
                1 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Picture(
            title = title,
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Picture?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Picture)"
}
