/*
 * Abstract binding for a titled horizontal list. It exposes the RecyclerView, a ViewAnimator, an
 * empty-state text and the title text, and holds the HorizontalListState that the concrete
 * subclass writes in setContent and reads when rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.block.HorizontalListState;
import com.google.android.material.button.MaterialButton;

public abstract class ContentListBinding extends ViewDataBinding {

    /**
     * Current list state, null until setContent runs. Only its title and card height are read when
     * binding.
     */
    public HorizontalListState mContent;
    public final RecyclerView recyclerView;
    public final ViewAnimator animator;
    public final TextView emptyView;
    public final TextView textView;

    public ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ViewAnimator animator, TextView emptyView, MaterialButton showMoreButton, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.animator = animator;
        this.emptyView = emptyView;
        this.textView = textView;
    }

    public abstract void setContent(HorizontalListState content);
}
