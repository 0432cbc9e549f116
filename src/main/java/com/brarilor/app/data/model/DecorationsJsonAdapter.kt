/*
 * Converts Decorations to and from a JSON object with byline1, byline2, category and label keys,
 * each of which may be absent or null. Reading walks the object key by key, skipping unknown keys,
 * and builds the result once the object closes. Writing emits all four keys in a fixed order,
 * passing strings and the nested label to adapters obtained from the given Moshi.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DecorationsJsonAdapter(moshi: Moshi) : JsonAdapter<Decorations>() {
  /**
   * selectName returns the index of a name in this list, so the order of the names must match the
   * numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("byline1", "byline2", "category",
      "label")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "byline1")

  private val nullableLabelAdapter: JsonAdapter<Label?> = moshi.adapter(Label::class.java,
      emptySet(), "label")

  override fun fromJson(reader: JsonReader): Decorations {
    var byline1: String? = null
    var byline2: String? = null
    var category: String? = null
    var label: Label? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An absent key leaves its field null, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> byline1 = nullableStringAdapter.fromJson(reader)
        1 -> byline2 = nullableStringAdapter.fromJson(reader)
        2 -> category = nullableStringAdapter.fromJson(reader)
        3 -> label = nullableLabelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Decorations(
        byline1 = byline1,
        byline2 = byline2,
        category = category,
        label = label
    )
  }

  override fun toJson(writer: JsonWriter, value: Decorations?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("byline1")
    nullableStringAdapter.toJson(writer, value.byline1)
    writer.name("byline2")
    nullableStringAdapter.toJson(writer, value.byline2)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("label")
    nullableLabelAdapter.toJson(writer, value.label)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Decorations)"
}
