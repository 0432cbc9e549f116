/*
 * Converts Guide to and from a JSON object in which itemRef and title are required and picture is
 * optional. fromJson reads the keys in any order and skips unknown ones. It hands the nested
 * itemRef and picture objects to their own adapters from Moshi, and it checks for the required
 * fields only after the object is closed. toJson writes all three keys in the order itemRef,
 * title, picture.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GuideJsonAdapter(moshi: Moshi) : JsonAdapter<Guide>() {
  private val options: JsonReader.Options = JsonReader.Options.of("itemRef", "title", "picture")

  private val itemRefAdapter: JsonAdapter<ItemRef> = moshi.adapter(ItemRef::class.java, emptySet(),
      "itemRef")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter(Picture::class.java,
      emptySet(), "picture")

  override fun fromJson(reader: JsonReader): Guide {
    var itemRef: ItemRef? = null
    var title: String? = null
    var picture: Picture? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for itemRef or title throws right away, but a null for picture is accepted
        // and leaves picture null.
        0 -> itemRef = itemRefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemRef",
            "itemRef", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> picture = nullablePictureAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"itemRef": {...}, "picture": null} throws the missing-property error for title
    // here, because title was never read.
    return Guide(
        itemRef = itemRef ?: throw Util.missingProperty("itemRef", "itemRef", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        picture = picture
    )
  }

  override fun toJson(writer: JsonWriter, value: Guide?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemRef")
    itemRefAdapter.toJson(writer, value.itemRef)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value.picture)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Guide)"
}
