/*
 * Shows HeaderState.title in the root TextView and sizes it from the dimension resource
 * textSizeRes. setTitle sets dirty bit 0x1, and construction and invalidateAll set 0x2. On either
 * bit, executeBindings sets the text and then sets the size when the resource id is not 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.block.HeaderState;
import com.apprilfestival.app.R;

public class TitleBindingImpl extends TitleBinding {

    public long mDirtyFlags = -1L;
    /**
     * The root view itself, from slot 0.
     */
    public final TextView textView;

    public TitleBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // One view, located by position.
        this(bindingComponent, root, (Object[]) 
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 1, null, null));
    }

    private TitleBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        TextView bindingComponent0 = (TextView) bindings[0];
        this.textView = bindingComponent0;
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The first pass runs with no title: the text gets null and the size step is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public  void invalidateAll() {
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
        return false ;
    }

    @Override
    public void setTitle(HeaderState Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The OR keeps a pending full rebind.
            mDirtyFlags |= 0x1L;
        }
        // property change notification
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderState title = mTitle;
        String titleTitle = null;
        // Default used when title is null.
        int titleTextSizeRes = 0;

            if ((dirtyFlags & 0x3L) != 0) {
                if (title != null) {
                    titleTextSizeRes = title.textSizeRes;
                    titleTitle = title.title;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // The text is set before the early return, so a state without a size resource
                // still updates its text.
                TextBindingAdapter.setText(this.textView, titleTitle);
                // Resource id 0 (no title yet) names no dimension, so the text keeps its size.
                if (titleTextSizeRes == 0) return;
                // unit 0 is raw pixels
                this.textView.setTextSize(0, this.textView.getResources().getDimension(titleTextSizeRes));
            }
    }
}
