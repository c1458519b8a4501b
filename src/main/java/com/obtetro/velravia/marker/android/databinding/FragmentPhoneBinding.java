/*
 * Binds the phone-entry layout, rooted at a ConstraintLayout, to typed fields for its checkbox,
 * two edit fields, toolbar, text views and two divider views. inflate creates the view tree and
 * hands its root to bind. bind looks up eleven children in a fixed order and builds the binding
 * only when every one of them is present. All fields are final and set once in the private
 * constructor, so each binding refers to the views of a single inflated tree.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;
import com.obtetro.velravia.marker.android.view.EditTextWithText;

public final class FragmentPhoneBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; unlike the other fields it is not looked up by ID but
   * is the view passed to bind itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbLoginAgree;

  @NonNull
  public final EditTextWithText etPhoneNumber;

  @NonNull
  public final AppCompatEditText etVerificationCode;

  @NonNull
  public final CommonToolbarView titleBar;

  @NonNull
  public final AppCompatTextView tvFinishAction;

  @NonNull
  public final AppCompatTextView tvLoginReadAndAgree;

  @NonNull
  public final AppCompatTextView tvPhoneBigTitle;

  @NonNull
  public final AppCompatTextView tvPhoneContent;

  @NonNull
  public final AppCompatTextView tvSendVerificationCode;

  /**
   * The two dividers are looked up as plain View, so any view type with these IDs is accepted
   * without a narrower cast.
   */
  @NonNull
  public final View vPhoneNumberDivider;

  @NonNull
  public final View vVerificationCodeDivider;

  private FragmentPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbLoginAgree, @NonNull EditTextWithText etPhoneNumber,
      @NonNull AppCompatEditText etVerificationCode, @NonNull CommonToolbarView titleBar,
      @NonNull AppCompatTextView tvFinishAction, @NonNull AppCompatTextView tvLoginReadAndAgree,
      @NonNull AppCompatTextView tvPhoneBigTitle, @NonNull AppCompatTextView tvPhoneContent,
      @NonNull AppCompatTextView tvSendVerificationCode, @NonNull View vPhoneNumberDivider,
      @NonNull View vVerificationCodeDivider) {
    this.rootView = rootView;
    this.cbLoginAgree = cbLoginAgree;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.titleBar = titleBar;
    this.tvFinishAction = tvFinishAction;
    this.tvLoginReadAndAgree = tvLoginReadAndAgree;
    this.tvPhoneBigTitle = tvPhoneBigTitle;
    this.tvPhoneContent = tvPhoneContent;
    this.tvSendVerificationCode = tvSendVerificationCode;
    this.vPhoneNumberDivider = vPhoneNumberDivider;
    this.vVerificationCodeDivider = vVerificationCodeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and the layout parameters declared on it
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is always the layout
    // root; attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_phone, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, and the first missing view ends the search, so later IDs are
    // never looked up and the error reports only that first one.
    missingId: {
      id = R.id.cbLoginAgree;
      AppCompatCheckBox cbLoginAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginAgree == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      // The assignment casts the found view to the declared type, so a view with this ID that is
      // not an EditTextWithText throws ClassCastException instead of breaking out.
      EditTextWithText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etVerificationCode;
      AppCompatEditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvFinishAction;
      AppCompatTextView tvFinishAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishAction == null) {
        break missingId;
      }

      id = R.id.tvLoginReadAndAgree;
      AppCompatTextView tvLoginReadAndAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginReadAndAgree == null) {
        break missingId;
      }

      id = R.id.tvPhoneBigTitle;
      AppCompatTextView tvPhoneBigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneBigTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneContent;
      AppCompatTextView tvPhoneContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneContent == null) {
        break missingId;
      }

      id = R.id.tvSendVerificationCode;
      AppCompatTextView tvSendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerificationCode == null) {
        break missingId;
      }

      id = R.id.vPhoneNumberDivider;
      View vPhoneNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPhoneNumberDivider == null) {
        break missingId;
      }

      id = R.id.vVerificationCodeDivider;
      View vVerificationCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (vVerificationCodeDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a lookup, so a root of another type throws
      // ClassCastException here, but only after all eleven children have been found.
      return new FragmentPhoneBinding((ConstraintLayout) rootView, cbLoginAgree, etPhoneNumber,
          etVerificationCode, titleBar, tvFinishAction, tvLoginReadAndAgree, tvPhoneBigTitle,
          tvPhoneContent, tvSendVerificationCode, vPhoneNumberDivider, vVerificationCodeDivider);
    }
    // For example, if every view up to titleBar is present but tvFinishAction is absent, id equals
    // R.id.tvFinishAction when the block is left, and getResourceName turns it into the readable
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
