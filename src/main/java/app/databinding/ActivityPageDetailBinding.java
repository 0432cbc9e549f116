/*
 * Drives the detail screen's loading and error views from the LiveData vm.state; the other six
 * views are only exposed for code outside the binding. setVm and a posted state each set a dirty
 * bit and lead to a rebind. Each pass re-registers vm.state, reads its current value and hands
 * that single value to both showState and showError.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.ui.ViewBindingsKt;
import app.wiring.PageDetailViewModel;
import com.apprilfestival.app.R;
import com.brarilor.app.widget.LoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import me.relex.circleindicator.CircleIndicator;
import ui.ViewState;

/**
 * Binding of activity_page_detail: the detail screen, with the load state of vm.state (observed
 * as local field 0). Dirty bits: 0x1 vm.state changed, 0x2 a new vm, 0x4 the full pass.
 */
public class ActivityPageDetailBinding extends ViewDataBinding {

    /**
     * Slots 3 to 8 are found by id. Slots 1 and 2, the loading and error views, are found by
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.carousel_container, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.action_button, 8);
    }

    public PageDetailViewModel mVm;
    public final AppBarLayout appBar;
    public final FrameLayout carouselContainer;
    public final ViewPager viewPager;
    public final CircleIndicator tabLayout;
    public final Toolbar toolbar;
    public final MaterialButton actionButton;
    public final LoadingView loadingView;
    public final TextView errorView;
    public long mDirtyFlags = -1L;

    public ActivityPageDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root, the two tagged views and the six ids above.
        this(bindingComponent, root, (Object[])
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityPageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the observed vm.state.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.loadingView = (LoadingView) bindings[1];
        this.loadingView.setTag(null);
        this.errorView = (TextView) bindings[2];
        this.errorView.setTag(null);
        this.appBar = (AppBarLayout) bindings[3];
        this.carouselContainer = (FrameLayout) bindings[4];
        this.viewPager = (ViewPager) bindings[5];
        this.tabLayout = (CircleIndicator) bindings[6];
        this.toolbar = (Toolbar) bindings[7];
        this.actionButton = (MaterialButton) bindings[8];
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, vm.state, is observed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                // Only the bit is set here; returning true is what makes the base class schedule
                // the rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public PageDetailViewModel getVm() {
        return mVm;
    }

    public void setVm(PageDetailViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageDetailViewModel vm = mVm;
        // A posted state sets only 0x1 and a new vm sets only 0x2. Either of them, or the full
        // pass, rebinds the whole state.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<ViewState> vmState = vm != null ? vm.state : null;
            // Re-registering on every pass moves the observer to the current vm's state, and drops
            // it when vm or its state is null. The LiveData is observed only once a lifecycle
            // owner is set on the binding.
            updateLiveDataRegistration(0, vmState);
            ViewState state = vmState != null ? vmState.getValue() : null;
            // No state yet leaves the loading view as it is.
            ViewBindingsKt.showState(this.loadingView, state);
            // showError gets the same snapshot as showState, so both views agree on one state,
            // including when it is null.
            ViewBindingsKt.showError(this.errorView, state);
        }
    }
}
