/*
 * Robolectric tests of the app's view extensions, link navigator and Glide setup, all on a plain
 * Activity. Started intents are read with nextStartedActivity, which removes the intent it
 * returns, so each check sees only the intents started after the previous read.
 */
package com.brarilor.app

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.LinkNavigator
import app.ui.linkify
import app.ui.loadImage
import app.ui.setHeightRes
import app.ui.setVisible
import app.ui.showState
import com.apprilfestival.app.R
import com.brarilor.app.data.model.ItemRef
import com.brarilor.app.page.detail.PageDetailActivity
import com.brarilor.app.widget.LoadingView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import di.AppComponent
import item.ItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.ViewState
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity and an empty
     * queue of started intents.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun loadImageShowsThePlaceholderWithoutANetworkUrl() {
        // Null, empty and a local file URI all count as no network URL; url.toString() gives
        // "null" for the message in the first case.
        for (url in listOf(null, "", "file:///sdcard/a.png")) {
            val view = ImageView(activity)
            view.loadImage(url, null)
            assertEquals(url.toString(), R.drawable.placeholder, shadowOf(view.drawable).createdFromResId)
        }
    }

    private fun linked(mask: Int, url: String?) = TextView(activity).apply { autoLinkMask = mask; linkify(url) }

    /**
     * The infix and binds tighter than !=, so this reads (paintFlags and flag) != 0.
     */
    private val TextView.underlined get() = paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0

    /**
     * Returns null when the click started no activity.
     */
    private fun TextView.clickedIntent(): Intent? {
        performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun linkifyOpensWebPhoneAndMapLinks() {
        val web = linked(1, "https://conference.example.org")
        assertTrue(web.underlined)
        assertEquals(Uri.parse("https://conference.example.org"), web.clickedIntent()!!.data)
        val phone = linked(4, "+31 20 555 0100")
        assertTrue(phone.underlined)
        assertEquals(Uri.parse("tel:+31 20 555 0100"), phone.clickedIntent()!!.data)
        val map = linked(8, "Harbour Road 1, Amsterdam")
        assertFalse(map.underlined)
        val geo = map.clickedIntent()!!
        assertEquals(Intent.ACTION_VIEW, geo.action)
        // Geo links use 0,0 with the address as the query, percent-encoded: spaces become %20 and
        // the comma %2C.
        assertEquals("geo:0,0?q=Harbour%20Road%201%2C%20Amsterdam", geo.data.toString())
        // A web mask with text that is no network URL is underlined but opens nothing; blank links nothing.
        val notNetwork = linked(1, "conference")
        assertTrue(notNetwork.underlined)
        // Without a click listener, a tap on the text starts no activity.
        assertFalse(notNetwork.hasOnClickListeners())
        val blank = linked(1, " ")
        assertFalse(blank.underlined || blank.hasOnClickListeners())
    }

    @Test
    fun setVisibleHidesBlankTextFalseAndNull() {
        val view = View(activity)
        // The same view is reused, so each call must set both GONE and VISIBLE. The number 1 shows
        // that a value that is neither text, Boolean nor null counts as visible.
        val visibility = listOf(" ", "text", true, false, null, 1).map { view.setVisible(it); view.visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE), visibility)
    }

    @Test
    fun setHeightResSetsTheDimenOrKeepsTheHeightForZero() {
        val view = FrameLayout(activity).apply { layoutParams = FrameLayout.LayoutParams(10, 20) }
        // 0 means no resource, so the height of 20 stays.
        view.setHeightRes(0)
        assertEquals(20, view.layoutParams.height)
        view.setHeightRes(R.dimen.card_height_default)
        // getDimensionPixelSize rounds the dimension the same way a layout would.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen.card_height_default), view.layoutParams.height)
    }

    @Test
    fun showStateRunsTheLoaderUntilDone() {
        val view = LoadingView(activity)
        activity.setContentView(view)
        // Starting from GONE proves that Loading makes the view visible again.
        view.visibility = View.GONE
        view.showState(ViewState.Loading)
        // The looper is paused, so the fade only ends when 500 ms of looper time pass.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.VISIBLE, view.loaderView.visibility)
        // An error hides the loader with INVISIBLE but the whole view with GONE.
        view.showState(ViewState.Error(ui.UiText.Plain("t"), ui.UiText.Plain("m")))
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        assertEquals(View.INVISIBLE, view.loaderView.visibility)
        assertEquals(View.GONE, view.visibility)
    }

    @Test
    fun linkNavigatorOpensEachKindOfItem() {
        for (type in listOf(ItemType.ARTICLE, ItemType.OBJECT, ItemType.VIDEO)) {
            LinkNavigator.open(activity, null, ItemRef(type, "id"))
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(PageDetailActivity::class.java.name, intent.component!!.className)
            // The extra must equal the ItemRef that was passed in, under the key item_ref.
            assertEquals(ItemRef(type, "id"), intent.getParcelableExtra<ItemRef>("item_ref"))
        }
        LinkNavigator.open(activity, null, ItemRef(ItemType.PRODUCT, "p"), redirectUrl = "shop.example.org/p")
        assertEquals(Uri.parse("http://shop.example.org/p"), shadowOf(activity).nextStartedActivity.data)
        LinkNavigator.open(activity, null, ItemRef(ItemType.PRODUCT, "p"), redirectUrl = "https://shop.example.org/p")
        assertEquals(Uri.parse("https://shop.example.org/p"), shadowOf(activity).nextStartedActivity.data)
        // A collection opens nothing, so the queue stays empty.
        LinkNavigator.open(activity, null, ItemRef(ItemType.COLLECTION, "c"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun glideRunsTheAppModuleWithTheComponentsClient() {
        // The options of a fresh request show the app module's defaults: no GIF animation and no
        // hardware bitmaps.
        val options = Glide.with(activity).load("https://conference.example.org/a.png").options
        assertEquals(true, options.get(GifOptions.DISABLE_ANIMATION))
        assertEquals(false, options.get(Downsampler.ALLOW_HARDWARE_CONFIG))
        val loader = Glide.get(activity).registry.getModelLoaders(GlideUrl("https://conference.example.org/a.png"))
            .filterIsInstance<OkHttpUrlLoader>().single()
        // Reads the loader's private client field by reflection, so this depends on that field's
        // name in Glide.
        val client = OkHttpUrlLoader::class.java.getDeclaredField("client").apply { isAccessible = true }.get(loader)
        // assertSame checks identity: Glide must reuse the component's client, not an equal copy.
        assertSame((activity.applicationContext.getSystemService(AppComponent::class.java.name) as AppComponent).okHttpClient(), client)
    }
}
