/*
 * Abstract binding for a video list item. It exposes the count, checkbox, cover image, label row,
 * play icon and title views, and holds the ItemViewModel that the concrete subclass reads to fill
 * them and whose selection it observes.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.item.ItemViewModel;
import com.brarilor.app.widget.ForegroundImageView;

public abstract class VideoItemBinding extends ViewDataBinding {

    /**
     * Null until setItem runs. Its selected LiveData is observed by the subclass.
     */
    public ItemViewModel mItem;
    public final TextView countView;
    public final CheckBox checkBox;
    public final ForegroundImageView coverImage;
    public final LinearLayout labelLayout;
    public final ImageView playIcon;
    public final TextView titleView;

    public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countView, CheckBox checkBox, ForegroundImageView coverImage, LinearLayout labelLayout, ImageView playIcon, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countView = countView;
        this.checkBox = checkBox;
        this.coverImage = coverImage;
        this.labelLayout = labelLayout;
        this.playIcon = playIcon;
        this.titleView = titleView;
    }

    public abstract void setItem(ItemViewModel item);
}
