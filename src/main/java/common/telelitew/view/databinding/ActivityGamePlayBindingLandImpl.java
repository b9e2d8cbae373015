/*
 * Landscape binding for activity_game_play, built when the root tag names the "layout-land"
 * variant. It maps the same eight views as the portrait class into a 9-slot array, with slot 0
 * holding the root. The two classes differ only in slot numbering. The layout has no variables, so
 * binding only clears a dirty flag.
 */
package common.telelitew.view.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.telelitew.view.R;

public class ActivityGamePlayBindingLandImpl extends ActivityGamePlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 7 differ from the portrait class: here the progress bar is 4, the start
        // button 5, the logo 6 and the ads layout 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myWebview, 1);
        sViewsWithIds.put(R.id.layoutLoading, 2);
        sViewsWithIds.put(R.id.myTextViewTitle, 3);
        sViewsWithIds.put(R.id.myProgressBar, 4);
        sViewsWithIds.put(R.id.myButtonStartGame, 5);
        sViewsWithIds.put(R.id.myImageViewLogo, 6);
        sViewsWithIds.put(R.id.myNativeAdsLayout, 7);
        sViewsWithIds.put(R.id.imageClose, 8);
    }

    public ActivityGamePlayBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots, and mapBindings fills each slot from the view with the matching id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGamePlayBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. For example, myButtonStartGame reads
        // slot 5 here, while the portrait class reads slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (common.telelitew.ui.widget.medium.NativeAdsLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[1]
            );
        // Slot 0's tag is cleared after mapping, and the root is then tagged with this binding.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the one bit and calling requestRebind schedules a pass in which
                // executeBindings clears it.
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
        // Every id reports true, but the variable is discarded.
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
            // Clearing the flags is the whole binding pass, since no views depend on variables.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
