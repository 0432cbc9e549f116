/*
 * Converts VideoItem to and from a JSON object with seven keys, each field going through an
 * adapter obtained from the supplied Moshi at construction. During fromJson, keys may come in any
 * order into nullable locals. A bitmask remembers whether "tags" appeared, and the required id,
 * type and title are checked only once the whole object has been consumed. toJson emits every key
 * in a fixed order, and nested values go to their own adapters.
 */
package com.brarilor.app.data.model.item

import com.brarilor.app.data.model.Decorations
import com.brarilor.app.data.model.Picture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import item.ItemType

class VideoItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoItem>() {
    /**
     * selectName returns the index of a matching name in this list, so the order here must agree
     * with the numbered when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "title", "picture", "decorations", "tags", "favouriteId")
    /**
     * One non-null String adapter serves both id and title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val typeAdapter: JsonAdapter<ItemType> = moshi.adapter(ItemType::class.java, emptySet(), "type")
    private val pictureAdapter: JsonAdapter<Picture?> =
        moshi.adapter<Picture?>(Picture::class.java, emptySet(), "picture")
    private val decorationsAdapter: JsonAdapter<Decorations?> =
        moshi.adapter<Decorations?>(Decorations::class.java, emptySet(), "decorations")
    /**
     * The parameterized List<String> type makes each list element go through string conversion.
     */
    private val tagsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    private val favoriteIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "favoriteId")

    override fun fromJson(reader: JsonReader): VideoItem {
        reader.beginObject()
        var id: String? = null
        var type: ItemType? = null
        var title: String? = null
        var picture: Picture? = null
        var decorations: Decorations? = null
        var tags: List<String>? = null
        var favouriteId: String? = null
        // Starts as -1, meaning all bits are set. Bit 0x20 tracks tags and is cleared the first
        // time the "tags" key is met.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                3 -> picture = pictureAdapter.fromJson(reader)
                4 -> decorations = decorationsAdapter.fromJson(reader)
                5 -> {
                    tags = tagsAdapter.fromJson(reader)
                    // This runs whether the list read was null or not, so "tags": null yields null
                    // while a missing key yields the default. Example: -1 and -0x21 gives all bits
                    // except 0x20, and (mask0 and 0x20) is then 0.
                    mask0 = mask0 and -0x21
                }
                6 -> favouriteId = favoriteIdAdapter.fromJson(reader)
                -1 -> {
                    // For an unrecognised key, both its name and its value, including any nested
                    // object or array, must be consumed before the loop moves on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id, type or title throws a missing-property error here. An absent tags key,
        // shown by bit 0x20 still being set, becomes emptyList().
        return VideoItem(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            picture = picture,
            decorations = decorations,
            tags = if ((mask0 and 0x20) == 0x20) emptyList() else tags,
            favoriteId = favouriteId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: VideoItem?,
    ) {
        // Writing null needs the nullSafe() wrapper; this method rejects it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("picture")
        pictureAdapter.toJson(writer, value.picture)
        writer.name("decorations")
        decorationsAdapter.toJson(writer, value.decorations)
        writer.name("tags")
        tagsAdapter.toJson(writer, value.tags)
        writer.name("favouriteId")
        favoriteIdAdapter.toJson(writer, value.favoriteId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VideoItem)"
}
