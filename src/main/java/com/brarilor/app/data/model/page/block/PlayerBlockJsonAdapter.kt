/*
 * Converts PlayerBlock to and from JSON with Moshi, mapping the JSON key video_url to videoUrl.
 * fromJson reads keys in any order and skips unknown ones. When type is absent, it falls back to
 * Kotlin's cached default-argument constructor so that the default type is applied.
 */
package com.brarilor.app.data.model.page.block

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pageblock.BlockType

class PlayerBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayerBlock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "video_url")

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java,
        emptySet(), "type")

    /**
     * No null check is applied to this adapter's result, so a JSON null and an absent video_url
     * both yield a null videoUrl.
     */
    private val videoUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "videoUrl")

    @Volatile
    private var constructorRef: Constructor<PlayerBlock>? = null

    override fun fromJson(reader: JsonReader): PlayerBlock {
        var type: BlockType? = null
        var videoUrl: String? = null
        // Bit 0 is cleared only after a non-null type is read, so -2 means type was supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> videoUrl = videoUrlAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return PlayerBlock(
                type as BlockType,
                videoUrl
            )
        } else {
            // Example: an object holding only video_url leaves mask0 at -1, so the reflective
            // constructor sets type from its default while keeping videoUrl as read.
            val localConstructor: Constructor<PlayerBlock> = constructorRef ?:
            PlayerBlock::class.java.getDeclaredConstructor(BlockType::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
                it }
            return localConstructor.newInstance(
                type,
                videoUrl,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written, including video_url when videoUrl is null; how that null is
     * emitted is left to the adapter and writer.
     */
    override fun toJson(writer: JsonWriter, value_: PlayerBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("video_url")
        videoUrlAdapter.toJson(writer, value_.videoUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlayerBlock)"
}
