/*
 * Declares the three views that layout_custom_dialog exposes and the static factories that create
 * its binding. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a view that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one. Which
 * subclass comes back depends on the inflated root's tag.
 */
package common.telelitew.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import common.telelitew.ui.widget.medium.NativeAdsLayout;
import common.telelitew.view.R;

/**
 * Views of layout_custom_dialog, shared by the portrait and land implementations.
 */
public abstract class LayoutCustomDialogBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdsLayout myNativeAdsLayout;

  @NonNull
  public final TextView myTextViewMessage;

  @NonNull
  public final TextView myTextViewTitle;

  /**
   * Each view is set once here and stays final for the binding's life.
   */
  protected LayoutCustomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdsLayout myNativeAdsLayout, TextView myTextViewMessage, TextView myTextViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myNativeAdsLayout = myNativeAdsLayout;
    this.myTextViewMessage = myTextViewMessage;
    this.myTextViewTitle = myTextViewTitle;
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters aren't
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false match the single-argument inflate, and the caller adds the view
    // where it is needed.
    return ViewDataBinding.<LayoutCustomDialogBinding>inflateInternal(inflater, R.layout.layout_custom_dialog, null, false, component);
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root and attachToRoot set to true, the inflated layout is added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the parent and the attach choice reach inflateInternal unchanged.
    return ViewDataBinding.<LayoutCustomDialogBinding>inflateInternal(inflater, R.layout.layout_custom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCustomDialogBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCustomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast to this type for layout_custom_dialog.
    return (LayoutCustomDialogBinding)bind(component, view, R.layout.layout_custom_dialog);
  }
}
