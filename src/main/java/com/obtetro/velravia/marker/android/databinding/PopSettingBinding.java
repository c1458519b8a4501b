/*
 * Wraps the pop_setting layout and exposes its nine required child views as typed final fields:
 * seven text rows and two images. inflate builds the tree and passes the new root to bind. bind
 * finds each child by id, and only when all are present does it build the binding over a
 * ConstraintLayout root. No field changes after construction.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class PopSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView settingAccountSafe;

  @NonNull
  public final ImageView settingBack;

  @NonNull
  public final AppCompatTextView settingEvaluateApp;

  @NonNull
  public final AppCompatTextView settingExitLogin;

  @NonNull
  public final AppCompatTextView settingFeedback;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final AppCompatTextView settingPrivacyPolicy;

  @NonNull
  public final AppCompatTextView settingUserAgreement;

  @NonNull
  public final TextView settingVersion;

  /**
   * Private; bind is the only caller, and it calls this only after every argument has been checked
   * non-null.
   */
  private PopSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView settingAccountSafe, @NonNull ImageView settingBack,
      @NonNull AppCompatTextView settingEvaluateApp, @NonNull AppCompatTextView settingExitLogin,
      @NonNull AppCompatTextView settingFeedback, @NonNull ImageView settingIcon,
      @NonNull AppCompatTextView settingPrivacyPolicy,
      @NonNull AppCompatTextView settingUserAgreement, @NonNull TextView settingVersion) {
    this.rootView = rootView;
    this.settingAccountSafe = settingAccountSafe;
    this.settingBack = settingBack;
    this.settingEvaluateApp = settingEvaluateApp;
    this.settingExitLogin = settingExitLogin;
    this.settingFeedback = settingFeedback;
    this.settingIcon = settingIcon;
    this.settingPrivacyPolicy = settingPrivacyPolicy;
    this.settingUserAgreement = settingUserAgreement;
    this.settingVersion = settingVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching, so the root's layout_ attributes
    // have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced off and uses the parent only for layout params. Attaching is
    // left to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Each id is set before its lookup, so a break leaves id holding the first view that was not
    // found, and the ids after it are never checked.
    missingId: {
      id = R.id.setting_account_safe;
      AppCompatTextView settingAccountSafe = ViewBindings.findChildViewById(rootView, id);
      if (settingAccountSafe == null) {
        break missingId;
      }

      id = R.id.setting_back;
      ImageView settingBack = ViewBindings.findChildViewById(rootView, id);
      if (settingBack == null) {
        break missingId;
      }

      id = R.id.settingEvaluateApp;
      AppCompatTextView settingEvaluateApp = ViewBindings.findChildViewById(rootView, id);
      if (settingEvaluateApp == null) {
        break missingId;
      }

      id = R.id.setting_exit_login;
      AppCompatTextView settingExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (settingExitLogin == null) {
        break missingId;
      }

      id = R.id.setting_feedback;
      AppCompatTextView settingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedback == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.setting_privacy_policy;
      AppCompatTextView settingPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.setting_user_agreement;
      AppCompatTextView settingUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (settingUserAgreement == null) {
        break missingId;
      }

      id = R.id.setting_version;
      TextView settingVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingVersion == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type passed to bind throws
      // ClassCastException.
      return new PopSettingBinding((ConstraintLayout) rootView, settingAccountSafe, settingBack,
          settingEvaluateApp, settingExitLogin, settingFeedback, settingIcon, settingPrivacyPolicy,
          settingUserAgreement, settingVersion);
    }
    // Resolves the id to its resource name; if setting_back were the first view missing, the
    // message would end in id/setting_back. The name is then thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
