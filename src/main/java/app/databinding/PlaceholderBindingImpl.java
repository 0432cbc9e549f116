/*
 * Binding for a placeholder layout with no variables and no bound values. Its only dirty bit, 0x1,
 * is set by construction and invalidateAll, and executeBindings merely clears it.
 * hasPendingBindings therefore reports true only between an invalidation and the next pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apprilfestival.app.R;

public class PlaceholderBindingImpl extends PlaceholderBinding {

    /**
     * Holds the single bit 0x1 and is guarded by this object's lock.
     */
    public long mDirtyFlags = -1L;

    public PlaceholderBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, (Object[]) 
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 1, null, null));
    }

    private PlaceholderBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is the only view and needs no cast beyond View.
        View bindingComponent0 = (View) bindings[0];
        bindingComponent0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public  void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void executeBindings() {
        // Nothing to apply; clearing the flag ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
