/*
 * Reads and writes CarouselBlock as a JSON object with keys type, items, video and audio. Each
 * value goes through a per-field adapter from the Moshi instance. Items are decoded as
 * List<PageBlock>, so nested blocks are resolved by whatever PageBlock adapter that instance
 * holds. A mask records which of the two defaulted fields, type and items, were present. It
 * chooses between the primary constructor and a cached default-argument constructor.
 */
package com.brarilor.app.data.model.page.block

import pageblock.BlockType
import com.brarilor.app.data.model.Audio
import com.brarilor.app.data.model.Video
import pageblock.PageBlock
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class CarouselBlockJsonAdapter(moshi: Moshi) : JsonAdapter<CarouselBlock>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "items",
        "video",
        "audio"
    )

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(
        BlockType::class.java,
        emptySet(), "type"
    )

    private val itemsAdapter: JsonAdapter<List<PageBlock>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PageBlock::class.java
        ),
        emptySet(), "items"
    )

    private val videoAdapter: JsonAdapter<Video> = moshi.adapter(
        Video::class.java,
        emptySet(), "video"
    )

    private val audioAdapter: JsonAdapter<Audio> = moshi.adapter(
        Audio::class.java,
        emptySet(), "audio"
    )

    @Volatile
    private var constructorRef: Constructor<CarouselBlock>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CarouselBlock)"
    }

    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    override fun fromJson(reader: JsonReader): CarouselBlock {
        var type: BlockType? = null
        var items: List<PageBlock>? = null
        var video: Video? = null
        var audio: Audio? = null

        // Bit 0 tracks type and bit 1 tracks items; with both keys read, -1 and ~1 and ~2 gives
        // -4, the case that uses the primary constructor.
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null here is kept and still clears bit 1, so items ends up null
                    // rather than the empty-list default.
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                // video and audio accept null and have no presence check, so a missing key leaves
                // them null.
                2 -> video = videoAdapter.fromJson(reader)
                3 -> audio = audioAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return if (mask == -4) {
            CarouselBlock(
                type = (type as BlockType),
                items = items,
                video = video,
                audio = audio
            )
        } else {
            val localConstructor: Constructor<CarouselBlock>? = constructorRef
            // Reached when type or items is absent; their still-set mask bits make the default
            // constructor use CAROUSEL or an empty list in place of the nulls passed.
            constructorRef = localConstructor ?: (CarouselBlock::class.java
                .getDeclaredConstructor(
                    BlockType::class.java,
                    List::class.java,
                    Video::class.java,
                    Audio::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })

            constructorRef!!.newInstance(type, items, video, audio, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CarouselBlock?) {
        // Throws for a null value rather than writing JSON null.
        val instance = Objects.requireNonNull<CarouselBlock>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()

        writer.name("type")
        typeAdapter.toJson(writer, instance.type)

        writer.name("items")
        itemsAdapter.toJson(writer, instance.items)

        writer.name("video")
        videoAdapter.toJson(writer, instance.video)

        writer.name("audio")
        audioAdapter.toJson(writer, instance.audio)

        writer.endObject()
    }
}
