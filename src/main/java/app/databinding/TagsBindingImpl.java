package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.block.TagsState;
import com.apprilfestival.app.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Dirty bits: 0x1 means new tags were set, 0x2 is the full pass from the constructor or h(); both
 * rebuild the tag views from scratch.
 */
public class TagsBindingImpl extends TagsBinding {

    public long mDirtyFlags = -1L;

    public TagsBindingImpl(androidx.databinding.e_2 bindingComponent, View root) {
        // Indexes 0 and 1 are used, so the count is 2.
        this(bindingComponent, root, (Object[]) 
                ViewDataBinding.k(
                        bindingComponent, root, 2, null, null));
    }

    private TagsBindingImpl(androidx.databinding.e_2 bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (FlexboxLayout) bindings[1]);
        LinearLayout bindingComponent0 = (LinearLayout) bindings[0];
        bindingComponent0.setTag(null);
        this.tagLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        o();
    }

    @Override
    public  boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public  void h() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        o();
    }

    @Override
    public boolean l(int localFieldId, Object object, int fieldId) {
        return false ;
    }

    @Override
    public void setTags(TagsState Tags) {
        this.mTags = Tags;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property change notification
        a(3);
        o();
    }

    @Override
    public void c() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagsState tags = mTags;
        List<String> tagsTags = null;

            if ((dirtyFlags & 0x3L) != 0) {
                if (tags != null) {
                    // A null state leaves the list null, which the rebuild below treats like an
                    // empty list.
                    tagsTags = tags.tags;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // rebuild one tag view per entry
                this.tagLayout.removeAllViews();
                // A null or empty list leaves the layout with no children, since they were already
                // removed above.
                if (tagsTags != null && !tagsTags.isEmpty()) {
                    // One inflater serves every tag in this pass.
                    LayoutInflater inflater = LayoutInflater.from(this.tagLayout.getContext());
                    for (String tag : tagsTags) {
                        androidx.databinding.d component = androidx.databinding.f_2.a;
                        // Inflated with attach set to false, then added by hand once the tag text
                        // is set.
                        TagItemBinding tagBinding = (TagItemBinding) androidx.databinding.f_2.e(inflater,
                                R.layout.list_item_tag, this.tagLayout, false, ViewDataBinding.b(null));
                        tagBinding.setTag(tag);
                        tagBinding.e();
                        this.tagLayout.addView(tagBinding.e);
                    }
                }
            }
    }
}
