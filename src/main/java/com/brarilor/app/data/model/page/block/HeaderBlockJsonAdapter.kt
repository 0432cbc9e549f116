/*
 * Converts HeaderBlock to and from a JSON object with keys type, title and level. fromJson reads
 * values into nullable locals in one pass and skips unknown keys. It checks the required title
 * after endObject. toJson writes the three keys in a fixed order.
 */
package com.brarilor.app.data.model.page.block

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import pageblock.BlockType

class HeaderBlockJsonAdapter(moshi: Moshi) : JsonAdapter<HeaderBlock>() {
    /**
     * Key order must match the 0 to 2 branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "level")

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java,
        emptySet(), "type")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    /**
     * Uses the boxed Integer type, so that a JSON null for level maps to a null Int rather than
     * failing.
     */
    private val levelAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "level")

    public override fun fromJson(reader: JsonReader): HeaderBlock {
        var type: BlockType? = null
        var title: String? = null
        var level: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                    reader)

                // title must be a non-null string; an explicit null fails here with
                // unexpectedNull.
                1 -> title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                    reader)

                // level may be absent, null or an integer; absent and null both leave it null.
                2 -> level = levelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"Intro"} gives HeaderBlock(HEADER, "Intro", null), while {"level":2}
        // fails with missingProperty for title.
        return HeaderBlock(
            type = type ?: BlockType.HEADER,
            title = title ?: throw missingProperty("title", "title", reader),
            level = level
        )
    }

    public override fun toJson(writer: JsonWriter, value: HeaderBlock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("level")
        levelAdapter.toJson(writer, value.level)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter")
            append('(')
            append("HeaderBlock")
            append(')')
        }
}
