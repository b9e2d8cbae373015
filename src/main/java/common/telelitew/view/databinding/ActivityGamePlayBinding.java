/*
 * Abstract binding for the activity_game_play layout, exposing its nine views as final fields that
 * a portrait or landscape subclass fills in. The static inflate overloads inflate that layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated view.
 * The overloads without a component argument forward to the deprecated ones, passing
 * DataBindingUtil's default component.
 */
package common.telelitew.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import common.telelitew.ui.widget.medium.NativeAdsLayout;
import common.telelitew.view.R;

public abstract class ActivityGamePlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final Button myButtonStartGame;

  @NonNull
  public final ImageView myImageViewLogo;

  @NonNull
  public final NativeAdsLayout myNativeAdsLayout;

  @NonNull
  public final AppCompatSeekBar myProgressBar;

  @NonNull
  public final TextView myTextViewTitle;

  @NonNull
  public final WebView myWebview;

  /**
   * The subclass finds the views and passes them in ready-made. Both subclasses pass 0 for
   * _localFieldCount, since they observe no fields.
   */
  protected ActivityGamePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageClose, LinearLayout layoutLoading, RelativeLayout mainLayout,
      Button myButtonStartGame, ImageView myImageViewLogo, NativeAdsLayout myNativeAdsLayout,
      AppCompatSeekBar myProgressBar, TextView myTextViewTitle, WebView myWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
    this.layoutLoading = layoutLoading;
    this.mainLayout = mainLayout;
    this.myButtonStartGame = myButtonStartGame;
    this.myImageViewLogo = myImageViewLogo;
    this.myNativeAdsLayout = myNativeAdsLayout;
    this.myProgressBar = myProgressBar;
    this.myTextViewTitle = myTextViewTitle;
    this.myWebview = myWebview;
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is fetched on each call rather than stored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is returned detached, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityGamePlayBinding>inflateInternal(inflater, R.layout.activity_game_play, null, false, component);
  }

  @NonNull
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGamePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root, and root must then be
    // non-null.
    return ViewDataBinding.<ActivityGamePlayBinding>inflateInternal(inflater, R.layout.activity_game_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGamePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGamePlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because both concrete classes built for this layout extend this type. The
    // view must carry one of the layout's tags.
    return (ActivityGamePlayBinding)bind(component, view, R.layout.activity_game_play);
  }
}
