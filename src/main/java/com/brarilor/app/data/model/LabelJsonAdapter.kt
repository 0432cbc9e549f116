/*
 * Converts Label to and from a JSON object in which only type is required; label and value may be
 * absent or null. fromJson records each known key as it arrives and skips unknown ones, so the
 * last occurrence of a repeated key wins. The check for a missing type runs after endObject.
 * toJson always writes label, type and value in that order.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import label.LabelType

class LabelJsonAdapter(moshi: Moshi) : JsonAdapter<Label>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "type", "value")

  /**
   * This one adapter serves both the label and the value fields, and both accept a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  private val labelTypeAdapter: JsonAdapter<LabelType> = moshi.adapter(LabelType::class.java,
      emptySet(), "type")

  override fun fromJson(reader: JsonReader): Label {
    var label: String? = null
    var type: LabelType? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = nullableStringAdapter.fromJson(reader)
        1 -> type = labelTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"label": "x"} reads without error until this point, where the absent type
    // throws the missing-property error.
    return Label(
        label = label,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value: Label?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("type")
    labelTypeAdapter.toJson(writer, value.type)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Label)"
}
