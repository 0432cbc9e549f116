/*
 * Keeps the bottom navigation's latest selection in LiveData for observers; returning true marks
 * the tapped item as selected.
 */
package app.wiring

import android.view.MenuItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {

    val selectedMenuItem = MutableLiveData<MenuItem>()

    /**
     * The bottom navigation's selection listener.
     */
    fun onNavigationItemSelected(item: MenuItem): Boolean {
        selectedMenuItem.value = item
        return true
    }
}
