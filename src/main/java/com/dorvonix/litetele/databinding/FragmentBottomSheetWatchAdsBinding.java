/*
 * Declares the typed view fields of fragment_bottom_sheet_watch_ads as a data binding whose
 * subclass fills them. Each inflate and bind overload ends in ViewDataBinding's static helpers,
 * which resolve the layout through the registered data-binding mappers. There the app mapper's tag
 * check decides whether a binding is built. Overloads without a component pass DataBindingUtil's
 * default one.
 */
package com.dorvonix.litetele.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvonix.litetele.R;

/**
 * Binding for fragment_bottom_sheet_watch_ads; only the "layout/..._0" tag is accepted.
 */
public abstract class FragmentBottomSheetWatchAdsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLike;

  @NonNull
  public final LinearLayout btnOk;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTapToFree;

  @NonNull
  public final TextView tvTitile;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the subclass passes 0.
   */
  protected FragmentBottomSheetWatchAdsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnLike, LinearLayout btnOk, ImageView imgDetail,
      TextView tvLike, TextView tvOk, TextView tvTapToFree, TextView tvTitile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLike = btnLike;
    this.btnOk = btnOk;
    this.imgDetail = imgDetail;
    this.tvLike = tvLike;
    this.tvOk = tvOk;
    this.tvTapToFree = tvTapToFree;
    this.tvTitile = tvTitile;
  }

  @NonNull
  public static FragmentBottomSheetWatchAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetWatchAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, attachment is fixed to false here.
    return ViewDataBinding.<FragmentBottomSheetWatchAdsBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_watch_ads, null, false, component);
  }

  @NonNull
  public static FragmentBottomSheetWatchAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetWatchAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A root is attached only when attachToRoot is true and root is non-null.
    return ViewDataBinding.<FragmentBottomSheetWatchAdsBinding>inflateInternal(inflater, R.layout.fragment_bottom_sheet_watch_ads, root, attachToRoot, component);
  }

  /**
   * The view must come from this layout, so its root carries the tag the mapper checks.
   */
  @NonNull
  public static FragmentBottomSheetWatchAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomSheetWatchAdsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The app mapper builds FragmentBottomSheetWatchAdsBindingImpl for this layout, so the cast
    // holds; a root with a missing or different tag throws in the mapper instead.
    return (FragmentBottomSheetWatchAdsBinding)bind(component, view, R.layout.fragment_bottom_sheet_watch_ads);
  }
}
