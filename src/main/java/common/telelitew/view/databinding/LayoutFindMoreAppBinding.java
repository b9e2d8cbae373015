/*
 * Declares the views that a layout_find_more_app binding exposes: a loading widget, a list, and
 * the swipe-to-refresh container around it. It also holds the darkTheme flag and leaves
 * setDarkTheme to the subclass. Callers get an instance from one of the static inflate or bind
 * methods. Each of these ends in the data binding library's inflateInternal or bind with this
 * layout's id, and the library then builds the subclass that matches the inflated layout. The
 * overloads without a component fill in DataBindingUtil's default component.
 */
package common.telelitew.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.telelitew.ui.widget.LoadingWidget;
import common.telelitew.view.R;

/**
 * Views of layout_find_more_app and its one variable, darkTheme, which themes the loading widget.
 */
public abstract class LayoutFindMoreAppBinding extends ViewDataBinding {
  @NonNull
  public final LoadingWidget myLoadingWidget;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Set by the subclass's setDarkTheme. Until then it holds false, Java's default for boolean, and
   * getDarkTheme returns that value.
   */
  @Bindable
  protected boolean mDarkTheme;

  protected LayoutFindMoreAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingWidget myLoadingWidget, RecyclerView recycleview, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myLoadingWidget = myLoadingWidget;
    this.recycleview = recycleview;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setDarkTheme(boolean darkTheme);

  public boolean getDarkTheme() {
    return mDarkTheme;
  }

  @NonNull
  public static LayoutFindMoreAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFindMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // add it to a view hierarchy.
    return ViewDataBinding.<LayoutFindMoreAppBinding>inflateInternal(inflater, R.layout.layout_find_more_app, null, false, component);
  }

  @NonNull
  public static LayoutFindMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFindMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFindMoreAppBinding>inflateInternal(inflater, R.layout.layout_find_more_app, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFindMoreAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFindMoreAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from layout_find_more_app. The cast assumes the library returns this
    // binding type for that layout id.
    return (LayoutFindMoreAppBinding)bind(component, view, R.layout.layout_find_more_app);
  }
}
