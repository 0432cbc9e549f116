/*
 * Launches MainActivity from the manifest's launch intent against the content server and checks
 * the bottom navigation: the home section at start, each item's page fragment, the section kept
 * across recreation, the favourites-only menu filter and the error state when no server answers.
 * Tests wait with idleUntil on the texts under the window's decor view, and they identify the
 * shown section by the single fragment in the container.
 */
package com.brarilor.app

import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.pages.SchedulePageFragment
import app.ui.pages.SessionPageFragment
import app.ui.pages.SpeakersPageFragment
import app.ui.pages.VenuePageFragment
import com.apprilfestival.app.R
import com.brarilor.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import service.AppService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Checking the launch intent's component proves that the manifest makes MainActivity the
     * launcher, rather than just building that class directly.
     */
    private fun launch(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /**
     * Only fragments placed in the navigation container count; any other fragment in the manager
     * is ignored.
     */
    private fun MainActivity.shownFragments(): List<Fragment> =
        supportFragmentManager.fragments.filter { it.id == binding.container.id }

    private fun MainActivity.texts() = texts(window.decorView)

    @Test
    fun bootsFromTheManifestIntoTheHomeSection() {
        // use closes the content server when the block ends, even if an assertion fails.
        contentServer().use {
            val activity = launch().get()
            // The manifest installs ConferenceApplication as the application class.
            assertTrue(RuntimeEnvironment.getApplication() is ConferenceApplication)
            idleUntil { "Highlights" in activity.texts() }
            assertTrue(activity.texts().containsAll(listOf("Conference 2027", "Welcome to the conference", "Keynote")))
            assertTrue(activity.shownFragments().single() is SessionPageFragment)
        }
    }

    @Test
    fun eachNavigationItemShowsItsSectionPage() {
        contentServer().use {
            val activity = launch().get()
            // The list ends with home, so returning to the first section is checked too.
            for ((item, fragment, text) in listOf(
                Triple(R.id.nav_schedule, SchedulePageFragment::class, "Tuesday"),
                Triple(R.id.nav_speakers, SpeakersPageFragment::class, "Alan Turing"),
                Triple(R.id.nav_venue, VenuePageFragment::class, "The main hall"),
                Triple(R.id.nav_home, SessionPageFragment::class, "Highlights"),
            )) {
                activity.binding.bottomNavigation.selectedItemId = item
                idleUntil { text in activity.texts() }
                // single shows that selecting an item replaces the section fragment rather than
                // stacking a new one.
                assertEquals(fragment, activity.shownFragments().single()::class)
            }
        }
    }

    @Test
    fun recreationKeepsTheShownSectionOnce() {
        contentServer().use {
            val controller = launch()
            controller.get().binding.bottomNavigation.selectedItemId = R.id.nav_speakers
            idleUntil { "Alan Turing" in controller.get().texts() }
            // recreate destroys and rebuilds the activity; the single check afterwards shows that
            // restoring does not add a second section fragment.
            controller.recreate()
            idleUntil { "Alan Turing" in controller.get().texts() }
            assertTrue(controller.get().shownFragments().single() is SpeakersPageFragment)
        }
    }

    @Test
    fun favouritesOnlyMenuFiltersTheSectionsLists() {
        contentServer().use {
            val activity = launch().get()
            idleUntil { "Welcome to the conference" in activity.texts() }
            // The favourite is added through a separate AppService after the page has loaded, so
            // the filter has to read the stored favourites.
            AppService(activity).addFavourite("keynote")
            shadowOf(activity).clickMenuItem(R.id.menu_filter)
            // With filtering on, the unfavourited welcome text leaves the list while the
            // favourited keynote stays.
            idleUntil { "Welcome to the conference" !in activity.texts() }
            assertTrue("Keynote" in activity.texts())
        }
    }

    @Test
    fun failedLoadShowsTheErrorState() {
        // No content server runs: the request fails.
        val activity = launch().get()
        idleUntil { "Oeps\nSomething went wrong" in activity.texts() }
    }
}
