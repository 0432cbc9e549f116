/*
 * Opens PageDetailActivity the way the app does, through PageDetailActivity.start from a parent
 * activity, and checks what a loaded page shows. The checks cover the picture header pager and its
 * indicator, an app bar collapsed and locked when a page has no header, the action button's five
 * actions, the favourite and share menu items, and the error view after a server error. Content
 * comes from the content server, from a temporary folder of generated articles, or from a
 * MockWebServer that answers 500. Each open waits until the view model leaves its Loading state.
 */
package com.brarilor.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.apprilfestival.app.R
import com.brarilor.app.data.model.ItemRef
import com.brarilor.app.page.detail.PageDetailActivity
import com.brarilor.app.util.DisableableAppBarLayoutBehavior
import item.ItemType
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.AppService

@RunWith(RobolectricTestRunner::class)
class PageDetailActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** Opens [ref] the way the app does, from another activity, and waits for its page. */
    private fun open(ref: ItemRef): PageDetailActivity {
        // The parent activity captures the intent that start builds, so the detail activity gets
        // the app's real extras.
        val parent = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageDetailActivity.start(parent, "Title", ref)
        val intent = shadowOf(parent).nextStartedActivity
        val activity = Robolectric.buildActivity(PageDetailActivity::class.java, intent).setup().get()
        // The wait ends on any state other than Loading, so both a loaded page and an error count.
        idleUntil { activity.viewModel.state.value !is ui.ViewState.Loading }
        return activity
    }

    /**
     * The texts are read only from the list content, so header and toolbar texts are left out.
     */
    private val PageDetailActivity.listTexts get() = texts(findViewById(R.id.list_content))

    @Test
    fun articleWithOnePictureShowsItAsHeaderAndTheRestAsBlocks() {
        contentServer().use {
            val activity = open(ItemRef(ItemType.ARTICLE, "welcome"))
            val binding = activity.binding
            // One picture gives a pager with a single page, and the tab indicator stays hidden.
            assertEquals(1, binding.viewPager.adapter!!.count)
            assertEquals(View.GONE, binding.tabLayout.visibility)
            idleUntil { "Good morning" in activity.listTexts }
            // The content text keeps the two trailing newlines that the HTML rendering leaves.
            assertTrue(activity.listTexts.contains("Coffee from 08:30, the first talk at 09:00.\n\n"))
            // The picture's caption does not also show among the blocks.
            assertFalse("The opening" in activity.listTexts)
            assertEquals("Tickets", binding.actionButton.text.toString())
            assertEquals(View.VISIBLE, binding.actionButton.visibility)
        }
    }

    @Test
    fun carouselOfThreeShowsTheIndicator() {
        contentServer().use {
            val binding = open(ItemRef(ItemType.ARTICLE, "keynote")).binding
            // Three pictures give three pages, and the indicator becomes visible.
            assertEquals(3, binding.viewPager.adapter!!.count)
            assertEquals(View.VISIBLE, binding.tabLayout.visibility)
        }
    }

    @Test
    fun pageWithoutHeaderCollapsesTheAppBarForGood() {
        contentServer().use {
            val activity = open(ItemRef(ItemType.OBJECT, "schedule"))
            idleUntil { "Monday" in activity.listTexts }
            val appBar = activity.binding.appBar
            val behavior = (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as DisableableAppBarLayoutBehavior
            // Dragging is off and the offset equals minus the full scroll range, so the bar stays
            // fully collapsed.
            assertFalse(behavior.dragEnabled)
            assertEquals(-appBar.totalScrollRange, behavior.topAndBottomOffset)
            assertNull(activity.binding.viewPager.adapter)
            assertEquals(View.GONE, activity.binding.actionButton.visibility)
        }
    }

    @Test
    fun actionButtonPerformsItsAction() {
        // The articles folder must exist before the generated files are written into it.
        folder.newFolder("articles")
        val actions = listOf("OpenURL" to "https://conference.example.org/tickets", "StartRoute" to "Harbour Road 1",
            "ShowArticle" to "welcome", "ShowObject" to "ada", "ShowCollection" to "talks")
        for ((action, data) in actions) {
            // Each article is named after its action and has a "Go" button carrying that action's
            // data and no blocks.
            folder.root.resolve("articles/$action.json").writeText(
                """{"title":"$action","url":"u","actionButton":{"title":"Go","action":"$action","data":"$data"},"blocks":[]}"""
            )
        }
        contentServer(folder.root).use {
            // Each action gets its own activity, and the intent its button click starts is
            // collected in the order of actions.
            val started = actions.map { (action, _) ->
                val activity = open(ItemRef(ItemType.ARTICLE, action))
                activity.binding.actionButton.performClick()
                shadowOf(activity).nextStartedActivity
            }
            assertEquals(Intent.ACTION_VIEW, started[0].action)
            assertEquals(Uri.parse("https://conference.example.org/tickets"), started[0].data)
            // The route address is percent-encoded into the navigation query, so spaces become
            // %20.
            assertEquals(Uri.parse("google.navigation:q=Harbour%20Road%201"), started[1].data)
            // ShowArticle and ShowObject open the detail screen with an ItemRef of the matching
            // type and the given id.
            assertEquals(ItemRef(ItemType.ARTICLE, "welcome"), started[2].getParcelableExtra<ItemRef>("item_ref"))
            assertEquals(ItemRef(ItemType.OBJECT, "ada"), started[3].getParcelableExtra<ItemRef>("item_ref"))
            // A collection only builds its search parameters: no screen opens.
            assertNull(started[4])
        }
    }

    @Test
    fun favouriteCheckAddsAndRemovesThePageFromTheFavourites() {
        contentServer().use {
            val activity = open(ItemRef(ItemType.ARTICLE, "welcome"))
            val menu = activity.binding.toolbar.menu
            assertTrue(menu.findItem(R.id.menu_share).isVisible)
            val favourite = menu.findItem(R.id.menu_favorite)
            assertTrue(favourite.isVisible)
            val checkBox = favourite.actionView as CheckBox
            // The box starts unchecked because the page is not yet a favourite.
            assertFalse(checkBox.isChecked)
            checkBox.performClick()
            // One click adds the page id, and a second click removes it again.
            assertEquals(setOf("welcome"), AppService(activity).favouriteIds())
            checkBox.performClick()
            assertEquals(emptySet<String>(), AppService(activity).favouriteIds())
        }
    }

    @Test
    fun shareSendsThePageUrlThroughAChooser() {
        contentServer().use {
            val activity = open(ItemRef(ItemType.ARTICLE, "welcome"))
            shadowOf(activity).clickMenuItem(R.id.menu_share)
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
            val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            // The shared text is the page's full web address, built from its article path.
            assertEquals("https://conference.example.org/articles/welcome", send.getStringExtra(Intent.EXTRA_TEXT))
            // Choosing the home item finishes the activity.
            shadowOf(activity).clickMenuItem(android.R.id.home)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun serverErrorShowsTheErrorState() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(500))
            // The server listens on contentPort and answers the first request with status 500.
            server.start(contentPort)
            val activity = open(ItemRef(ItemType.ARTICLE, "welcome"))
            // The error view shows the two-line error text.
            assertEquals("Oeps\nSomething went wrong", activity.binding.errorView.text.toString())
            assertEquals(View.VISIBLE, activity.binding.errorView.visibility)
        }
    }
}
