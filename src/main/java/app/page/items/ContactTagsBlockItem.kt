/*
 * Shows either a contact block or a tags block as one list row. The constructor used fixes kind (0
 * for contact, 1 for tags), which picks the layout and the binding class the view is cast to. Each
 * state object is made once and set again on every bind.
 */
package app.page.items

import androidx.databinding.ViewDataBinding
import app.adapter.BindingItem
import app.base.BaseViewModel
import app.databinding.InfoBinding
import app.databinding.TagsBinding
import app.ui.block.ContactState
import app.ui.block.TagsState
import com.brarilor.app.data.model.page.block.ContactBlock
import com.brarilor.app.data.model.page.block.TagsBlock
import com.apprilfestival.app.R

class ContactTagsBlockItem private constructor(val kind: Int, val item: Any): BindingItem<ViewDataBinding, BaseViewModel<*>>() {

    /**
     * Contact
     */
    constructor(block: ContactBlock) : this(0, ContactState(block))

    /**
     * Tags
     */
    constructor(block: TagsBlock) : this(1, TagsState(block))

    /**
     * kind is only ever 0 or 1, so else means tags.
     */
    override fun getLayoutRes(): Int = when (kind) {
        0 -> R.layout.list_item_block_contact
        else -> R.layout.list_item_block_tags
    }

    override fun bindItem(binding: ViewDataBinding, position: Int) = when (kind) {
        0 -> (binding as InfoBinding).let {
            val viewModel = item as ContactState
            it.setDetail(viewModel)
            // executePendingBindings applies the new state at once, before the row is drawn,
            // instead of on the next frame.
            it.executePendingBindings()
        }
        else -> (binding as TagsBinding).let {
            val viewModel = item as TagsState
            it.setTags(viewModel)
            it.executePendingBindings()
        }
    }
}
