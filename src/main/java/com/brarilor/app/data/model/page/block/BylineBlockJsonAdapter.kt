/*
 * Reads and writes BylineBlock as a JSON object with keys type, category, geolocation and city.
 * fromJson matches each key against a fixed option table and passes its value to a per-field
 * adapter taken from the Moshi instance at construction. A bit mask records whether type, the only
 * defaulted field, was seen. If it was, the primary constructor is called. If not, a reflectively
 * found Kotlin default-argument constructor is called with the mask so that type falls back to
 * BYLINE. toJson writes all four keys in the same order.
 */
package com.brarilor.app.data.model.page.block

import pageblock.BlockType
import com.brarilor.app.data.model.GeoLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class BylineBlockJsonAdapter(moshi: Moshi) : JsonAdapter<BylineBlock>() {
    /**
     * Key order fixes the indices that selectName returns in fromJson: 0 is type, 1 category, 2
     * geolocation and 3 city.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "category",
        "geolocation",
        "city"
    )

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(
        BlockType::class.java,
        emptySet(), "type"
    )

    private val categoryAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "category"
    )

    private val geoLocationAdapter: JsonAdapter<GeoLocation> = moshi.adapter(
        GeoLocation::class.java,
        emptySet(), "geoLocation"
    )

    /**
     * Holds the default-argument constructor, looked up on the first object without a type key and
     * then reused; two threads may both look it up, and the later write replaces the earlier.
     */
    @Volatile
    private var constructorRef: Constructor<BylineBlock>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(BylineBlock)"
    }

    @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
    override fun fromJson(reader: JsonReader): BylineBlock {
        var type: BlockType? = null
        var category: String? = null
        var geoLocation: GeoLocation? = null
        var city: String? = null

        // All bits set means every defaulted parameter is absent; reading type clears bit 0, so -1
        // becomes -2.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                }
                2 -> {
                    geoLocation = geoLocationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("geoLocation", "geolocation", reader)
                }
                3 -> {
                    // city reuses the String adapter built for category.
                    city = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
                }
                -1 -> {
                    // Keys not in the option table are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return if (mask == -2) {
            BylineBlock(
                type = (type as BlockType),
                category = category ?: throw Util.missingProperty("category", "category", reader),
                geoLocation = geoLocation ?: throw Util.missingProperty("geoLocation", "geolocation", reader),
                city = city ?: throw Util.missingProperty("city", "city", reader)
            )
        } else {
            // Here type was never read, so null is passed for it with bit 0 still set, and the
            // Kotlin default constructor substitutes BYLINE; category, geolocation and city are
            // still required.
            val localConstructor: Constructor<BylineBlock>? = this.constructorRef

            val constructor = localConstructor
                ?: BylineBlock::class.java.getDeclaredConstructor(
                    BlockType::class.java,
                    String::class.java,
                    GeoLocation::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        constructorRef = it
                    }

            val result = constructor.newInstance(
                type,
                category ?: throw Util.missingProperty("category", "category", reader),
                geoLocation ?: throw Util.missingProperty("geoLocation", "geolocation", reader),
                city ?: throw Util.missingProperty("city", "city", reader),
                mask,
                null
            )

            result
        }
    }

    override fun toJson(writer: JsonWriter, value: BylineBlock?) {
        // A null value throws NullPointerException with this message instead of writing JSON null.
        val instance = Objects.requireNonNull<BylineBlock>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()

        writer.name("type")
        typeAdapter.toJson(writer, instance.type)

        writer.name("category")
        categoryAdapter.toJson(writer, instance.category)

        writer.name("geolocation")
        geoLocationAdapter.toJson(writer, instance.geoLocation)

        writer.name("city")
        categoryAdapter.toJson(writer, instance.city)

        writer.endObject()
    }
}
