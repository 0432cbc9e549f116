/*
 * Converts TabBlock values to and from JSON objects with the keys type, title, blocks and default,
 * using Moshi adapters fetched once per key. fromJson reads keys in any order into nullable locals
 * and records in a bit mask whether type was given. It then builds the object with the plain
 * constructor, or with a cached reflective one that fills in defaults. toJson writes the four keys
 * back in a fixed order.
 */
package com.brarilor.app.data.model.page.block

import pageblock.BlockType
import pageblock.PageBlock
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class TabBlockJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TabBlock>() {
    /**
     * The indexes selectName returns follow this order, so it must match the when branches in
     * fromJson; the selected property travels under the JSON key default.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "blocks",
            "default")

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java,
            emptySet(), "type")

    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val blocksAdapter: JsonAdapter<List<PageBlock>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PageBlock::class.java),
            emptySet(), "blocks")

    private val selectedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "selected")

    /**
     * Cached after the first reflective lookup so later reads without type skip
     * getDeclaredConstructor; volatile so a reference stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<TabBlock>? = null

    override fun fromJson(reader: JsonReader): TabBlock {
        var type: BlockType? = null
        var title: String? = null
        var blocks: List<PageBlock>? = null
        var selected: Boolean? = null
        // Starts with every bit set, meaning every defaulted parameter takes its default; a bit is
        // cleared only when its value arrives.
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
                    // Title is the only nullable field: an explicit null or a missing key both
                    // leave it null without raising an error.
                    title = titleAdapter.fromJson(reader)
                }
                2 -> {
                    blocks = blocksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blocks",
                            "blocks", reader)
                }
                3 -> {
                    selected = selectedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "selected", "default", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with type present, -1 and 0xfffffffe gives -2, which equals 0xfffffffe, so the
        // plain constructor runs; without type the mask stays -1 and the else branch runs.
        if (mask == 0xfffffffe.toInt()) {
            return TabBlock(
                type = type as BlockType,
                title = title,
                blocks = blocks ?: throw Util.missingProperty("blocks", "blocks", reader),
                selected = selected ?: throw Util.missingProperty("selected", "default", reader)
            )
        } else {
            val localConstructor: Constructor<TabBlock> = constructorRef ?:
                    TabBlock::class.java.getDeclaredConstructor(BlockType::class.java, String::class.java,
                    List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Set bits in the mask tell Kotlin's default-arguments constructor which arguments to
            // replace with their defaults, so the null passed for a missing type is not used; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                type,
                title,
                blocks ?: throw Util.missingProperty("blocks", "blocks", reader),
                selected ?: throw Util.missingProperty("selected", "default", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TabBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("blocks")
        blocksAdapter.toJson(writer, value_.blocks)
        writer.name("default")
        selectedAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TabBlock").append(')')
    }
}
