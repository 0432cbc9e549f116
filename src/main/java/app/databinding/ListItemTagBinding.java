/*
 * Puts one tag string into a TextView that is itself the layout root. setTag stores the string and
 * marks bit 0x1. executeBindings clears the bits under the lock and sets the text when 0x1 or the
 * full pass was pending.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.apprilfestival.app.R;

/**
 * Binding of list_item_tag: one tag's text. Dirty bits: 0x1 a new tag, 0x2 the full pass.
 */
public class ListItemTagBinding extends ViewDataBinding {

    public String mTag;
    public final TextView textView;
    /**
     * Starts with all bits set, and the constructor narrows it to the full pass.
     */
    public long mDirtyFlags = -1L;

    public ListItemTagBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (Object[])
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 1, null, null));
    }

    private ListItemTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is the only view, so slot 0 is the text view itself.
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the displayed text, not a view tag.
     */
    public void setTag(String tag) {
        this.mTag = tag;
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
            // A null tag gives the text view null text, which clears it.
            TextViewBindingAdapter.setText(this.textView, mTag);
        }
    }
}
