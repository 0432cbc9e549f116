/*
 * Renders ContentState.htmlText into the layout's only view, a TextView. setDescription sets dirty
 * bit 0x1, and the constructor or invalidateAll set 0x2. executeBindings updates the text on
 * either bit but installs the link movement method only on 0x2, because that step does not depend
 * on the state.
 */
package app.databinding;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.block.ContentState;
import com.apprilfestival.app.R;

public class DescriptionBindingImpl extends DescriptionBinding {

    public long mDirtyFlags = -1L;
    /**
     * The root view itself, taken from slot 0 of a one-view bindings array.
     */
    public final TextView textView;

    public DescriptionBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // No id map is passed; the single view is found at slot 0.
        this(bindingComponent, root, (Object[]) 
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 1, null, null));
    }

    private DescriptionBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        TextView bindingComponent0 = (TextView) bindings[0];
        this.textView = bindingComponent0;
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 also triggers the one-time link handler setup in executeBindings.
            mDirtyFlags = 0x2L;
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
    public void setDescription(ContentState Description) {
        this.mDescription = Description;
        synchronized(this) {
            // OR rather than assignment, so a pending 0x2 still installs the movement method.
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
            // Copies and clears under the lock, so a setter running concurrently causes another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentState description = mDescription;
        // Stays null when no description is set, and that null is passed to setText.
        Spanned descriptionHtmlText = null;

            if ((dirtyFlags & 0x3L) != 0) {
                if (description != null) {
                    descriptionHtmlText = description.htmlText;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                TextBindingAdapter.setText(this.textView, descriptionHtmlText);
            }
            // For example, flags 0x1 after setDescription skip this step, while 0x2 or 0x3 after
            // construction apply it.
            if ((dirtyFlags & 0x2L) != 0) {
                // makes links in the text clickable
                this.textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
    }
}
