/*
 * Reads and writes Link JSON while honouring Kotlin's default for templated. fromJson records in a
 * bit mask whether templated was present. When it was, fromJson calls the primary constructor.
 * When it was not, it calls the synthetic defaults constructor, which it caches after the first
 * reflective lookup.
 */
package com.brarilor.app.data.model.page

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LinkJsonAdapter(moshi: Moshi) : JsonAdapter<Link>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href", "templated")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "templated")

  /**
   * Volatile so that a constructor found on one thread is seen by others; concurrent first calls
   * may each look it up, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<Link>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(Link)"

  public override fun fromJson(reader: JsonReader): Link {
    var href: String? = null
    var templated: Boolean? = false
    // All bits start set, which means use the default; bit 1 (value 2) stands for templated, the
    // second parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
            reader)
        1 -> {
          templated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("templated",
              "templated", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"href":"/a","templated":true} clears bit 1, so mask is -3 and this branch runs;
    // {"href":"/a"} leaves -1 and goes reflective, which gives templated false.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Link(
          href = href ?: throw Util.missingProperty("href", "href", reader),
          templated = templated!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Link> = this.constructorRef ?:
          Link::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Arguments follow the synthetic signature: the values, then the mask telling Kotlin which
      // defaults to apply, then a null marker.
      return localConstructor.newInstance(
          href ?: throw Util.missingProperty("href", "href", reader),
          templated,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Link?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value.href)
    writer.name("templated")
    booleanAdapter.toJson(writer, value.templated)
    writer.endObject()
  }
}
