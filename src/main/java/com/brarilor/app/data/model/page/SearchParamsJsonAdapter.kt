/*
 * Reads and writes SearchParams JSON while honouring the defaults of all five parameters. Each key
 * found clears its own bit in a mask. When all five keys were present, the primary constructor
 * runs. Otherwise the cached synthetic defaults constructor receives the mask and fills in the
 * defaults for the missing fields. toJson always writes every key.
 */
package com.brarilor.app.data.model.page

import com.brarilor.app.data.model.GeoLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import sort.SearchSort

public class SearchParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchParams>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("types", "tags", "collection", "geolocation", "sort")

  /**
   * Shared by types and tags, both of which reject an explicit null.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "types")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "collection")

  private val geoLocationAdapter: JsonAdapter<GeoLocation?> =
      moshi.adapter(GeoLocation::class.java, emptySet(), "geoLocation")

  private val sortAdapter: JsonAdapter<SearchSort?> = moshi.adapter(SearchSort::class.java,
      emptySet(), "sort")

  @Volatile
  private var constructorRef: Constructor<SearchParams>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(SearchParams)"

  public override fun fromJson(reader: JsonReader): SearchParams {
    // Initial values mirror the declared defaults; on the reflective path Kotlin ignores the
    // argument for any parameter whose bit is still set.
    var types_: List<String>? = emptyList()
    var tags: List<String>? = emptyList()
    var collection: String? = null
    var geolocation: GeoLocation? = null
    var sort: SearchSort? = SearchSort.RELEVANCE
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          types_ = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("types_",
              "types", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          collection = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          geolocation = geoLocationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // An explicit "sort": null clears bit 4 and yields a null sort, not RELEVANCE; only an
          // absent key gets the default.
          sort = sortAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with bits 0 to 4 cleared. Example: {"tags":["a"]} leaves mask 0xfffffffd,
    // so the reflective path builds empty types, tags [a], null collection and location, and
    // RELEVANCE sort.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchParams(
          types = types_ as List<String>,
          tags = tags as List<String>,
          collection = collection,
          geoLocation = geolocation,
          sort = sort
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchParams> = this.constructorRef ?:
          SearchParams::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          String::class.java, GeoLocation::class.java, SearchSort::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Arguments follow the declared order, then the mask and a null marker; the lookup types
      // above must match this order, or getDeclaredConstructor throws.
      return localConstructor.newInstance(
          types_,
          tags,
          collection,
          geolocation,
          sort,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SearchParams?) {
    // toJson needs a non-null value; callers that want to write nulls wrap the adapter with
    // nullSafe, as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("types")
    listOfStringAdapter.toJson(writer, value.types)
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value.tags)
    writer.name("collection")
    stringAdapter.toJson(writer, value.collection)
    writer.name("geolocation")
    geoLocationAdapter.toJson(writer, value.geoLocation)
    writer.name("sort")
    sortAdapter.toJson(writer, value.sort)
    writer.endObject()
  }
}
