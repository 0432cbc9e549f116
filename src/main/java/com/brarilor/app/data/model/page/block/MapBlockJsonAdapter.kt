/*
 * Converts MapBlock to and from JSON with Moshi, using one adapter per field taken from the Moshi
 * instance. fromJson accepts keys in any order and skips unknown ones. It uses a bit mask to
 * decide whether type came from JSON or must take its default through Kotlin's synthetic
 * default-argument constructor, which is looked up once and cached.
 */
package com.brarilor.app.data.model.page.block

import com.brarilor.app.data.model.Map
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import pageblock.BlockType

class MapBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapBlock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "map")

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java,
        emptySet(), "type")

    private val mapAdapter: JsonAdapter<Map> = moshi.adapter(Map::class.java,
        emptySet(), "map")

    @Volatile
    private var constructorRef: Constructor<MapBlock>? = null

    override fun fromJson(reader: JsonReader): MapBlock {
        var type: BlockType? = null
        var map: Map? = null
        // Bit 0 tracks type, the only defaulted parameter; clearing it turns -1 into -1 and
        // 1.inv() = -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and (1.inv())
                }
                // An explicit JSON null for map throws here, whereas an absent map key throws
                // missingProperty after the object is closed.
                1 -> map = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("map", "map",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return MapBlock(
                type as BlockType,
                map ?: throw Util.missingProperty("map", "map", reader)
            )
        } else {
            // Reached when type was absent. mask0 stays -1, its bit 0 tells the constructor to use
            // the default type, and the trailing null fills the DefaultConstructorMarker slot.
            val localConstructor: Constructor<MapBlock> = constructorRef ?:
            MapBlock::class.java.getDeclaredConstructor(BlockType::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
                it }
            return localConstructor.newInstance(
                type,
                map ?: throw Util.missingProperty("map", "map", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MapBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("map")
        mapAdapter.toJson(writer, value_.map)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MapBlock)"
}
