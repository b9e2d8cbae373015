/*
 * Abstract binding for the fragment_style_4_1 layout, which has both a portrait and a
 * "layout-land" variant. It exposes eleven views, among them a RoundedImageView from the makeramen
 * library, as final fields. The concrete subclasses assign these in the constructor. The static
 * inflate overloads go through ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads wrap an existing view. The overloads without a component argument forward using
 * DataBindingUtil's default component.
 */
package common.telelitew.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import common.telelitew.view.R;

public abstract class FragmentStyle41Binding extends ViewDataBinding {
  @NonNull
  public final Button myButtonAction;

  @NonNull
  public final ImageButton myButtonClose;

  @NonNull
  public final CardView myCardViewIcon;

  @NonNull
  public final RoundedImageView myImageViewIcon;

  @NonNull
  public final ImageView myImageViewbg;

  @NonNull
  public final LinearLayout myLayoutBottom;

  @NonNull
  public final ConstraintLayout myLayoutTop;

  @NonNull
  public final TextView myTextViewDes;

  @NonNull
  public final TextView myTextViewTitle;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * This is a view with the id root, held apart from the binding's top view that the superclass
   * receives as _root.
   */
  @NonNull
  public final View root;

  /**
   * The parameters follow the field order, and root arrives separately from _root, so the two must
   * not be swapped.
   */
  protected FragmentStyle41Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button myButtonAction, ImageButton myButtonClose, CardView myCardViewIcon,
      RoundedImageView myImageViewIcon, ImageView myImageViewbg, LinearLayout myLayoutBottom,
      ConstraintLayout myLayoutTop, TextView myTextViewDes, TextView myTextViewTitle,
      RatingBar ratingBar, View root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myButtonAction = myButtonAction;
    this.myButtonClose = myButtonClose;
    this.myCardViewIcon = myCardViewIcon;
    this.myImageViewIcon = myImageViewIcon;
    this.myImageViewbg = myImageViewbg;
    this.myLayoutBottom = myLayoutBottom;
    this.myLayoutTop = myLayoutTop;
    this.myTextViewDes = myTextViewDes;
    this.myTextViewTitle = myTextViewTitle;
    this.ratingBar = ratingBar;
    this.root = root;
  }

  @NonNull
  public static FragmentStyle41Binding inflate(@NonNull LayoutInflater inflater) {
    // The default component is looked up at call time and passed to the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStyle41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached, so the caller places the returned
    // root.
    return ViewDataBinding.<FragmentStyle41Binding>inflateInternal(inflater, R.layout.fragment_style_4_1, null, false, component);
  }

  @NonNull
  public static FragmentStyle41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component, and a null root is allowed only when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStyle41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with R.layout.fragment_style_4_1.
    return ViewDataBinding.<FragmentStyle41Binding>inflateInternal(inflater, R.layout.fragment_style_4_1, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStyle41Binding bind(@NonNull View view) {
    // The view must already carry one of this layout's two tags.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStyle41Binding bind(@NonNull View view, @Nullable Object component) {
    // Either the portrait or the landscape class may come back here, and both extend this type, so
    // the cast holds.
    return (FragmentStyle41Binding)bind(component, view, R.layout.fragment_style_4_1);
  }
}
