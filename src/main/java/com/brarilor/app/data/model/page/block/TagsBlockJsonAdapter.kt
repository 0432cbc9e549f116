/*
 * Converts TagsBlock to and from JSON objects with the keys type and tags, using Moshi adapters
 * fetched once in the constructor. fromJson collects both values and records in a mask whether
 * type appeared. It picks the plain constructor when type appeared, or a cached reflective one
 * that applies the TAGS default when it did not. toJson always writes both keys.
 */
package com.brarilor.app.data.model.page.block

import pageblock.BlockType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class TagsBlockJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TagsBlock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "tags")

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java,
            emptySet(), "type")

    private val tagsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<TagsBlock>? = null

    override fun fromJson(reader: JsonReader): TagsBlock {
        var type: BlockType? = null
        var tags: List<String>? = null
        // All bits set means use defaults; only bit 0 matters here because type is the sole
        // parameter with a default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    // Bit 0 marks that "type" was present (it has a default value)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null for tags is rejected here, while an absent key is reported only
                    // after the object ends, as a missing property.
                    tags = tagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped without error; a repeated known key overwrites the
                    // earlier value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffe.toInt()) {
            return TagsBlock(
                type = type as BlockType,
                tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
            )
        } else {
            // Example: {"tags":["a"]} leaves mask at -1, so this path runs and TagsBlock receives
            // BlockType.TAGS.
            val localConstructor: Constructor<TagsBlock> = constructorRef ?:
                    TagsBlock::class.java.getDeclaredConstructor(BlockType::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            return localConstructor.newInstance(
                type,
                tags ?: throw Util.missingProperty("tags", "tags", reader),
                mask,
                null
            )
        }
    }

    /**
     * Always emits type even when it equals the default, so output read back by fromJson takes the
     * plain constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: TagsBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("tags")
        tagsAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TagsBlock").append(')')
    }
}
