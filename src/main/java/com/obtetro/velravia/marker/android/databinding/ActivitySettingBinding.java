/*
 * Gives typed, ready-resolved references to the views of the activity_setting layout. Both inflate
 * overloads create that layout and pass its root to bind. bind looks up each required child by id
 * and only then calls the private constructor; it also works on a view tree inflated elsewhere.
 * Each field is final and set once, so an instance stays tied to the single view tree it was built
 * from, and getRoot hands back that tree's top ConstraintLayout.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glTitleBar;

  @NonNull
  public final AppCompatImageView ivSettingIcon;

  @NonNull
  public final CommonToolbarView titleBar;

  @NonNull
  public final AppCompatTextView tvSettingAccountSafe;

  @NonNull
  public final AppCompatTextView tvSettingEvaluateApp;

  @NonNull
  public final AppCompatTextView tvSettingExitLogin;

  @NonNull
  public final AppCompatTextView tvSettingFeedback;

  @NonNull
  public final AppCompatTextView tvSettingPrivacyPolicy;

  @NonNull
  public final AppCompatTextView tvSettingUserAgreement;

  @NonNull
  public final AppCompatTextView tvSettingVersion;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glTitleBar,
      @NonNull AppCompatImageView ivSettingIcon, @NonNull CommonToolbarView titleBar,
      @NonNull AppCompatTextView tvSettingAccountSafe,
      @NonNull AppCompatTextView tvSettingEvaluateApp,
      @NonNull AppCompatTextView tvSettingExitLogin, @NonNull AppCompatTextView tvSettingFeedback,
      @NonNull AppCompatTextView tvSettingPrivacyPolicy,
      @NonNull AppCompatTextView tvSettingUserAgreement, @NonNull AppCompatTextView tvSettingVersion) {
    this.rootView = rootView;
    this.glTitleBar = glTitleBar;
    this.ivSettingIcon = ivSettingIcon;
    this.titleBar = titleBar;
    this.tvSettingAccountSafe = tvSettingAccountSafe;
    this.tvSettingEvaluateApp = tvSettingEvaluateApp;
    this.tvSettingExitLogin = tvSettingExitLogin;
    this.tvSettingFeedback = tvSettingFeedback;
    this.tvSettingPrivacyPolicy = tvSettingPrivacyPolicy;
    this.tvSettingUserAgreement = tvSettingUserAgreement;
    this.tvSettingVersion = tvSettingVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is attached nowhere; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are generated from it. Attaching stays
    // off here and happens through addView below, so the method always binds the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.glTitleBar;
      // Lookups run in a fixed order, so the first absent view in that order is the one reported:
      // a layout lacking both tvSettingFeedback and tvSettingVersion fails naming
      // tvSettingFeedback.
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.ivSettingIcon;
      AppCompatImageView ivSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSettingAccountSafe;
      AppCompatTextView tvSettingAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingAccountSafe == null) {
        break missingId;
      }

      id = R.id.tvSettingEvaluateApp;
      AppCompatTextView tvSettingEvaluateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingEvaluateApp == null) {
        break missingId;
      }

      id = R.id.tvSettingExitLogin;
      AppCompatTextView tvSettingExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingExitLogin == null) {
        break missingId;
      }

      id = R.id.tvSettingFeedback;
      AppCompatTextView tvSettingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFeedback == null) {
        break missingId;
      }

      id = R.id.tvSettingPrivacyPolicy;
      AppCompatTextView tvSettingPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvSettingUserAgreement;
      AppCompatTextView tvSettingUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvSettingVersion;
      AppCompatTextView tvSettingVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingVersion == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException, not with the missing-view error.
      return new ActivitySettingBinding((ConstraintLayout) rootView, glTitleBar, ivSettingIcon,
          titleBar, tvSettingAccountSafe, tvSettingEvaluateApp, tvSettingExitLogin,
          tvSettingFeedback, tvSettingPrivacyPolicy, tvSettingUserAgreement, tvSettingVersion);
    }
    // Reached only through a break, with id holding the first unresolved id. getResourceName turns
    // it into package:type/entry form, so the message names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, and any views already found in this call are
    // dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
