/*
 * Binds the pop_account_safe layout to seventeen public final view fields. These include a back
 * ImageView, several TextViews, a phone row built as a ConstraintLayout with an icon, and three
 * RelativeLayout rows. Each row pairs a label TextView with an AppCompatTextView for its binding
 * state. Both inflate overloads end in bind, which looks up all seventeen ids under the root in
 * field order and throws NullPointerException at the first absent one. A returned binding
 * therefore has every field set, and getRoot returns the same ConstraintLayout that bind was
 * handed.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class PopAccountSafeBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to ConstraintLayout there. A root of any other class
   * fails only after all seventeen lookups succeed, because the cast sits in the final return.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popAccountBinding;

  @NonNull
  public final ImageView popAccountSafeBack;

  @NonNull
  public final TextView popAccountSafeTitle;

  /**
   * Typed as AppCompatTextView, which is narrower than TextView. The layout element must be that
   * class or a subclass, or the cast on lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView popCancelAccount;

  @NonNull
  public final AppCompatTextView popDouYinBindingState;

  /**
   * This row is a RelativeLayout while the phone row is a ConstraintLayout. Changing a row's
   * container class in the layout means changing the field type here too, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout popDouYinLayout;

  @NonNull
  public final TextView popDouYinText;

  @NonNull
  public final AppCompatTextView popPhoneBindingState;

  @NonNull
  public final ConstraintLayout popPhoneLayout;

  @NonNull
  public final ImageView popPhoneRightIcon;

  @NonNull
  public final TextView popPhoneText;

  @NonNull
  public final AppCompatTextView popQqBindingState;

  @NonNull
  public final RelativeLayout popQqLayout;

  @NonNull
  public final TextView popQqText;

  @NonNull
  public final AppCompatTextView popWechatBindingState;

  @NonNull
  public final RelativeLayout popWechatLayout;

  @NonNull
  public final TextView popWechatText;

  /**
   * Private, so every instance comes from bind, which supplies only non-null views.
   */
  private PopAccountSafeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView popAccountBinding, @NonNull ImageView popAccountSafeBack,
      @NonNull TextView popAccountSafeTitle, @NonNull AppCompatTextView popCancelAccount,
      @NonNull AppCompatTextView popDouYinBindingState, @NonNull RelativeLayout popDouYinLayout,
      @NonNull TextView popDouYinText, @NonNull AppCompatTextView popPhoneBindingState,
      @NonNull ConstraintLayout popPhoneLayout, @NonNull ImageView popPhoneRightIcon,
      @NonNull TextView popPhoneText, @NonNull AppCompatTextView popQqBindingState,
      @NonNull RelativeLayout popQqLayout, @NonNull TextView popQqText,
      @NonNull AppCompatTextView popWechatBindingState, @NonNull RelativeLayout popWechatLayout,
      @NonNull TextView popWechatText) {
    this.rootView = rootView;
    this.popAccountBinding = popAccountBinding;
    this.popAccountSafeBack = popAccountSafeBack;
    this.popAccountSafeTitle = popAccountSafeTitle;
    this.popCancelAccount = popCancelAccount;
    this.popDouYinBindingState = popDouYinBindingState;
    this.popDouYinLayout = popDouYinLayout;
    this.popDouYinText = popDouYinText;
    this.popPhoneBindingState = popPhoneBindingState;
    this.popPhoneLayout = popPhoneLayout;
    this.popPhoneRightIcon = popPhoneRightIcon;
    this.popPhoneText = popPhoneText;
    this.popQqBindingState = popQqBindingState;
    this.popQqLayout = popQqLayout;
    this.popQqText = popQqText;
    this.popWechatBindingState = popWechatBindingState;
    this.popWechatLayout = popWechatLayout;
    this.popWechatText = popWechatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. The root is added below only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_account_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAccountSafeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    // Any failed lookup breaks out of this block with id still set to the view being searched for,
    // skipping the constructor call.
    missingId: {
      id = R.id.pop_account_binding;
      TextView popAccountBinding = ViewBindings.findChildViewById(rootView, id);
      if (popAccountBinding == null) {
        break missingId;
      }

      id = R.id.pop_account_safe_back;
      ImageView popAccountSafeBack = ViewBindings.findChildViewById(rootView, id);
      if (popAccountSafeBack == null) {
        break missingId;
      }

      id = R.id.pop_account_safe_title;
      TextView popAccountSafeTitle = ViewBindings.findChildViewById(rootView, id);
      if (popAccountSafeTitle == null) {
        break missingId;
      }

      id = R.id.pop_cancel_account;
      AppCompatTextView popCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (popCancelAccount == null) {
        break missingId;
      }

      id = R.id.pop_dou_yin_binding_state;
      AppCompatTextView popDouYinBindingState = ViewBindings.findChildViewById(rootView, id);
      if (popDouYinBindingState == null) {
        break missingId;
      }

      id = R.id.pop_dou_yin_layout;
      RelativeLayout popDouYinLayout = ViewBindings.findChildViewById(rootView, id);
      if (popDouYinLayout == null) {
        break missingId;
      }

      id = R.id.pop_dou_yin_text;
      TextView popDouYinText = ViewBindings.findChildViewById(rootView, id);
      if (popDouYinText == null) {
        break missingId;
      }

      id = R.id.pop_phone_binding_state;
      AppCompatTextView popPhoneBindingState = ViewBindings.findChildViewById(rootView, id);
      if (popPhoneBindingState == null) {
        break missingId;
      }

      id = R.id.pop_phone_layout;
      // findChildViewById searches all descendants of the root, so views inside this row, such as
      // pop_phone_right_icon, are found without going through the row.
      ConstraintLayout popPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (popPhoneLayout == null) {
        break missingId;
      }

      id = R.id.pop_phone_right_icon;
      ImageView popPhoneRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (popPhoneRightIcon == null) {
        break missingId;
      }

      id = R.id.pop_phone_text;
      TextView popPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (popPhoneText == null) {
        break missingId;
      }

      id = R.id.pop_qq_binding_state;
      AppCompatTextView popQqBindingState = ViewBindings.findChildViewById(rootView, id);
      if (popQqBindingState == null) {
        break missingId;
      }

      id = R.id.pop_qq_layout;
      RelativeLayout popQqLayout = ViewBindings.findChildViewById(rootView, id);
      if (popQqLayout == null) {
        break missingId;
      }

      id = R.id.pop_qq_text;
      TextView popQqText = ViewBindings.findChildViewById(rootView, id);
      if (popQqText == null) {
        break missingId;
      }

      id = R.id.pop_wechat_binding_state;
      AppCompatTextView popWechatBindingState = ViewBindings.findChildViewById(rootView, id);
      if (popWechatBindingState == null) {
        break missingId;
      }

      id = R.id.pop_wechat_layout;
      RelativeLayout popWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (popWechatLayout == null) {
        break missingId;
      }

      id = R.id.pop_wechat_text;
      TextView popWechatText = ViewBindings.findChildViewById(rootView, id);
      if (popWechatText == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have returned a view.
      return new PopAccountSafeBinding((ConstraintLayout) rootView, popAccountBinding,
          popAccountSafeBack, popAccountSafeTitle, popCancelAccount, popDouYinBindingState,
          popDouYinLayout, popDouYinText, popPhoneBindingState, popPhoneLayout, popPhoneRightIcon,
          popPhoneText, popQqBindingState, popQqLayout, popQqText, popWechatBindingState,
          popWechatLayout, popWechatText);
    }
    // Only the first miss in lookup order is reported. For example, if both pop_phone_layout and
    // pop_qq_text are missing, the phone row is checked first, so the message ends in
    // ":id/pop_phone_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
