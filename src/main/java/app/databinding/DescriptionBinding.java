/*
 * Abstract binding for an HTML description block. It holds the ContentState that the concrete
 * subclass renders into its single TextView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.block.ContentState;

public abstract class DescriptionBinding extends ViewDataBinding {

    public ContentState mDescription;

    public DescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDescription(ContentState description);
}
