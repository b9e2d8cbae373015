/*
 * Binds discovery_main_fragment, a LinearLayout holding a LoadingWidget, a ViewPager2 and a
 * TabLayout. inflate creates the views, and bind looks up the three children in order, building
 * the binding only when each exists. The binding stores those references and nothing else.
 */
package com.dorvonix.litetele.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvonix.litetele.R;
import com.google.android.material.tabs.TabLayout;

import common.telelitew.ui.widget.LoadingWidget;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for discovery_main_fragment.
 */
public final class DiscoveryMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast to LoadingWidget in bind, so a view with this id but another class
   * throws ClassCastException.
   */
  @NonNull
  public final LoadingWidget myLoadingWidget;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  private DiscoveryMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingWidget myLoadingWidget, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.myLoadingWidget = myLoadingWidget;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this step.
    View root = inflater.inflate(R.layout.discovery_main_fragment, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryMainFragmentBinding bind(@NonNull View rootView) {
    // Each view is looked up by id; the first one missing names itself in the exception.
    int id;
    // Order is myLoadingWidget, pager, tab_layout; the first null lookup ends the block with id
    // left at that view's id.
    missingId: {
      id = R.id.myLoadingWidget;
      LoadingWidget myLoadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (myLoadingWidget == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, after all three lookups have succeeded.
      return new DiscoveryMainFragmentBinding((LinearLayout) rootView, myLoadingWidget, pager,
          tabLayout);
    }
    // For example, a missing pager with a present loading widget gives a message naming the pager
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
