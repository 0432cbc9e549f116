/*
 * Abstract binding that exposes a carousel's pager and its circle indicator and holds the carousel
 * state. Concrete subclasses supply setIndicatorState, which stores the state and schedules a view
 * update.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.block.CarouselState;
import me.relex.circleindicator.CircleIndicator;

public abstract class CarouselIndicatorBinding extends ViewDataBinding {

    /**
     * Last state passed to setIndicatorState, or null before any call. It is read on each binding
     * pass.
     */
    public CarouselState mIndicatorState;
    public final ViewPager viewPager;
    public final CircleIndicator indicator;

    public CarouselIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager, CircleIndicator indicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.indicator = indicator;
    }

    public abstract void setIndicatorState(CarouselState indicatorState);
}
