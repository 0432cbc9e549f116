/*
 * Converts ContentBlock to and from a JSON object with keys type and content. fromJson reads each
 * matching key into a local, skips unknown keys and builds the block after endObject; toJson
 * writes both keys in order.
 */
package com.brarilor.app.data.model.page.block

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.unexpectedNull
import pageblock.BlockType

class ContentBlockJsonAdapter(moshi: Moshi) : JsonAdapter<ContentBlock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java,
        emptySet(), "type")

    private val contentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "content")

    public override fun fromJson(reader: JsonReader): ContentBlock {
        var type: BlockType? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null type throws, but an absent type is allowed and becomes
                // BlockType.CONTENT below, so no reflection or mask is needed.
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                    reader)

                // content may be null or absent; both leave it null.
                1 -> content = contentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"content":"Hi","extra":1} skips extra and gives ContentBlock(CONTENT, "Hi").
        return ContentBlock(
            type = type ?: BlockType.CONTENT,
            content = content
        )
    }

    public override fun toJson(writer: JsonWriter, value: ContentBlock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ContentBlock")
            append(')')
        }
}
