/*
 * Fills a video card from an ItemViewModel and keeps its checkbox in step with the item's selected
 * LiveData. Three dirty bits drive it: 0x1 when that LiveData reports a change, 0x2 when setItem
 * supplies a new item, and 0x4 for construction and invalidateAll. executeBindings reads the
 * item's plain fields only on 0x2 or 0x4, but it re-registers and reads the selected LiveData on
 * any bit. A selection change therefore updates just the checkbox.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapter;
import app.ui.ViewBindingsKt;
import app.ui.item.ItemViewModel;
import com.brarilor.app.data.model.Label;
import com.brarilor.app.data.model.item.VideoItem;
import com.brarilor.app.widget.ForegroundImageView;
import com.apprilfestival.app.R;
import logging.Logger;
import res.DrawableLoader;

public class VideoItemBindingImpl extends VideoItemBinding {

    /**
     * Shows the item's duration; slot 6.
     */
    public final TextView countView0;
    /**
     * Shows the item's date; slot 9.
     */
    public final TextView dateView;
    /**
     * Shows the item's subtitle; slot 5.
     */
    public final TextView subtitleView;
    /**
     * Bit 0x1 means the selection changed, 0x2 a new item and 0x4 a full rebind. It is guarded by
     * this object's lock.
     */
    public long mDirtyFlags = -1L;

    public VideoItemBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Ten views located by position, slots 0 to 9, with no id map.
        this(bindingComponent, root, (Object[]) 
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 10, null, null));
    }

    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 1 reserves the one observer slot used for item.selected.
        super(bindingComponent, root, 1, (TextView) bindings[3], (CheckBox) bindings[2], (ForegroundImageView) bindings[1], (LinearLayout) bindings[8], (ImageView) bindings[7], (TextView) bindings[4]);
        this.countView.setTag(null);
        this.checkBox.setTag(null);
        this.coverImage.setTag(null);
        this.labelLayout.setTag(null);
        ConstraintLayout bindingComponent0 = (ConstraintLayout) bindings[0];
        bindingComponent0.setTag(null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.countView0 = (TextView) bindings[6];
        this.countView0.setTag(null);
        this.dateView = (TextView) bindings[9];
        this.dateView.setTag(null);
        this.playIcon.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Sets only the full-rebind bit; masks 0x7 and 0x6 both include it, so the first pass
            // applies everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the three bits remains.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public  void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the selected LiveData registered in executeBindings; changes from any other
        // slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemSelected((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemSelected(LiveData<Boolean> ItemSelected, int fieldId) {
        // fieldId 0 marks a change to the observed value; returning true lets the base class
        // request a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(ItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps pending 0x1 or 0x4 bits.
            mDirtyFlags |= 0x2L;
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
        ItemViewModel item = mItem;
        String itemDate = null;
        String itemCount = null;
        boolean itemShowCheckBox = false;
        String itemCoverUrl = null;
        int itemAspectRatioRes = 0;
        Label itemLabel = null;
        String itemTitle = null;
        String itemDuration = null;
        String itemSubtitle = null;
        boolean itemVideoNotNull = false;
        // set whenever the item itself was rebound
        boolean durationVisible = false;
        // Unboxed selection; false when there is no item, no LiveData or a null value.
        boolean itemSelectedGetValueBoolean = false;

        // Any bit enters this block; for example, flags 0x1 alone skip the field block below but
        // still refresh the selection.
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x6 selects passes for a new item or a full rebind. On a selection-only pass (0x1)
            // these locals keep their defaults but are not applied, because the apply block uses
            // the same mask.
            if ((dirtyFlags & 0x6L) != 0) {
                VideoItem itemVideo = null;
                if (item != null) {
                    itemVideo = item.video;
                    itemDate = item.date;
                    itemCount = item.count;
                    itemShowCheckBox = item.showCheckBox;
                    itemCoverUrl = item.coverUrl;
                    itemAspectRatioRes = item.aspectRatioRes;
                    itemLabel = item.label;
                    itemTitle = item.title;
                    itemDuration = item.duration;
                    itemSubtitle = item.subtitle;
                }
                // True when the item has a video; false when the item is null.
                itemVideoNotNull = itemVideo != null;
                durationVisible = itemDuration != null;
            }

            // Read on every pass, so swapping items moves the observer registration to the new
            // item's LiveData.
            LiveData<Boolean> itemSelected = null;
            if (item != null) {
                itemSelected = item.selected;
            }
            // observe item.selected as local field 0
            updateLiveDataRegistration(0, itemSelected);
            Boolean itemSelectedGetValue = null;
            if (itemSelected != null) {
                itemSelectedGetValue = itemSelected.getValue();
            }
            // A null value or a missing LiveData counts as unchecked.
            itemSelectedGetValueBoolean = itemSelectedGetValue != null && itemSelectedGetValue;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.countView, itemCount);
            ViewBindingsKt.setVisible(this.countView, itemCount);
            ViewBindingsKt.setVisible(this.checkBox, itemShowCheckBox);
            // 0 means no ratio resource, which leaves the cover's current ratio as it is.
            if (itemAspectRatioRes != 0) {
                ViewGroup.LayoutParams layoutParams = this.coverImage.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) layoutParams;
                    // The string resource supplies the ratio text, for example 16:9.
                    constraintParams.dimensionRatio = this.coverImage.getResources().getString(itemAspectRatioRes);
                    // Reassigning the params is what makes the view pick up the new ratio.
                    this.coverImage.setLayoutParams(constraintParams);
                } else {
                    // A cover outside a ConstraintLayout keeps its size, and the mismatch is only
                    // logged.
                    Logger.INSTANCE.log("Cannot set ratio. View has to be a child of ConstraintLayout");
                }
            }
            // Passes a top gradient drawable from resources as the extra argument each time the
            // fields are applied.
            ViewBindingsKt.loadImage(this.coverImage, itemCoverUrl,
                    DrawableLoader.getDrawable(this.coverImage.getContext(), R.drawable.overlay_gradient_top));
            // Only visibility is bound; the label's contents are not set here.
            ViewBindingsKt.setVisible(this.labelLayout, itemLabel);
            TextBindingAdapter.setText(this.subtitleView, itemSubtitle);
            ViewBindingsKt.setVisible(this.subtitleView, itemSubtitle);
            TextBindingAdapter.setText(this.countView0, itemDuration);
            // Duration visibility uses the precomputed non-null test, whereas the other views pass
            // their string.
            ViewBindingsKt.setVisible(this.countView0, durationVisible);
            TextBindingAdapter.setText(this.dateView, itemDate);
            ViewBindingsKt.setVisible(this.dateView, itemDate);
            // The play icon shows only for items with a video.
            ViewBindingsKt.setVisible(this.playIcon, itemVideoNotNull);
            TextBindingAdapter.setText(this.titleView, itemTitle);
            ViewBindingsKt.setVisible(this.titleView, itemTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Writes only when the view differs from the LiveData value, for example when a tap
            // has already toggled the box to match.
            if (this.checkBox.isChecked() != itemSelectedGetValueBoolean) {
                this.checkBox.setChecked(itemSelectedGetValueBoolean);
            }
        }
    }
}
