/*
 * Shows one PictureState's image in a ForegroundImageView that is the layout root. setPicture
 * stores the picture and marks bit 0x1. When either bit was set, executeBindings reads and clears
 * the bits under the lock and hands the picture's URL to loadImage.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewBindingsKt;
import app.ui.block.PictureState;
import com.apprilfestival.app.R;
import com.brarilor.app.widget.ForegroundImageView;

/**
 * Binding of pager_item_picture: one picture of a header or carousel. Dirty bits: 0x1 a new
 * picture, 0x2 the full pass.
 */
public class PagerItemPictureBinding extends ViewDataBinding {

    public PictureState mPicture;
    public final ForegroundImageView imageView;
    public long mDirtyFlags = -1L;

    public PagerItemPictureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, (Object[])
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 1, null, null));
    }

    private PagerItemPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A single slot: the image view is the root.
        this.imageView = (ForegroundImageView) bindings[0];
        this.imageView.setTag(null);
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
        // Returns false for every id, so the picture is set only through setPicture.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPicture(PictureState picture) {
        this.mPicture = picture;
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
        PictureState picture = mPicture;
        // For example, a new binding given a picture before its first pass holds 0x2 | 0x1 = 0x3
        // and loads the image once.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null picture, which PageBlockAdapter passes for non-picture blocks, loads a null
            // URL.
            ViewBindingsKt.loadImage(this.imageView, picture != null ? picture.url : null, null);
        }
    }
}
