/*
 * Wraps one included card binding and feeds it an ItemViewModel; it has no views of its own to
 * set. Pending checks, invalidation and the lifecycle owner are all forwarded to the card, and
 * every pass ends by running the card's bindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.item.ItemViewModel;
import com.apprilfestival.app.R;

/**
 * Binding of list_item_item: a card (the included item_card_view, as checkItem) for one item.
 * Dirty bits: 0x1 a new view model, 0x2 the full pass.
 */
public class ListItemItemBinding extends ViewDataBinding {

    /**
     * The root layout, index 0, includes item_card_view at slot 1, and the array holds two
     * bindings.
     */
    public static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"item_card_view"}, new int[] {1},
                new int[] {R.layout.item_card_view});
    }

    public ItemViewModel mViewModel;
    public final VideoItemBinding checkItem;
    public long mDirtyFlags = -1L;

    public ListItemItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (Object[])
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 2, sIncludes, null));
    }

    private ListItemItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.checkItem = (VideoItemBinding) bindings[1];
        // Registering the card as contained lets the card's own rebind requests run through this
        // binding.
        setContainedBinding(this.checkItem);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the card still has some.
        return checkItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The card is invalidated too, so a full pass refreshes it even when the view model is
        // unchanged.
        checkItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The card needs the same owner so its own LiveData bindings can observe.
        checkItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(ItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the view model as it stands, including null, to the card's item variable.
            this.checkItem.setItem(mViewModel);
        }
        // This runs outside the bit check, so the card's own pending changes apply on every pass
        // of this binding.
        executeBindingsOn(checkItem);
    }
}
