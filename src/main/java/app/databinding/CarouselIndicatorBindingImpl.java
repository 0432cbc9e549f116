/*
 * Shows or hides a carousel's CircleIndicator according to CarouselState.hasMultipleItems.
 * setIndicatorState stores the state and raises dirty bit 0x1, while the constructor and
 * invalidateAll set bit 0x2. executeBindings clears the bits under the lock and updates the
 * indicator when either bit is set. The ViewPager is only located and exposed; nothing here
 * changes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.ViewBindingsKt;
import app.ui.block.CarouselState;
import com.apprilfestival.app.R;

import me.relex.circleindicator.CircleIndicator;

public class CarouselIndicatorBindingImpl extends CarouselIndicatorBinding {

    /**
     * Maps the carousel view id to slot 2 of the bindings array, so mapBindings finds the
     * ViewPager by its id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.carousel, 2);
    }

    /**
     * Bit 0x1 marks a new indicator state and bit 0x2 a full rebind. It is read and written only
     * under this object's lock.
     */
    public long mDirtyFlags = -1L;

    public CarouselIndicatorBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Collects three views: the root at slot 0, the indicator at slot 1 and the pager at slot
        // 2.
        this(bindingComponent, root, (Object[]) 
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CarouselIndicatorBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (ViewPager) bindings[2], (CircleIndicator) bindings[1]);
        this.indicator.setTag(null);
        ConstraintLayout bindingComponent0 = (ConstraintLayout) bindings[0];
        bindingComponent0.setTag(null);
        // Registers this binding on the root view so it can be fetched from that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Forces the first executeBindings to run even though no state is set yet; with a null
            // state it passes false to setVisible.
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
    public void setIndicatorState(CarouselState IndicatorState) {
        this.mIndicatorState = IndicatorState;
        synchronized(this) {
            // Ors the bit in rather than assigning it, so a pending full rebind (0x2) is not lost.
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
            // Copies and resets the flags under the lock, so a setter that runs during this pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarouselState indicatorState = mIndicatorState;
        boolean indicatorStateHasMultipleItems = false;

            // Mask 0x3 covers both bits: flags 0x1 after a setter and 0x2 after invalidateAll both
            // pass.
            if ((dirtyFlags & 0x3L) != 0) {
                if (indicatorState != null) {
                    indicatorStateHasMultipleItems = indicatorState.hasMultipleItems;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                ViewBindingsKt.setVisible(this.indicator, indicatorStateHasMultipleItems);
            }
    }
}
