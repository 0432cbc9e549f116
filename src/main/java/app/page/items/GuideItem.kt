/*
 * Binds one guide as a list row through a GuideViewModel made once per item.
 */
package app.page.items

import androidx.databinding.ViewDataBinding
import app.adapter.BindingItem
import app.base.BaseViewModel
import app.databinding.ListItemGuideBinding
import app.page.viewmodel.GuideViewModel
import com.brarilor.app.data.model.Guide
import com.apprilfestival.app.R

class GuideItem(guide: Guide): BindingItem<ViewDataBinding, BaseViewModel<*>>() {

    /**
     * View Model.
     */
    val viewModel = GuideViewModel(guide)

    /**
     * Layout.
     */
    override fun getLayoutRes(): Int = R.layout.list_item_guide

    /**
     * Binding.
     */
    override fun bindItem(binding: ViewDataBinding, position: Int) = (binding as ListItemGuideBinding).let {
        // The same view model instance is set on every rebind, so a recycled row shows the state
        // this item already holds.
        it.setGuide(viewModel)
        it.executePendingBindings()
    }
}
