/*
 * Shows a content block as a list row: the block is wrapped in a ContentState once, when the item
 * is created, and each bind sets that same state on the description binding.
 */
package app.page.items

import androidx.databinding.ViewDataBinding
import app.adapter.BindingItem
import app.base.BaseViewModel
import app.databinding.DescriptionBinding
import app.ui.block.ContentState
import com.brarilor.app.data.model.page.block.ContentBlock
import com.apprilfestival.app.R

class ContentBlockItem(block: ContentBlock) : BindingItem<ViewDataBinding, BaseViewModel<*>>() {

    /**
     * View Model.
     */
    val viewModel = ContentState(block)

    /**
     * Layout.
     */
    override fun getLayoutRes(): Int = R.layout.list_item_block_content

    /**
     * Binding.
     */
    override fun bindItem(binding: ViewDataBinding, position: Int) {
        (binding as DescriptionBinding).let {
            // The cast holds only while the content layout generates a DescriptionBinding.
            it.setDescription(viewModel)
            it.executePendingBindings()
        }
    }
}
