/*
 * Abstract binding for a header picture. It exposes the cover image view and holds the
 * PictureState whose title and url the concrete subclass applies.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.block.PictureState;
import com.brarilor.app.widget.ForegroundImageView;

public abstract class HeaderImageBinding extends ViewDataBinding {

    /**
     * Null until setHeader runs; after that it is read on each binding pass.
     */
    public PictureState mHeader;
    public final ForegroundImageView coverImage;

    public HeaderImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ForegroundImageView coverImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
    }

    public abstract void setHeader(PictureState header);
}
