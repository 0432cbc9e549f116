/*
 * Binds a horizontal list block: the RecyclerView's height comes from the state's cardHeightRes
 * and the title text from its title. setContent records the state under dirty bit 0x1, and the
 * constructor and invalidateAll use bit 0x2. executeBindings consumes the bits and pushes both
 * values. The animator, the empty view and the show-more button are located but never written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapter;
import app.ui.ViewBindingsKt;
import app.ui.block.HorizontalListState;
import com.apprilfestival.app.R;
import com.google.android.material.button.MaterialButton;

public class ContentListBindingImpl extends ContentListBinding {

    /**
     * Views found by id go to slots 3, 4 and 5 of the bindings array; the root, the title and the
     * list come from slots 0, 1 and 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.show_more, 3);
        sViewsWithIds.put(R.id.carousel_container, 4);
        sViewsWithIds.put(R.id.empty, 5);
    }

    /**
     * Bit 0x1 means new content and bit 0x2 a full rebind. It is guarded by this object's lock.
     */
    public long mDirtyFlags = -1L;

    public ContentListBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, (Object[]) 
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ContentListBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order: RecyclerView 2, ViewAnimator 4 (the carousel_container id), empty TextView
        // 5, show-more button 3, title 1.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (ViewAnimator) bindings[4], (TextView) bindings[5], (MaterialButton) bindings[3], (TextView) bindings[1]);
        this.recyclerView.setTag(null);
        ConstraintLayout bindingComponent0 = (ConstraintLayout) bindings[0];
        bindingComponent0.setTag(null);
        this.emptyView.setTag(null);
        this.textView.setTag(null);
        // Lets the binding be fetched from the root view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Makes the first pass run with null content, so a height of 0 and a null title are
            // applied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a bind is still owed.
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
    public void setContent(HorizontalListState Content) {
        this.mContent = Content;
        synchronized(this) {
            // The OR keeps an already pending 0x2 full rebind.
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
            dirtyFlags = mDirtyFlags;
            // Resets under the lock, so setters called after this point schedule another pass.
            mDirtyFlags = 0;
        }
        HorizontalListState content = mContent;
        String contentTitle = null;
        // Stays 0 when content is null, and setHeightRes then receives 0.
        int contentCardHeightRes = 0;

            // Either dirty bit (mask 0x3) triggers reading and applying; for example, setContent
            // alone leaves flags at 0x1, which passes.
            if ((dirtyFlags & 0x3L) != 0) {
                if (content != null) {
                    contentCardHeightRes = content.cardHeightRes;
                    contentTitle = content.title;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                ViewBindingsKt.setHeightRes(this.recyclerView, contentCardHeightRes);
                TextBindingAdapter.setText(this.textView, contentTitle);
            }
    }
}
