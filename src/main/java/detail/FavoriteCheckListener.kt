/*
 * Forwards a favourite toggle to the activity's view model, which writes the store and then
 * refreshes its favourites LiveData.
 */
package detail

import android.widget.CompoundButton
import com.brarilor.app.page.detail.PageDetailActivity

/**
 * Adds the page's [favouriteId] to the favourites when checked, and removes it when unchecked.
 */
class FavoriteCheckListener(private val activity: PageDetailActivity, private val favouriteId: String) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Going through the view model rather than the store keeps observers of favourites in
            // step.
            activity.viewModel.addFavourite(favouriteId)
        } else {
            activity.viewModel.removeFavourite(favouriteId)
        }
    }
}
