/*
 * Rebuilds a FlexboxLayout with one inflated list_item_tag child per string in TagsState.tags.
 * setTags sets dirty bit 0x1, and construction and invalidateAll set 0x2. On either bit,
 * executeBindings removes every existing child and inflates fresh ones. Each child binding is
 * executed immediately, so it is complete before being added.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.block.TagsState;
import com.apprilfestival.app.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class TagsBindingImpl extends TagsBinding {

    /**
     * Bit 0x1 means new tags and bit 0x2 a full rebind. It is guarded by this object's lock.
     */
    public long mDirtyFlags = -1L;

    public TagsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root is at slot 0 and the flexbox at slot 1, both found without an id map.
        this(bindingComponent, root, (Object[]) 
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 2, null, null));
    }

    private TagsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (FlexboxLayout) bindings[1]);
        LinearLayout bindingComponent0 = (LinearLayout) bindings[0];
        bindingComponent0.setTag(null);
        this.tagLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The first pass runs with no tags, so the layout is only cleared.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized(this) {
            // True while a rebuild is still owed.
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
    public void setTags(TagsState Tags) {
        this.mTags = Tags;
        synchronized(this) {
            // The OR keeps a pending 0x2.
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
        TagsState tags = mTags;
        List<String> tagsTags = null;

            if ((dirtyFlags & 0x3L) != 0) {
                if (tags != null) {
                    tagsTags = tags.tags;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // rebuild one tag view per entry
                this.tagLayout.removeAllViews();
                // Removing all children first means a rebuild never duplicates tags; a null or
                // empty list leaves the layout empty. For example, tags a and b yield two children
                // in that order.
                if (tagsTags != null && !tagsTags.isEmpty()) {
                    LayoutInflater inflater = LayoutInflater.from(this.tagLayout.getContext());
                    for (String tag : tagsTags) {
                        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
                        // attachToParent is false because the view is added explicitly below,
                        // after its binding has run.
                        ListItemTagBinding tagBinding = (ListItemTagBinding) DataBindingUtil.inflate(inflater,
                                R.layout.list_item_tag, this.tagLayout, false, component);
                        tagBinding.setTag(tag);
                        // Runs the child's binding now instead of waiting for a scheduled pass, so
                        // its text is in place when it is added.
                        tagBinding.executePendingBindings();
                        this.tagLayout.addView(tagBinding.getRoot());
                    }
                }
            }
    }
}
