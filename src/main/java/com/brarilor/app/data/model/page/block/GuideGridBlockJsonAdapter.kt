/*
 * Converts GuideGridBlock to and from a JSON object with keys type and guides. fromJson reads
 * values into locals in one pass and builds the block once endObject succeeds; toJson writes type,
 * then guides.
 */
package com.brarilor.app.data.model.page.block

import com.brarilor.app.data.model.Guide
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import pageblock.BlockType

class GuideGridBlockJsonAdapter(moshi: Moshi) : JsonAdapter<GuideGridBlock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "guides")

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java,
        emptySet(), "type")

    /**
     * Built for the parameterized type List<Guide>, so each array element goes through whatever
     * adapter the Moshi instance supplies for Guide.
     */
    private val guidesAdapter: JsonAdapter<List<Guide>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Guide::class.java), emptySet(),
        "guides")

    public override fun fromJson(reader: JsonReader): GuideGridBlock {
        var type: BlockType? = null
        var guides: List<Guide>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                    reader)

                // An explicit null for guides fails here with unexpectedNull, which names the key
                // and the reader's path.
                1 -> guides = guidesAdapter.fromJson(reader) ?: throw unexpectedNull("guides",
                    "guides", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GuideGridBlock(
            type = type ?: BlockType.GUIDE_GRID,
            guides = guides ?: throw missingProperty("guides", "guides", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: GuideGridBlock?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("guides")
        guidesAdapter.toJson(writer, value.guides)
        writer.endObject()
    }

    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter")
            append('(')
            append("GuideGridBlock")
            append(')')
        }
}
