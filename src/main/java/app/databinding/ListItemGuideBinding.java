/*
 * Shows a guide's title and picture in a list row. setGuide stores the row's model and marks it
 * dirty. When either bit is set, executeBindings clears the bits under the lock, pushes the title
 * to the text view and passes the picture URL to loadImage.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.page.viewmodel.GuideViewModel;
import app.ui.ViewBindingsKt;
import com.apprilfestival.app.R;
import com.brarilor.app.widget.ForegroundImageView;

/**
 * Binding of list_item_guide: a guide's picture and title. Dirty bits: 0x1 a new guide, 0x2 the
 * full pass.
 */
public class ListItemGuideBinding extends ViewDataBinding {

    public GuideViewModel mGuide;
    public final ForegroundImageView pictureView;
    public final TextView titleView;
    public long mDirtyFlags = -1L;

    public ListItemGuideBinding(DataBindingComponent bindingComponent, View root) {
        // No views are found by id: the picture and title views are tagged and land in slots 1 and
        // 2 after the root.
        this(bindingComponent, root, (Object[])
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, null, null));
    }

    private ListItemGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, so the guide is read once per pass and a changed guide
        // needs setGuide again.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.pictureView = (ForegroundImageView) bindings[1];
        this.pictureView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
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

    public void setGuide(GuideViewModel guide) {
        this.mGuide = guide;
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
        GuideViewModel guide = mGuide;
        // A full pass and a new guide both rebind both views.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null guide passes null text, which clears the title.
            TextViewBindingAdapter.setText(this.titleView, guide != null ? guide.title : null);
            // A null guide, or a guide without a picture, hands loadImage a null URL.
            ViewBindingsKt.loadImage(this.pictureView, guide != null ? guide.pictureUrl : null, null);
        }
    }
}
