/*
 * Converts ItemRef to and from a JSON object with a type key and a string id key; the type is
 * decoded by the adapter Moshi supplies for ItemType. Both keys are required. Reading walks the
 * object in any order, skips unknown keys, and builds the ItemRef only after endObject. Writing
 * emits type, then id.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import item.ItemType

class ItemRefJsonAdapter(moshi: Moshi) : JsonAdapter<ItemRef>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

  private val itemTypeAdapter: JsonAdapter<ItemType> = moshi.adapter(ItemType::class.java,
      emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): ItemRef {
    var type: ItemType? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null here throws at once, whereas an absent key is reported only when the
        // ItemRef is built.
        0 -> type = itemTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ItemRef(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ItemRef?) {
    // A null ItemRef is rejected, so callers that need null output must use the nullSafe wrapper
    // named in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    itemTypeAdapter.toJson(writer, value.type)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ItemRef)"
}
