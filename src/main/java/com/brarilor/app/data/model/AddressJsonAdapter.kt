/*
 * Reads and writes Address objects field by field with one shared nullable String adapter.
 * fromJson matches each key against a fixed option list by index, skips keys it does not know, and
 * builds the Address from whatever it saw. toJson writes all five keys every time, writing null
 * for absent values.
 */
package com.brarilor.app.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Address>() {
  /**
   * These indexes must match the when branches in fromJson, from streetAndNumber at 0 to country
   * at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("streetAndNumber",
      "addition", "postalCode", "city", "country")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "streetAndNumber")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): Address {
    var streetAndNumber: String? = null
    var addition: String? = null
    var postalCode: String? = null
    var city: String? = null
    var country: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options; if a key appears twice, the last value
      // wins.
      when (reader.selectName(options)) {
        0 -> streetAndNumber = stringAdapter.fromJson(reader)
        1 -> addition = stringAdapter.fromJson(reader)
        2 -> postalCode = stringAdapter.fromJson(reader)
        3 -> city = stringAdapter.fromJson(reader)
        4 -> country = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Address(
        streetAndNumber = streetAndNumber,
        addition = addition,
        postalCode = postalCode,
        city = city,
        country = country
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value: Address?) {
    // Only non-null Address values are accepted; callers who want null output must wrap this
    // adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("streetAndNumber")
    stringAdapter.toJson(writer, value.streetAndNumber)
    writer.name("addition")
    stringAdapter.toJson(writer, value.addition)
    writer.name("postalCode")
    stringAdapter.toJson(writer, value.postalCode)
    writer.name("city")
    stringAdapter.toJson(writer, value.city)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Address)"
  }
}
