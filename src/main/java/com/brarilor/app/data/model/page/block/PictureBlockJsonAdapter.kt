/*
 * Converts PictureBlock to and from JSON with Moshi. fromJson collects type, picture and itemRef
 * in any order. It then builds the block directly when type was present, or otherwise through
 * Kotlin's default-argument constructor, which is found once by reflection and cached in
 * constructorRef. toJson writes the three keys in a fixed order.
 */
package com.brarilor.app.data.model.page.block

import com.brarilor.app.data.model.ItemRef
import com.brarilor.app.data.model.Picture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pageblock.BlockType

class PictureBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PictureBlock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "picture", "itemRef")

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java,
        emptySet(), "type")

    private val pictureAdapter: JsonAdapter<Picture> = moshi.adapter(Picture::class.java,
        emptySet(), "picture")

    private val itemRefAdapter: JsonAdapter<ItemRef> = moshi.adapter(ItemRef::class.java,
        emptySet(), "itemRef")

    @Volatile
    private var constructorRef: Constructor<PictureBlock>? = null

    override fun fromJson(reader: JsonReader): PictureBlock {
        var type: BlockType? = null
        var picture: Picture? = null
        var itemRef: ItemRef? = null
        // Only bit 0, for type, is ever cleared, so the mask ends as either -1 or -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and (1.inv())
                }
                // picture must be non-null: a JSON null throws unexpectedNull here, and a missing
                // key throws missingProperty when the block is built.
                1 -> picture = pictureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picture", "picture", reader)
                // itemRef may be null or missing; in both cases null reaches the constructor,
                // since this parameter has no default.
                2 -> itemRef = itemRefAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with type and picture clears bit 0, giving -2, so the primary
        // constructor is called without reflection.
        if (mask0 == -2) {
            return PictureBlock(
                type as BlockType,
                picture ?: throw Util.missingProperty("picture", "picture", reader),
                itemRef
            )
        } else {
            // The parameter list mirrors the primary constructor followed by the int mask and the
            // marker, so it must change whenever PictureBlock's constructor does.
            val localConstructor: Constructor<PictureBlock> = constructorRef ?:
            PictureBlock::class.java.getDeclaredConstructor(BlockType::class.java,
                Picture::class.java, ItemRef::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                type,
                picture ?: throw Util.missingProperty("picture", "picture", reader),
                itemRef,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws; writing a nullable PictureBlock needs the nullSafe wrapper that the
     * message names.
     */
    override fun toJson(writer: JsonWriter, value_: PictureBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("picture")
        pictureAdapter.toJson(writer, value_.picture)
        writer.name("itemRef")
        itemRefAdapter.toJson(writer, value_.itemRef)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PictureBlock)"
}
