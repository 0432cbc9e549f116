/*
 * Checks the app's Moshi setup from AppModule against JSON: blocks and items parsed into classes
 * chosen by their type key, defaults for absent keys, errors that name a missing or null required
 * field, unknown keys skipped, round trips of the content server's sample pages, the Parcel round
 * trip of ItemRef and the offset rule of ZoneDateTimeAdapter.
 */
package com.brarilor.app

import android.os.Parcel
import com.brarilor.app.data.adapter.ZoneDateTimeAdapter
import com.brarilor.app.data.model.ItemRef
import com.brarilor.app.data.model.item.Article
import com.brarilor.app.data.model.item.VideoItem
import com.brarilor.app.data.model.page.Link
import com.brarilor.app.data.model.page.Page
import com.brarilor.app.data.model.page.block.CarouselBlock
import com.brarilor.app.data.model.page.block.ContentBlock
import com.brarilor.app.data.model.page.block.HeaderBlock
import com.brarilor.app.data.model.page.block.HorizontalItemListBlock
import com.brarilor.app.data.model.page.block.MapBlock
import com.brarilor.app.data.model.page.block.TagsBlock
import com.squareup.moshi.JsonDataException
import di.AppModule
import item.ItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pageblock.BlockType
import pageblock.ItemStyle
import stub.content.ContentServer
import java.io.File
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

@RunWith(RobolectricTestRunner::class)
class ModelJsonTest {

    /**
     * This is the app's own Moshi, so the custom adapters registered in AppModule are the ones
     * under test.
     */
    private val moshi = AppModule(RuntimeEnvironment.getApplication()).provideMoshi()
    private val pages = moshi.adapter(Page::class.java)

    @Test
    fun pageParsesBlocksAndItemsIntoTheirClassesWithDefaults() {
        val page = pages.fromJson(
            """{"title":"T","url":"u","blocks":[
              {"type":"HEADER","title":"H","level":2},
              {"type":"CONTENT","content":"<b>x</b>"},
              {"type":"HORIZONTAL_ITEM_LIST","title":"L","searchParams":null,"items":[
                {"id":"a","type":"ARTICLE","title":"A"},{"id":"v","type":"VIDEO","title":"V","tags":null},
                {"id":"p","type":"PRODUCT","title":"P"}]},
              {"type":"MAP","map":{"geolocation":{"lat":1.5,"lon":2.5},"distance":3,"zoomlevel":4}},
              {"type":"CAROUSEL","video":null,"audio":null}]}"""
        )!!
        assertEquals(
            listOf(HeaderBlock::class, ContentBlock::class, HorizontalItemListBlock::class, MapBlock::class, CarouselBlock::class),
            page.blocks.map { it::class }
        )
        val list = page.blocks[2] as HorizontalItemListBlock
        assertEquals(ItemStyle.DEFAULT, list.style)
        // A PRODUCT item parses into the Article class but keeps the PRODUCT type.
        assertEquals(listOf(Article::class, VideoItem::class, Article::class), list.items.map { it::class })
        assertEquals(ItemType.PRODUCT, list.items[2].type)
        // An absent tags key gives the empty list, an explicit null stays null.
        assertEquals(emptyList<String>(), (list.items[0] as Article).tags)
        assertNull((list.items[1] as VideoItem).tags)
        // A carousel with no items key gets an empty item list.
        assertEquals(emptyList<Any>(), (page.blocks[4] as CarouselBlock).items)
        // The JSON key "geolocation" with "lat" ends up as geoLocation.location.latitude; a delta
        // of 0 demands the exact value.
        assertEquals(1.5, (page.blocks[3] as MapBlock).map.geoLocation.location.latitude, 0.0)
        // Keys absent from the page JSON leave favoriteId and actionButton null.
        assertNull(page.favoriteId)
        assertNull(page.actionButton)
        // Where the class is known, a missing type, blocks or templated takes its default.
        assertEquals(BlockType.CONTENT, moshi.adapter(ContentBlock::class.java).fromJson("""{"content":"c"}""")!!.type)
        assertEquals(BlockType.TAGS, moshi.adapter(TagsBlock::class.java).fromJson("""{"tags":["k"]}""")!!.type)
        assertEquals(emptyList<Any>(), pages.fromJson("""{"title":"T","url":"u","favouriteId":"f"}""")!!.blocks)
        assertFalse(moshi.adapter(Link::class.java).fromJson("""{"href":"h"}""")!!.templated)
    }

    @Test
    fun missingOrNullRequiredFieldFailsNamingIt() {
        // A page without "url" fails, and the message names the field.
        val missing = assertThrows(JsonDataException::class.java) { pages.fromJson("""{"title":"T"}""") }
        assertTrue(missing.message, missing.message!!.contains("'url' missing"))
        val nulled = assertThrows(JsonDataException::class.java) {
            pages.fromJson("""{"title":"T","url":"u","blocks":[{"type":"HEADER","title":null}]}""")
        }
        // A null title inside a nested block fails too, and the message names "title".
        assertTrue(nulled.message, nulled.message!!.contains("'title' was null"))
    }

    @Test
    fun unknownKeysAreSkipped() {
        // A nested unknown value with arrays and objects is skipped whole, as is the extra key
        // inside the block.
        val page = pages.fromJson("""{"extra":{"a":[1,{"b":2}]},"title":"T","url":"u","blocks":[{"type":"TAGS","x":1,"tags":[]}]}""")!!
        assertEquals("T", page.title)
        // Equality with a bare TagsBlock shows that nothing from the unknown keys was kept.
        assertEquals(TagsBlock(tags = emptyList()), page.blocks.single())
    }

    @Test
    fun pageWritesAndReadsBackEqual() {
        // The sample files come from the content server's folder; writing each page out and
        // reading it back must give an equal page.
        for (name in listOf("pages/home", "pages/venue", "articles/keynote")) {
            val page = pages.fromJson(File(ContentServer.DEFAULT_FOLDER, "$name.json").readText())!!
            assertEquals(name, page, pages.fromJson(pages.toJson(page)))
        }
    }

    @Test
    fun itemRefSurvivesParcel() {
        val parcel = Parcel.obtain()
        ItemRef(ItemType.COLLECTION, "c1").writeToParcel(parcel, 0)
        // The position is reset to 0 so that reading starts where writing began.
        parcel.setDataPosition(0)
        assertEquals(ItemRef(ItemType.COLLECTION, "c1"), ItemRef.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun zonedDateTimeAdapterNeedsAnOffset() {
        val adapter = ZoneDateTimeAdapter()
        val time = ZonedDateTime.of(2027, 3, 1, 9, 30, 0, 0, ZoneOffset.ofHours(1))
        // Writing keeps the offset in ISO form.
        assertEquals("2027-03-01T09:30:00+01:00", adapter.toJson(time))
        assertEquals(time, adapter.fromJson("2027-03-01T09:30:00+01:00"))
        // A time without an offset cannot be parsed and throws DateTimeParseException.
        assertThrows(DateTimeParseException::class.java) { adapter.fromJson("2027-03-01T09:30:00") }
    }
}
