/*
 * Converts AuthorBlock to and from JSON with one adapter per field type, shared by fields of the
 * same type. While reading, each known key is decoded and an explicit null is rejected on the
 * spot; unknown keys are skipped. After the object closes, type falls back to BlockType.AUTHOR,
 * and any other field still unset raises a missing-property error. Writing emits all five keys in
 * a fixed order.
 */
package com.brarilor.app.data.model

import pageblock.BlockType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorBlockJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorBlock>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "quote",
      "picture", "showLogo")

  private val typeAdapter: JsonAdapter<BlockType> = moshi.adapter(BlockType::class.java,
      emptySet(), "type")
  /**
   * Shared by both name and quote, even though it is requested under the name field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")
  private val pictureAdapter: JsonAdapter<Picture> = moshi.adapter(Picture::class.java, emptySet(),
      "picture")
  /**
   * javaPrimitiveType gives the primitive boolean, so this adapter handles showLogo in its
   * primitive form.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "showLogo")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): AuthorBlock {
    var type: BlockType? = null
    var name: String? = null
    var quote: String? = null
    var picture: Picture? = null
    var showLogo: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null type is rejected here, even though a missing type is accepted and
        // defaulted below.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> quote = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quote", "quote",
            reader)
        3 -> picture = pictureAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picture",
            "picture", reader)
        4 -> showLogo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showLogo",
            "showLogo", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthorBlock(
        type = type ?: BlockType.AUTHOR,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        quote = quote ?: throw Util.missingProperty("quote", "quote", reader),
        picture = picture ?: throw Util.missingProperty("picture", "picture", reader),
        showLogo = showLogo ?: throw Util.missingProperty("showLogo", "showLogo", reader)
    )
  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value: AuthorBlock?) {
    // A null AuthorBlock cannot be written directly; wrap this adapter with nullSafe() for
    // nullable output.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // type is always written, including a defaulted AUTHOR, so the output reads back as the same
    // block.
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("quote")
    stringAdapter.toJson(writer, value.quote)
    writer.name("picture")
    pictureAdapter.toJson(writer, value.picture)
    writer.name("showLogo")
    booleanAdapter.toJson(writer, value.showLogo)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(AuthorBlock)"
  }
}
