/*
 * Passes the page on unchanged after storing it, so the chain stays a Single of the same page.
 */
package viewmodel

import app.wiring.PageDetailViewModel
import com.brarilor.app.data.model.page.Page
import io.reactivex.functions.Function

/**
 * Hands a loaded page to the view model's [PageDetailViewModel.pageLiveData]; runs on the main
 * thread.
 */
class PageMapper(private val viewModel: PageDetailViewModel) : Function<Page, Page> {

    override fun apply(page: Page): Page = page.also { viewModel.pageLiveData.value = it }
}
