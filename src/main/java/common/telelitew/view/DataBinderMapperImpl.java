/*
 * Tells the data binding runtime which binding class to build for each of five layouts.
 * getDataBinder first turns the layout resource id into a small internal constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then compares the root view's tag string to pick the portrait or
 * "layout-land" implementation. getLayoutId runs the other way, from a tag string to a resource
 * id, and convertBrIdToString turns a BR id into its name. collectDependencies chains in the
 * library's base-adapters mapper.
 */
package common.telelitew.view;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import common.telelitew.view.databinding.ActivityGamePlayBindingImpl;
import common.telelitew.view.databinding.ActivityGamePlayBindingLandImpl;
import common.telelitew.view.databinding.DialogGift2BindingImpl;
import common.telelitew.view.databinding.FragmentStyle41BindingImpl;
import common.telelitew.view.databinding.FragmentStyle41BindingLandImpl;
import common.telelitew.view.databinding.LayoutCustomDialogBindingImpl;
import common.telelitew.view.databinding.LayoutCustomDialogBindingLandImpl;
import common.telelitew.view.databinding.LayoutFindMoreAppBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYGAMEPLAY = 1;

  private static final int LAYOUT_DIALOGGIFT2 = 2;

  private static final int LAYOUT_FRAGMENTSTYLE41 = 3;

  private static final int LAYOUT_LAYOUTCUSTOMDIALOG = 4;

  private static final int LAYOUT_LAYOUTFINDMOREAPP = 5;

  /**
   * It is sized for the five layouts below, and each entry maps a resource id to one of the
   * constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(common.telelitew.view.R.layout.activity_game_play, LAYOUT_ACTIVITYGAMEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(common.telelitew.view.R.layout.dialog_gift_2, LAYOUT_DIALOGGIFT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(common.telelitew.view.R.layout.fragment_style_4_1, LAYOUT_FRAGMENTSTYLE41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(common.telelitew.view.R.layout.layout_custom_dialog, LAYOUT_LAYOUTCUSTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(common.telelitew.view.R.layout.layout_find_more_app, LAYOUT_LAYOUTFINDMOREAPP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a resource id for a layout not listed gives 0, skips the whole block and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag reads "layout/<name>_0" or "layout-land/<name>_0" and records which resource
      // variant was inflated, which is what chooses the Impl or LandImpl class.
      final Object tag = view.getTag();
      if(tag == null) {
        // A view from a known layout without a tag cannot be matched to a variant, so this fails
        // hard instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGAMEPLAY: {
          if ("layout/activity_game_play_0".equals(tag)) {
            return new ActivityGamePlayBindingImpl(component, view);
          }
          if ("layout-land/activity_game_play_0".equals(tag)) {
            return new ActivityGamePlayBindingLandImpl(component, view);
          }
          // A known layout whose tag matches neither variant throws here and never reaches the
          // null return.
          throw new IllegalArgumentException("The tag for activity_game_play is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFT2: {
          // This layout and layout_find_more_app have only the portrait variant, so there is a
          // single tag to test.
          if ("layout/dialog_gift_2_0".equals(tag)) {
            return new DialogGift2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTYLE41: {
          if ("layout-land/fragment_style_4_1_0".equals(tag)) {
            return new FragmentStyle41BindingLandImpl(component, view);
          }
          if ("layout/fragment_style_4_1_0".equals(tag)) {
            return new FragmentStyle41BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_style_4_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMDIALOG: {
          if ("layout-land/layout_custom_dialog_0".equals(tag)) {
            return new LayoutCustomDialogBindingLandImpl(component, view);
          }
          if ("layout/layout_custom_dialog_0".equals(tag)) {
            return new LayoutCustomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFINDMOREAPP: {
          if ("layout/layout_find_more_app_0".equals(tag)) {
            return new LayoutFindMoreAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_find_more_app is invalid. Received: " + tag);
        }
      }
    }
    // Null is only reached for layout ids missing from the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, both "layout/activity_game_play_0" and "layout-land/activity_game_play_0" give
    // R.layout.activity_game_play, because the variants share one resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag that is not in the table gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 or 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper from the data binding library is the single dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps BR ids to their names, and it must be kept in step with the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "darkTheme");
    }
  }

  /**
   * It is keyed by the full tag string and sized for the eight tags listed, two of the layouts
   * having a single variant.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_game_play_0", common.telelitew.view.R.layout.activity_game_play);
      sKeys.put("layout-land/activity_game_play_0", common.telelitew.view.R.layout.activity_game_play);
      sKeys.put("layout/dialog_gift_2_0", common.telelitew.view.R.layout.dialog_gift_2);
      sKeys.put("layout-land/fragment_style_4_1_0", common.telelitew.view.R.layout.fragment_style_4_1);
      sKeys.put("layout/fragment_style_4_1_0", common.telelitew.view.R.layout.fragment_style_4_1);
      sKeys.put("layout-land/layout_custom_dialog_0", common.telelitew.view.R.layout.layout_custom_dialog);
      sKeys.put("layout/layout_custom_dialog_0", common.telelitew.view.R.layout.layout_custom_dialog);
      sKeys.put("layout/layout_find_more_app_0", common.telelitew.view.R.layout.layout_find_more_app);
    }
  }
}
