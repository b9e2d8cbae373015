/*
 * Holds typed references to the root LinearLayout, the agree button and the terms text of
 * activity_agree_policy. inflate builds the view tree and passes its root to bind, which finds
 * each child by id and only then creates the binding. The binding keeps those three references and
 * no other state.
 */
package com.dorvonix.litetele.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvonix.litetele.R;

import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for activity_agree_policy.
 */
public final class ActivityAgreePolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final TextView termsOfService;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAgreePolicyBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull TextView termsOfService) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.termsOfService = termsOfService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the next step, and attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_agree_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreePolicyBinding bind(@NonNull View rootView) {
    // Each view is looked up by id; the first one missing names itself in the exception.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAgreePolicyBinding((LinearLayout) rootView, btnAgree, termsOfService);
    }
    // id still holds the id whose lookup failed, e.g. terms_of_service when the button was found
    // but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
