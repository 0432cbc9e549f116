/*
 * Abstract binding for a contact block. It holds the ContactState that its concrete subclass
 * spreads across address, phone and email views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.block.ContactState;

public abstract class InfoBinding extends ViewDataBinding {

    public ContactState mDetail;

    public InfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDetail(ContactState detail);
}
