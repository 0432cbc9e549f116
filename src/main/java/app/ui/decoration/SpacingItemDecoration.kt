/*
 * Adds a gap before every list item except the first, along the list's orientation.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts 8dp between the items of a list laid out in [orientation] (RecyclerView.HORIZONTAL is 0).
 */
class SpacingItemDecoration(context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * 8dp converted to pixels and truncated: a density of 2.625 gives 21, and a density of 1.5
     * gives 12.
     */
    private val spacing = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0, and views without an adapter position (NO_POSITION, -1), get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            if (orientation == RecyclerView.HORIZONTAL) outRect.left = spacing else outRect.top = spacing
        }
    }
}
