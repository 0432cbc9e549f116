/*
 * LiveData filled from the store when it is built; update re-reads the store and must run on the
 * main thread.
 */
package app.wiring

import androidx.lifecycle.LiveData
import service.AppService

/**
 * The favourite ids of [store], as LiveData that [update] refreshes after a change.
 */
class Favourites(private val store: AppService) : LiveData<Set<String>>(store.favouriteIds()) {

    val ids: Set<String>
        get() = store.favouriteIds()

    fun update() {
        value = ids
    }
}
