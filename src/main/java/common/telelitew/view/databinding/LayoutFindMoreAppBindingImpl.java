/*
 * Builds the single binding for layout_find_more_app and keeps the loading widget's theme in step
 * with darkTheme. All changes flow through one dirty-flag word. setVariable and setDarkTheme set
 * bit 0, invalidateAll sets bit 1, and requestRebind schedules executeBindings. executeBindings
 * takes and clears the flags under the lock, then calls the theme adapter if either bit was set.
 * The root FrameLayout is kept privately; the other three views go to the base class.
 */
package common.telelitew.view.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.telelitew.view.BR;
import common.telelitew.view.R;

/**
 * Single variant of layout_find_more_app. myLoadingWidget is tagged "binding_1" because darkTheme
 * is bound to it; the other two views are found by id.
 */
public class LayoutFindMoreAppBindingImpl extends LayoutFindMoreAppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_container, 2);
        sViewsWithIds.put(R.id.recycleview, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutFindMoreAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: 0 for the root, 1 for the tagged loading widget, and 2 and 3
        // for the two ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFindMoreAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (common.telelitew.ui.widget.LoadingWidget) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myLoadingWidget.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is darkTheme, bit 1 the initial full bind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.darkTheme == variableId) {
            // The cast unboxes the value, so a null variable throws NullPointerException instead
            // of setting false.
            setDarkTheme((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDarkTheme(boolean DarkTheme) {
        // The field is written before the flag is raised, so the rebind that the flag schedules
        // reads the new value.
        this.mDarkTheme = DarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.darkTheme);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step matters for concurrent changes. A
            // setDarkTheme that arrives during this binding raises a fresh bit and schedules
            // another pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        boolean darkTheme = mDarkTheme;
        // 0x3 covers both bits. For example, setDarkTheme(true) after the first bind leaves the
        // flags at 0x1; 0x1 & 0x3 is non-zero, so the adapter runs again.
        if ((dirtyFlags & 0x3L) != 0) {
            // MoreAdsTheme="@{darkTheme}" through the static binding adapter.
            common.telelitew.ui.widget.more.utils.MoreBidingAdapterKt.setMoreAdsTheme(this.myLoadingWidget, darkTheme);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
