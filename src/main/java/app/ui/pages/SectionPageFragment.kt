/*
 * Reuses the page detail screen for one section of the main screen. It fetches a single page by id
 * and shows it through the inherited show. Its menu toggles the inherited PageStyle's favourites
 * filter. On view creation it marks the view model filterable, observes the page, and starts a
 * request only while no page has arrived.
 */
package app.ui.pages

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import app.wiring.PageDetailViewModel
import com.apprilfestival.app.R
import detail.PageDetailFragment
import j6.m

/**
 * A section of the main screen: loads the page [pageId] from the content server and shows it as
 * the detail screen shows a page. "Favourites only" in its menu filters its lists.
 */
abstract class SectionPageFragment(private val pageId: String) : PageDetailFragment() {

    /**
     * Overrides the parent's activity-scoped view model with a fragment-scoped one, so each
     * section keeps its own page and load state.
     */
    override val viewModel: PageDetailViewModel by viewModels { appComponent.viewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated, which may already build list items from a page.
        viewModel.isFilterable = true
        super.onViewCreated(view, savedInstanceState)
        viewModel.pageLiveData.observe(viewLifecycleOwner, ::show)
        // If the view model still holds a page after the view is recreated, the observer shows it
        // and no second request is made.
        if (viewModel.pageLiveData.value == null) {
            viewModel.load(m(viewModel.repository.api.getPage(pageId)))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_page, menu)
        menu.findItem(R.id.menu_filter).isChecked = pageStyle.getFiltering().value == true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_filter) return super.onOptionsItemSelected(item)
        // Options menus don't toggle checkable items themselves, so the check state is flipped
        // here before it is stored.
        item.isChecked = !item.isChecked
        pageStyle.setFiltering(item.isChecked)
        return true
    }
}

/**
 * Each section fixes the id sent to pages/{id}; this one loads "home".
 */
class SessionPageFragment : SectionPageFragment("home")

class SchedulePageFragment : SectionPageFragment("schedule")

class SpeakersPageFragment : SectionPageFragment("speakers")

class VenuePageFragment : SectionPageFragment("venue")
