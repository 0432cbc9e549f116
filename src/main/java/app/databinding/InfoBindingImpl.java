/*
 * Spreads a ContactState over six views: an address text with a linked action button, a phone row
 * and an email row. Each optional row's LinearLayout takes its visibility from the same string it
 * shows, and that string is also linkified. setDetail raises dirty bit 0x1, and construction and
 * invalidateAll raise 0x2. executeBindings applies every view when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.ViewBindingsKt;
import app.ui.block.ContactState;
import com.apprilfestival.app.R;

public class InfoBindingImpl extends InfoBinding {

    /**
     * Bit 0x1 means a new detail and bit 0x2 a full rebind. It is guarded by this object's lock.
     */
    public long mDirtyFlags = -1L;
    /**
     * Shows ContactState.address (slot 1).
     */
    public final TextView nameView;
    /**
     * Linkified with ContactState.singleLineAddress (slot 2).
     */
    public final Button actionButton;
    /**
     * Phone row; its visibility follows ContactState.phone (slot 3).
     */
    public final LinearLayout detailsLayout;
    public final TextView valueView;
    public final LinearLayout footerLayout;
    public final TextView linkView;

    public InfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven views located by position, slots 0 to 6, with no id map.
        this(bindingComponent, root, (Object[]) 
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 7, null, null));
    }

    private InfoBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        LinearLayout bindingComponent0 = (LinearLayout) bindings[0];
        bindingComponent0.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[3];
        this.detailsLayout.setTag(null);
        this.valueView = (TextView) bindings[4];
        this.valueView.setTag(null);
        this.footerLayout = (LinearLayout) bindings[5];
        this.footerLayout.setTag(null);
        this.linkView = (TextView) bindings[6];
        this.linkView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The first pass runs with no detail, so every text and visibility input is null.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains.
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
    public void setDetail(ContactState Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            // The OR preserves a pending full rebind.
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
            // Copies and clears under the lock; a setter called during the pass triggers another
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactState detail = mDetail;
        String detailName = null;
        String detailMapUrl = null;
        String detailPhone = null;
        String detailEmail = null;

            if ((dirtyFlags & 0x3L) != 0) {
                if (detail != null) {
                    // The action button receives the one-line address, while the name view
                    // receives address.
                    detailMapUrl = detail.singleLineAddress;
                    detailName = detail.address;
                    detailEmail = detail.email;
                    detailPhone = detail.phone;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                TextBindingAdapter.setText(this.nameView, detailName);
                ViewBindingsKt.linkify(this.actionButton, detailMapUrl);
                // Phone row: the layout's visibility, the value text and its link all come from
                // phone, so a null phone passes null to all three calls.
                ViewBindingsKt.setVisible(this.detailsLayout, detailPhone);
                TextBindingAdapter.setText(this.valueView, detailPhone);
                ViewBindingsKt.linkify(this.valueView, detailPhone);
                // Same pattern for email, using footerLayout and linkView.
                ViewBindingsKt.setVisible(this.footerLayout, detailEmail);
                TextBindingAdapter.setText(this.linkView, detailEmail);
                ViewBindingsKt.linkify(this.linkView, detailEmail);
            }
    }
}
