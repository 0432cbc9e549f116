/*
 * Shows a header block as a list row: the block is wrapped in a HeaderState when the item is
 * created, and that state is set on the title binding on every bind.
 */
package app.page.items

import androidx.databinding.ViewDataBinding
import app.adapter.BindingItem
import app.base.BaseViewModel
import app.databinding.TitleBinding
import app.ui.block.HeaderState
import com.brarilor.app.data.model.page.block.HeaderBlock
import com.apprilfestival.app.R

class HeaderBlockItem(block: HeaderBlock): BindingItem<ViewDataBinding, BaseViewModel<*>>() {

    /**
     * View Model.
     */
    val viewModel = HeaderState(block)

    /**
     * Layout.
     */
    override fun getLayoutRes(): Int = R.layout.list_item_block_header

    /**
     * Binding.
     */
    override fun bindItem(binding: ViewDataBinding, position: Int) = (binding as TitleBinding).let {
        // The cast holds only while the header layout generates a TitleBinding. The flush that
        // follows applies the title before the row is drawn.
        it.setTitle(viewModel)
        it.executePendingBindings()
    }
}
