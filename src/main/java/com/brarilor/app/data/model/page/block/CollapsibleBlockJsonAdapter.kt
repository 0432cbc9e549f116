/*
 * Decodes and encodes CollapsibleBlock as a JSON object with keys type, title, blocks and
 * collapsed. fromJson reads the keys in any order and decodes each through a per-field adapter
 * obtained from the Moshi instance at construction. It rejects an explicit null for any of them.
 * Nested blocks go through a List<PageBlock> adapter, so a section can hold further blocks of any
 * kind that adapter handles. Only type has a default, so its mask bit picks the primary
 * constructor when type was read and a cached default-argument constructor when it was not.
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
import java.util.Objects

/**
 * Used to deserialise the Collapsible page block.
 */
class CollapsibleBlockJsonAdapter(moshi: Moshi) : JsonAdapter<CollapsibleBlock>() {

    /**
     * Index order used by selectName: 0 type, 1 title, 2 blocks, 3 collapsed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "blocks",
        "collapsed"
    )

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(
        BlockType::class.java,
        emptySet(), "type"
    )

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    private val blocksAdapter: JsonAdapter<List<PageBlock>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PageBlock::class.java
        ),
        emptySet(), "blocks"
    )

    /**
     * Boolean::class.java is the primitive boolean class, matching the non-null collapsed
     * property.
     */
    private val collapsedAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "collapsed"
    )

    /**
     * Cached after the first reflective lookup; volatile so a constructor stored by one thread is
     * visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<CollapsibleBlock>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CollapsibleBlock)"
    }

    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    override fun fromJson(reader: JsonReader): CollapsibleBlock {
        var type: BlockType? = null
        var title: String? = null
        var blocks: List<PageBlock>? = null
        var collapsed: Boolean? = null

        // Only bit 0 is used; reading type clears it, so a present type gives -2.
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                // An explicit null for blocks or collapsed throws at once, while a missing key is
                // only reported after the whole object is read.
                2 -> blocks = blocksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blocks", "blocks", reader)
                3 -> collapsed = collapsedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collapsed", "collapsed", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing title, blocks or collapsed throws here with both the Kotlin and JSON names,
        // checked in that order.
        return if (mask == -2) {
            CollapsibleBlock(
                type = (type as BlockType),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                blocks = blocks ?: throw Util.missingProperty("blocks", "blocks", reader),
                collapsed = collapsed ?: throw Util.missingProperty("collapsed", "collapsed", reader)
            )
        } else {
            // With type absent, bit 0 stays set and the default constructor replaces the null type
            // with COLLAPSIBLE; collapsed is passed as a primitive boolean to match the compiled
            // signature.
            val localConstructor: Constructor<CollapsibleBlock>? = constructorRef
            constructorRef = localConstructor ?: (CollapsibleBlock::class.java
                .getDeclaredConstructor(
                    BlockType::class.java,
                    String::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })

            val result = constructorRef!!.newInstance(
                type,
                title ?: throw Util.missingProperty("title", "title", reader),
                blocks ?: throw Util.missingProperty("blocks", "blocks", reader),
                collapsed ?: throw Util.missingProperty("collapsed", "collapsed", reader),
                mask,
                null
            )
            result
        }
    }

    /**
     * Always writes all four keys, in the same order as the option table.
     */
    override fun toJson(writer: JsonWriter, value: CollapsibleBlock?) {
        val instance = Objects.requireNonNull<CollapsibleBlock>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()

        writer.name("type"); typeAdapter.toJson(writer, instance.type)
        writer.name("title"); titleAdapter.toJson(writer, instance.title)
        writer.name("blocks"); blocksAdapter.toJson(writer, instance.blocks)
        writer.name("collapsed"); collapsedAdapter.toJson(writer, instance.collapsed)

        writer.endObject()
    }
}
