/*
 * Backs both the detail screen and the sections. load subscribes to a page request; the page
 * reaches pageLiveData through PageMapper, while the handlers report progress in state. Favourite
 * changes go to the store first, then favourites is refreshed so that observers see them.
 */
package app.wiring

import androidx.lifecycle.MutableLiveData
import com.brarilor.app.data.model.page.Page
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import repository.PageRepository
import service.AppService
import ui.BaseViewModel
import viewmodel.PageMapper

/**
 * View model of a shown page: the detail screen's and each section's.
 */
class PageDetailViewModel(val repository: PageRepository, val favouriteStore: AppService) : BaseViewModel() {

    val pageLiveData = MutableLiveData<Page>()

    val disposables = CompositeDisposable()

    /**
     * On for the sections: their horizontal lists follow [PageStyle]'s favourites filter.
     */
    var isFilterable = false

    val favourites = Favourites(favouriteStore)

    /**
     * Loading while [request] runs, then the page in [pageLiveData] and Success, or the error state.
     */
    fun load(request: Single<Page>) {
        // ignoreElement leaves only completion or error for the two handlers, so the page reaches
        // the screen only through PageMapper. Keeping the subscription in disposables lets
        // onCleared cancel a request that is still running.
        disposables += request.map(PageMapper(this))
            .doOnSubscribe(SuccessCallback(this))
            .ignoreElement()
            .subscribe(ReportHandler(this, 0), ResultListener(this, 1))
    }

    fun addFavourite(id: String) {
        favouriteStore.addFavourite(id)
        // Refreshed after the store write, so observers get the set that now includes the id.
        favourites.update()
    }

    fun removeFavourite(id: String) {
        favouriteStore.removeFavourite(id)
        favourites.update()
    }

    override fun onCleared() {
        disposables.clear()
    }
}
