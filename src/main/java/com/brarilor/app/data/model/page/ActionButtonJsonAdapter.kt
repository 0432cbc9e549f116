/*
 * Converts ActionButton to and from JSON, handing each field to an adapter obtained from Moshi.
 * Reading walks the object's keys once, keeping the last value seen for each key, then builds the
 * button; writing emits all three keys in a fixed order.
 */
package com.brarilor.app.data.model.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ActionButtonJsonAdapter(moshi: Moshi) : JsonAdapter<ActionButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "action", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * This adapter is nullable, so a JSON null and an absent key both leave action null; only title
   * and data are enforced.
   */
  private val actionAdapter: JsonAdapter<ActionButton.Action?> =
      moshi.adapter(ActionButton.Action::class.java, emptySet(), "action")

  public override fun toString(): String = "GeneratedJsonAdapter(ActionButton)"

  public override fun fromJson(reader: JsonReader): ActionButton {
    var title: String? = null
    var action: ActionButton.Action? = null
    var data_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull, while an absent key fails later with
        // missingProperty.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> action = actionAdapter.fromJson(reader)
        2 -> data_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed name and value together, so the loop stays aligned on the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ActionButton(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        action = action,
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: ActionButton?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("data")
    stringAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
