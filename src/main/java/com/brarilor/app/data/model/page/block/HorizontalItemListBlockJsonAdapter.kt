/*
 * Converts HorizontalItemListBlock to and from JSON objects with Moshi, passing each field to an
 * adapter taken from the Moshi instance at construction. fromJson reads the keys in any order into
 * local nullable variables and records in a bit mask which defaulted parameters were present. It
 * then calls either the plain constructor or Kotlin's default-argument constructor, caching the
 * latter after its first reflective lookup. toJson writes all five keys in a fixed order, and a
 * null or absent searchParams is accepted.
 */
package com.brarilor.app.data.model.page.block

import com.brarilor.app.data.model.page.SearchParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import item.Item
import pageblock.BlockType
import pageblock.ItemStyle

class HorizontalItemListBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HorizontalItemListBlock>() {
    /**
     * The index order here is what selectName returns and what the when branches below match on: 0
     * type, 1 title, 2 itemStyle, 3 items, 4 searchParams.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "itemStyle",
        "items", "searchParams")

    private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java,
        emptySet(), "type")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * The JSON key for this value is itemStyle, while the model property is style.
     */
    private val itemStyleAdapter: JsonAdapter<ItemStyle> = moshi.adapter(ItemStyle::class.java,
        emptySet(), "style")

    private val itemsAdapter: JsonAdapter<List<Item>> = moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java),
        emptySet(), "items")

    private val searchParamsAdapter: JsonAdapter<SearchParams> = moshi.adapter(SearchParams::class.java,
        emptySet(), "searchParams")

    /**
     * Filled by the first fromJson call that needs default arguments; concurrent first calls may
     * each look it up, and later calls reuse the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<HorizontalItemListBlock>? = null

    override fun fromJson(reader: JsonReader): HorizontalItemListBlock {
        var type: BlockType? = null
        var title: String? = null
        var style: ItemStyle? = null
        var items: List<Item>? = null
        var searchParams: SearchParams? = null
        // All bits start set. Bit 0 (type) and bit 2 (style) are cleared only when those keys
        // arrive with non-null values, so a bit that is still set means that parameter takes its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                2 -> {
                    style = itemStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
                        "itemStyle", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
                }
                4 -> searchParams = searchParamsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 2 cleared is -6, so this branch runs only when both type and style
        // were read, and the casts are then sure to succeed.
        if (mask0 == -6) {
            return HorizontalItemListBlock(
                type as BlockType,
                title ?: throw Util.missingProperty("title", "title", reader),
                style as ItemStyle,
                items ?: throw Util.missingProperty("items", "items", reader),
                searchParams
            )
        } else {
            // Example: JSON with only title and items leaves mask0 at -1, so the synthetic
            // constructor gets null for type and style and takes both from their defaults. A
            // missing title or items still throws before construction.
            val localConstructor: Constructor<HorizontalItemListBlock> = constructorRef ?:
            HorizontalItemListBlock::class.java.getDeclaredConstructor(BlockType::class.java, String::class.java, ItemStyle::class.java, List::class.java, SearchParams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(
                type,
                title ?: throw Util.missingProperty("title", "title", reader),
                style,
                items ?: throw Util.missingProperty("items", "items", reader),
                searchParams,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HorizontalItemListBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("itemStyle")
        itemStyleAdapter.toJson(writer, value_.style)
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("searchParams")
        searchParamsAdapter.toJson(writer, value_.searchParams)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HorizontalItemListBlock)"
}
