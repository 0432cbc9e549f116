/*
 * Holds one page's favourites filter flag, off at start; the section menu sets it, and horizontal
 * lists are handed it.
 */
package app.wiring

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * How a page's lists show: filtering on keeps only favourite articles.
 */
class PageStyle {

    private val filtering = MutableLiveData(false)

    fun getFiltering(): LiveData<Boolean> = filtering

    fun setFiltering(isFiltering: Boolean) {
        filtering.value = isFiltering
    }
}
