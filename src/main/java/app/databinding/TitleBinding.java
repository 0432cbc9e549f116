/*
 * Abstract binding for a title block. It holds the HeaderState whose text and text size the
 * concrete subclass applies.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.block.HeaderState;

public abstract class TitleBinding extends ViewDataBinding {

    public HeaderState mTitle;

    public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitle(HeaderState title);
}
