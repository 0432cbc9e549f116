/*
 * Ties the toolbar title to the app bar's scroll position on every offset change.
 */
package detail

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Shows the title in the toolbar only while the app bar is fully collapsed, so it never covers the
 * header picture.
 */
class AppBarOffsetListener(private val activity: AppCompatActivity) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset runs from 0 when expanded to minus totalScrollRange when collapsed. With a
        // range of 300, an offset of -300 shows the title and -299 hides it.
        activity.supportActionBar?.setDisplayShowTitleEnabled(abs(verticalOffset) >= appBarLayout.totalScrollRange)
    }
}
