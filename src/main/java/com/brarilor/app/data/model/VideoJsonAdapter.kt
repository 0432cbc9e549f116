/*
 * Converts Video to and from a JSON object with required string keys "streamUrl" and
 * "downloadUrl". fromJson fills nullable locals while scanning keys in any order, and builds the
 * Video only after the object is closed, so both keys must have been seen by then. toJson writes
 * both keys in a fixed order and throws on a null Video.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VideoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Video>() {
    private val options: JsonReader.Options = JsonReader.Options.of("streamUrl", "downloadUrl")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "streamUrl")

    override fun fromJson(reader: JsonReader): Video {
        reader.beginObject()
        var streamUrl: String? = null
        var downloadUrl: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails at once, before the rest of the
                // object is read.
                0 -> streamUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("streamUrl", "streamUrl", reader)
                1 -> downloadUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("downloadUrl", "downloadUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that becomes a missing-property
        // error instead of a Video.
        return Video(
            streamUrl = streamUrl ?: throw missingProperty("streamUrl", "streamUrl", reader),
            downloadUrl = downloadUrl ?: throw missingProperty("downloadUrl", "downloadUrl", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Video?,
    ) {
        // A nullable Video can only be written after this adapter is wrapped with nullSafe(),
        // which handles the null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamUrl")
        stringAdapter.toJson(writer, value.streamUrl)
        writer.name("downloadUrl")
        stringAdapter.toJson(writer, value.downloadUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Video)"
}
