/*
 * Checks the wiring end to end under Robolectric. It covers the component reached through the
 * application, the API against a local content server, the view model's load states on failure and
 * on success, and favourites kept across AppService instances.
 */
package com.brarilor.app

import androidx.test.core.app.ApplicationProvider
import app.wiring.PageDetailViewModel
import com.brarilor.app.data.model.page.block.CarouselBlock
import di.AppComponent
import j6.m
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import service.AppService
import ui.ViewState

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val component = app.getSystemService(AppComponent::class.java.name) as AppComponent

    private fun newViewModel() = component.viewModelFactory().create(PageDetailViewModel::class.java)

    @Test
    fun applicationHandsTheComponentToAnyContext() {
        assertTrue(app is ConferenceApplication)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertSame(component, context.applicationContext.getSystemService(AppComponent::class.java.name))
        // Two calls returning the same client show the DoubleCheck caching.
        assertSame(component.okHttpClient(), component.okHttpClient())
    }

    @Test
    fun apiReadsPagesAndArticlesFromTheContentServer() {
        contentServer().use {
            val api = newViewModel().repository.api
            // blockingGet subscribes on the test thread without m, so no thread switch is
            // involved.
            assertEquals("Schedule", api.getPage("schedule").blockingGet().title)
            val article = api.getArticle("keynote").blockingGet()
            assertEquals(3, (article.blocks.first() as CarouselBlock).items!!.size)
        }
    }

    @Test
    fun loadShowsLoadingThenThePageOrTheError() {
        val viewModel = newViewModel()
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(500))
            server.start(contentPort)
            viewModel.load(m(viewModel.repository.api.getPage("home")))
            // Loading is already set when load returns, before the request completes.
            assertEquals(ViewState.Loading, viewModel.state.value)
            // The outcome is delivered on the main thread after the I/O thread finishes, so the
            // test waits for the state to leave Loading.
            idleUntil { viewModel.state.value != ViewState.Loading }
        }
        val error = viewModel.state.value as ViewState.Error
        assertEquals("Oeps", error.title.toString())
        assertEquals("Something went wrong", error.message.toString())

        contentServer().use {
            // The same view model loads again, and success replaces the earlier error.
            viewModel.load(m(viewModel.repository.api.getPage("home")))
            idleUntil { viewModel.state.value == ViewState.Success }
        }
        assertEquals("Welcome", viewModel.pageLiveData.value!!.title)
    }

    @Test
    fun favouritesAreKeptForTheNextStore() {
        // Each step uses a new AppService, so the ids must come from the preferences file and not
        // from an instance.
        AppService(app).addFavourite("a")
        AppService(app).addFavourite("b")
        assertEquals(setOf("a", "b"), AppService(app).favouriteIds())
        AppService(app).removeFavourite("a")
        assertEquals(setOf("b"), AppService(app).favouriteIds())
    }
}
