/*
 * Abstract binding for a tag cloud. It exposes the FlexboxLayout that the concrete subclass fills
 * from the tag list of the TagsState it holds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.block.TagsState;
import com.google.android.flexbox.FlexboxLayout;

public abstract class TagsBinding extends ViewDataBinding {

    public TagsState mTags;
    public final FlexboxLayout tagLayout;

    public TagsBinding(Object _bindingComponent, View _root, int _localFieldCount, FlexboxLayout tagLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
    }

    public abstract void setTags(TagsState tags);
}
