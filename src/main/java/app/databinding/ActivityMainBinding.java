/*
 * Wires activity_main's bottom navigation to the view model, so selecting an item calls its
 * onNavigationItemSelected. The constructor maps the four views, tags the root and queues a full
 * pass, and setViewModel queues another pass under its own bit. executeBindings takes and clears
 * the bits under the lock, then resets the listener if either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.wiring.MainViewModel;
import com.apprilfestival.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of activity_main: the bottom navigation hands its selection to the view model. Dirty
 * bits: 0x1 a new view model, 0x2 the full pass.
 */
public class ActivityMainBinding extends ViewDataBinding {

    /**
     * Views found by id rather than by binding tag, each keyed to its slot in the bindings array:
     * the toolbar is slot 2 and the container slot 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    public MainViewModel mViewModel;
    public final BottomNavigationView bottomNavigation;
    public final Toolbar toolbar;
    public final FrameLayout container;
    public long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: 0 is the root, 1 is the tagged bottom navigation, and 2
        // and 3 come from sViewsWithIds.
        this(bindingComponent, root, (Object[])
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no local fields, so nothing is observed, and changes reach the views only
        // through setViewModel or invalidateAll.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.bottomNavigation = (BottomNavigationView) bindings[1];
        this.bottomNavigation.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.container = (FrameLayout) bindings[3];
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        return false;
    }

    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives while bindings run sets bits
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        // 0x3 covers both bits. A fresh binding that is given a view model holds 0x2 | 0x1 = 0x3,
        // and one pass handles both.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model sets a null listener, which removes the previous one. The method
            // reference binds the view model that was read above.
            this.bottomNavigation.setOnItemSelectedListener(
                    viewModel != null ? viewModel::onNavigationItemSelected : null);
        }
    }
}
