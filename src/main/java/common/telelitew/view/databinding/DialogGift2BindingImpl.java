/*
 * Concrete binding for dialog_gift_2. mapBindings fills a 4-slot array: slot 0 is the root
 * LinearLayout and slots 1 to 3 are the three id'd views. The root has no public field in the
 * superclass, so it is kept privately as mboundView0. No variables exist, so a binding pass only
 * clears the dirty flag.
 */
package common.telelitew.view.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.telelitew.view.R;

public class DialogGift2BindingImpl extends DialogGift2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers here line up with the superclass parameter order: gift layout, ads
        // layout, reload button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.giftAnimLayout, 1);
        sViewsWithIds.put(R.id.myNativeAdsLayout, 2);
        sViewsWithIds.put(R.id.reloadAds, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogGift2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root plus three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogGift2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (common.telelitew.ui.widget.GiftAnimationLayout) bindings[1]
            , (common.telelitew.ui.widget.medium.NativeAdsLayout) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            );
        // The root is read after the superclass call because Java requires super() to come first.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once it has served to choose this class, and setRootTag then
        // ties the root to the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the binding dirty, and requestRebind schedules the pass that
                // clears it.
                mDirtyFlags = 0x1L;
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
        // It returns true for any id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, the pass ends once the flags reach 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
