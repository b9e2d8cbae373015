/*
 * Gives typed access to activity_home's banner ad view and four image buttons under a LinearLayout
 * root. inflate creates the tree, and bind collects the five views in a fixed order, building the
 * binding only once all are present. A failed lookup stops at that view and reports it by resource
 * name.
 */
package com.dorvonix.litetele.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvonix.litetele.R;

import common.telelitew.ui.widget.medium.banner.NativeBannerAd;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for activity_home.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast to NativeBannerAd in bind, so a view with this id but another class
   * throws ClassCastException.
   */
  @NonNull
  public final NativeBannerAd bannerAds;

  @NonNull
  public final ImageView btnChat;

  @NonNull
  public final ImageView btnDiscovery;

  @NonNull
  public final ImageView btnProxy;

  @NonNull
  public final ImageView btnSticker;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull NativeBannerAd bannerAds,
      @NonNull ImageView btnChat, @NonNull ImageView btnDiscovery, @NonNull ImageView btnProxy,
      @NonNull ImageView btnSticker) {
    this.rootView = rootView;
    this.bannerAds = bannerAds;
    this.btnChat = btnChat;
    this.btnDiscovery = btnDiscovery;
    this.btnProxy = btnProxy;
    this.btnSticker = btnSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards gives the same tree either way, with the parent's
    // layout params applied when a parent is given.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each view is looked up by id; the first one missing names itself in the exception.
    int id;
    // Lookups run in order bannerAds, btn_chat, btn_discovery, btn_proxy, btn_sticker, so when
    // several are missing only the first one is reported.
    missingId: {
      id = R.id.bannerAds;
      NativeBannerAd bannerAds = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds == null) {
        break missingId;
      }

      id = R.id.btn_chat;
      ImageView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btn_discovery;
      ImageView btnDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscovery == null) {
        break missingId;
      }

      id = R.id.btn_proxy;
      ImageView btnProxy = ViewBindings.findChildViewById(rootView, id);
      if (btnProxy == null) {
        break missingId;
      }

      id = R.id.btn_sticker;
      ImageView btnSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a wrong root type
      // surfaces here.
      return new ActivityHomeBinding((LinearLayout) rootView, bannerAds, btnChat, btnDiscovery,
          btnProxy, btnSticker);
    }
    // getResourceName gives the id's full package:type/name form, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
