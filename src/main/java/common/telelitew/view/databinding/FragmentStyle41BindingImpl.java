/*
 * Binds fragment_style_4_1 views to the generated base class. A static table gives eleven view IDs
 * the slots 1 to 11, and mapBindings fills a 12-slot array from the root view. The private
 * constructor casts each slot and passes it to the base class. No data is bound, so the dirty flag
 * only records whether a rebind is pending.
 */
package common.telelitew.view.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.telelitew.view.R;

/**
 * Portrait variant, chosen when the root tag is "layout/fragment_style_4_1_0".
 */
public class FragmentStyle41BindingImpl extends FragmentStyle41Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the array that mapBindings returns, and the constructor's
        // casts read the same indexes. Slot 0 is the root, which needs no ID entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myImageViewbg, 1);
        sViewsWithIds.put(R.id.root, 2);
        sViewsWithIds.put(R.id.myLayoutTop, 3);
        sViewsWithIds.put(R.id.myButtonClose, 4);
        sViewsWithIds.put(R.id.myLayoutBottom, 5);
        sViewsWithIds.put(R.id.myCardViewIcon, 6);
        sViewsWithIds.put(R.id.myImageViewIcon, 7);
        sViewsWithIds.put(R.id.myTextViewTitle, 8);
        sViewsWithIds.put(R.id.ratingBar, 9);
        sViewsWithIds.put(R.id.myTextViewDes, 10);
        sViewsWithIds.put(R.id.myButtonAction, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentStyle41BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root plus the eleven views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentStyle41BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields. The argument order follows the base
        // constructor's parameters, so each cast has to sit in the right position.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RatingBar) bindings[9]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, and setRootTag then links the root
        // view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all bits, narrowing the flags to one and
        // scheduling a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A rebind is pending while any bit remains set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables, so a rebind only clears the dirty flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
