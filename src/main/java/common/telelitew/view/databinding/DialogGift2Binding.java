/*
 * Abstract binding for the dialog_gift_2 layout, holding its gift animation layout, native ads
 * layout and reload button as final fields. The inflate overloads go through
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap an existing view.
 * The overloads that take no component forward with DataBindingUtil's default component.
 */
package common.telelitew.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import common.telelitew.ui.widget.GiftAnimationLayout;
import common.telelitew.ui.widget.medium.NativeAdsLayout;
import common.telelitew.view.R;

public abstract class DialogGift2Binding extends ViewDataBinding {
  @NonNull
  public final GiftAnimationLayout giftAnimLayout;

  @NonNull
  public final NativeAdsLayout myNativeAdsLayout;

  @NonNull
  public final ImageButton reloadAds;

  /**
   * The views are found by the concrete subclass and handed in already cast, and the subclass
   * passes 0 for the local field count.
   */
  protected DialogGift2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      GiftAnimationLayout giftAnimLayout, NativeAdsLayout myNativeAdsLayout,
      ImageButton reloadAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftAnimLayout = giftAnimLayout;
    this.myNativeAdsLayout = myNativeAdsLayout;
    this.reloadAds = reloadAds;
  }

  @NonNull
  public static DialogGift2Binding inflate(@NonNull LayoutInflater inflater) {
    // This forwards to the deprecated overload so that the inflation logic lives in one place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGift2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters from the XML root are not resolved against a
    // container, and the view is returned unattached.
    return ViewDataBinding.<DialogGift2Binding>inflateInternal(inflater, R.layout.dialog_gift_2, null, false, component);
  }

  @NonNull
  public static DialogGift2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGift2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same inflation is used with a parent, and attachToRoot decides whether the new view is
    // added to it.
    return ViewDataBinding.<DialogGift2Binding>inflateInternal(inflater, R.layout.dialog_gift_2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGift2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGift2Binding bind(@NonNull View view, @Nullable Object component) {
    // There is only a portrait variant, so the view's tag must be "layout/dialog_gift_2_0", or the
    // mapper rejects it.
    return (DialogGift2Binding)bind(component, view, R.layout.dialog_gift_2);
  }
}
