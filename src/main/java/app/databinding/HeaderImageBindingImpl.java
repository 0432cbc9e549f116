/*
 * Shows a header picture: the cover image loads PictureState.url, and a label TextView shows
 * PictureState.title. The same title also drives the label's visibility. setHeader marks dirty bit
 * 0x1, and construction and invalidateAll mark 0x2. executeBindings makes all three view calls
 * whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.ViewBindingsKt;
import app.ui.block.PictureState;
import com.brarilor.app.widget.ForegroundImageView;
import com.apprilfestival.app.R;

public class HeaderImageBindingImpl extends HeaderImageBinding {

    public long mDirtyFlags = -1L;
    /**
     * Label view at slot 2. It is held only by this class, not by the abstract type.
     */
    public final TextView labelView;

    public HeaderImageBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Three views located by position, with no id map: root at 0, cover at 1, label at 2.
        this(bindingComponent, root, (Object[]) 
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, null, null));
    }

    private HeaderImageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ForegroundImageView) bindings[1]);
        ConstraintLayout bindingComponent0 = (ConstraintLayout) bindings[0];
        bindingComponent0.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        this.coverImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The first pass runs with no header, passing a null label and a null url.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed every bit.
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
    public void setHeader(PictureState Header) {
        this.mHeader = Header;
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
        PictureState header = mHeader;
        String headerUrl = null;
        String headerLabel = null;

            if ((dirtyFlags & 0x3L) != 0) {
                if (header != null) {
                    headerLabel = header.title;
                    headerUrl = header.url;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                TextBindingAdapter.setText(this.labelView, headerLabel);
                // The same string decides visibility, so a null title both clears the text and is
                // passed to setVisible.
                ViewBindingsKt.setVisible(this.labelView, headerLabel);
                // No extra drawable is supplied for the cover; the third argument is null.
                ViewBindingsKt.loadImage(this.coverImage, headerUrl,
                        null);
            }
    }
}
