/*
 * Reads and writes Page JSON through per-field adapters from Moshi, including a parameterized
 * adapter for the block list. fromJson collects each known key into a local. It clears a mask bit
 * for each of the three defaulted parameters whose key appears. It then builds the Page with the
 * primary constructor when all three appeared, or otherwise with the cached synthetic defaults
 * constructor. toJson writes all six keys in declaration order.
 */
package com.brarilor.app.data.model.page

import pageblock.PageBlock
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import item.Item as PageItem
import java.lang.reflect.Constructor

public class PageJsonAdapter(moshi: Moshi) : JsonAdapter<Page>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "url", "item", "actionButton", "blocks", "favouriteId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val itemAdapter: JsonAdapter<PageItem?> = moshi.adapter(PageItem::class.java, emptySet(),
      "item")

  private val actionButtonAdapter: JsonAdapter<ActionButton?> =
      moshi.adapter(ActionButton::class.java, emptySet(), "actionButton")

  /**
   * Built from List<PageBlock>, so each element goes through whatever adapter Moshi holds for
   * PageBlock.
   */
  private val blocksAdapter: JsonAdapter<List<PageBlock>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, PageBlock::class.java), emptySet(), "blocks")

  private val favouriteIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "favoriteId")

  @Volatile
  private var constructorRef: Constructor<Page>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(Page)"

  public override fun fromJson(reader: JsonReader): Page {
    var title: String? = null
    var url: String? = null
    var item: PageItem? = null
    var actionButton: ActionButton? = null
    var blocks: List<PageBlock>? = emptyList()
    // favouriteId has no default, so an absent key simply stays null and needs no mask bit.
    var favouriteId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> {
          item = itemAdapter.fromJson(reader)
          // Bit 2 marks item; an explicit null still clears it, so null is passed rather than the
          // default, which is also null.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          actionButton = actionButtonAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          blocks = blocksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blocks", "blocks",
              reader)
          // Unlike item and actionButton, blocks rejects an explicit null.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> favouriteId = favouriteIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared (4 + 8 + 16 = 28). Example: a body with only
    // title, url and item leaves mask 0xfffffffb, so the reflective path runs; bits 3 and 4 are
    // still set, so actionButton becomes null and blocks an empty list.
    if (mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Page(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          item = item,
          actionButton = actionButton,
          blocks = blocks as List<PageBlock>,
          favoriteId = favouriteId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Page> = this.constructorRef ?:
          Page::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          PageItem::class.java, ActionButton::class.java, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Positions must match the getDeclaredConstructor types above; title and url still throw
      // missingProperty when absent, as on the direct path.
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          url ?: throw Util.missingProperty("url", "url", reader),
          item,
          actionButton,
          blocks,
          favouriteId,
          mask0,
          null
      )
    }
  }

  /**
   * Null properties are handed to their adapters; whether a null then appears in the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: Page?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("item")
    itemAdapter.toJson(writer, value.item)
    writer.name("actionButton")
    actionButtonAdapter.toJson(writer, value.actionButton)
    writer.name("blocks")
    blocksAdapter.toJson(writer, value.blocks)
    writer.name("favouriteId")
    favouriteIdAdapter.toJson(writer, value.favoriteId)
    writer.endObject()
  }
}
