/*
 * Builds one picture page per block on demand and keeps no reference to its bindings; the page
 * root itself is the object ViewPager tracks.
 */
package app.ui.page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import app.databinding.PagerItemPictureBinding
import app.ui.block.PictureState
import com.apprilfestival.app.R
import com.brarilor.app.data.model.page.block.PictureBlock
import pageblock.PageBlock

/**
 * Pages of the header or carousel pictures: one picture per block (blocks other than pictures show
 * the placeholder).
 */
class PageBlockAdapter(private val items: List<PageBlock>) : PagerAdapter() {

    override fun getCount() = items.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = DataBindingUtil.inflate<PagerItemPictureBinding>(
            LayoutInflater.from(container.context), R.layout.pager_item_picture, container, false
        )
        binding.setPicture((items[position] as? PictureBlock)?.let(::PictureState))
        // Runs the pending binding now, so the image load starts before the page is attached
        // rather than on the next frame.
        binding.executePendingBindings()
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the root that instantiateItem returned, so removing it detaches that page.
        container.removeView(obj as View)
    }
}
