/*
 * Connects the inflated activity_account_safe layout to typed, non-null fields so callers can
 * reach its views without their own id lookups. Either inflate method builds the view tree and
 * hands the root to bind. bind looks up twenty-two children by id, stops at the first one not
 * found, and passes them all plus the root to the private constructor. The resulting object only
 * holds references and never queries the tree again, so the fields stay tied to the views that
 * existed when bind ran. bind also requires the layout's root to be a ConstraintLayout, because it
 * casts the root to that type.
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

/**
 * Instances come only from bind, since the constructor is private, and every field is set once and
 * is final.
 */
public final class ActivityAccountSafeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. From outside it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Five row containers. bind requires each of them, so dropping any one from the layout makes
   * bind throw.
   */
  @NonNull
  public final ConstraintLayout clAccountSafeCancelAccount;

  @NonNull
  public final ConstraintLayout clAccountSafeDouyin;

  @NonNull
  public final ConstraintLayout clAccountSafePhone;

  @NonNull
  public final ConstraintLayout clAccountSafeQq;

  @NonNull
  public final ConstraintLayout clAccountSafeWechat;

  /**
   * The guideline is bound like any other view, so removing it from the layout also makes bind
   * throw.
   */
  @NonNull
  public final Guideline glTitleBar;

  /**
   * Five image views whose names pair with the five row containers. Each is looked up on its own
   * below the root, so bind does not require them to sit inside those rows.
   */
  @NonNull
  public final AppCompatImageView ivAccountSafeCancelAccountArrow;

  @NonNull
  public final AppCompatImageView ivAccountSafeDouyinArrow;

  @NonNull
  public final AppCompatImageView ivAccountSafePhoneArrow;

  @NonNull
  public final AppCompatImageView ivAccountSafeQqArrow;

  @NonNull
  public final AppCompatImageView ivAccountSafeWechatArrow;

  /**
   * Project toolbar type. The generic lookup inserts a cast on assignment, so the element with
   * this id must be a CommonToolbarView or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CommonToolbarView titleBar;

  /**
   * A single heading text view, not paired with any row container.
   */
  @NonNull
  public final AppCompatTextView tvAccountSafeBindingTitle;

  /**
   * Label text views. Four of the rows also have a matching state text view, while the
   * cancel-account row has a label only.
   */
  @NonNull
  public final AppCompatTextView tvAccountSafeCancelAccountLabel;

  @NonNull
  public final AppCompatTextView tvAccountSafeDouyinLabel;

  @NonNull
  public final AppCompatTextView tvAccountSafeDouyinState;

  @NonNull
  public final AppCompatTextView tvAccountSafePhoneLabel;

  @NonNull
  public final AppCompatTextView tvAccountSafePhoneState;

  @NonNull
  public final AppCompatTextView tvAccountSafeQqLabel;

  @NonNull
  public final AppCompatTextView tvAccountSafeQqState;

  @NonNull
  public final AppCompatTextView tvAccountSafeWechatLabel;

  @NonNull
  public final AppCompatTextView tvAccountSafeWechatState;

  /**
   * Private, so the only way here is through bind, which has already rejected every null lookup.
   * The references are stored as given, with no further checks.
   */
  private ActivityAccountSafeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountSafeCancelAccount,
      @NonNull ConstraintLayout clAccountSafeDouyin, @NonNull ConstraintLayout clAccountSafePhone,
      @NonNull ConstraintLayout clAccountSafeQq, @NonNull ConstraintLayout clAccountSafeWechat,
      @NonNull Guideline glTitleBar, @NonNull AppCompatImageView ivAccountSafeCancelAccountArrow,
      @NonNull AppCompatImageView ivAccountSafeDouyinArrow,
      @NonNull AppCompatImageView ivAccountSafePhoneArrow,
      @NonNull AppCompatImageView ivAccountSafeQqArrow,
      @NonNull AppCompatImageView ivAccountSafeWechatArrow, @NonNull CommonToolbarView titleBar,
      @NonNull AppCompatTextView tvAccountSafeBindingTitle,
      @NonNull AppCompatTextView tvAccountSafeCancelAccountLabel,
      @NonNull AppCompatTextView tvAccountSafeDouyinLabel,
      @NonNull AppCompatTextView tvAccountSafeDouyinState,
      @NonNull AppCompatTextView tvAccountSafePhoneLabel,
      @NonNull AppCompatTextView tvAccountSafePhoneState,
      @NonNull AppCompatTextView tvAccountSafeQqLabel,
      @NonNull AppCompatTextView tvAccountSafeQqState,
      @NonNull AppCompatTextView tvAccountSafeWechatLabel,
      @NonNull AppCompatTextView tvAccountSafeWechatState) {
    this.rootView = rootView;
    this.clAccountSafeCancelAccount = clAccountSafeCancelAccount;
    this.clAccountSafeDouyin = clAccountSafeDouyin;
    this.clAccountSafePhone = clAccountSafePhone;
    this.clAccountSafeQq = clAccountSafeQq;
    this.clAccountSafeWechat = clAccountSafeWechat;
    this.glTitleBar = glTitleBar;
    this.ivAccountSafeCancelAccountArrow = ivAccountSafeCancelAccountArrow;
    this.ivAccountSafeDouyinArrow = ivAccountSafeDouyinArrow;
    this.ivAccountSafePhoneArrow = ivAccountSafePhoneArrow;
    this.ivAccountSafeQqArrow = ivAccountSafeQqArrow;
    this.ivAccountSafeWechatArrow = ivAccountSafeWechatArrow;
    this.titleBar = titleBar;
    this.tvAccountSafeBindingTitle = tvAccountSafeBindingTitle;
    this.tvAccountSafeCancelAccountLabel = tvAccountSafeCancelAccountLabel;
    this.tvAccountSafeDouyinLabel = tvAccountSafeDouyinLabel;
    this.tvAccountSafeDouyinState = tvAccountSafeDouyinState;
    this.tvAccountSafePhoneLabel = tvAccountSafePhoneLabel;
    this.tvAccountSafePhoneState = tvAccountSafePhoneState;
    this.tvAccountSafeQqLabel = tvAccountSafeQqLabel;
    this.tvAccountSafeQqState = tvAccountSafeQqState;
    this.tvAccountSafeWechatLabel = tvAccountSafeWechatLabel;
    this.tvAccountSafeWechatState = tvAccountSafeWechatState;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast. It is the
   * same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root element's layout attributes that depend on a parent are
   * therefore not resolved, and nothing is attached.
   */
  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the view itself, so the returned
   * binding's root is the inflated view in both cases. parent is passed only so layout params are
   * generated for it.
   */
  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a child is missing, the root is already in parent when the
    // exception propagates.
    return bind(root);
  }

  /**
   * On success every field is non-null. If a lookup fails, it throws NullPointerException naming
   * the first missing id. If the root is not a ConstraintLayout, it throws ClassCastException.
   * Because the cast comes after all lookups, a missing child is reported first even when the root
   * type is also wrong.
   */
  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup skip past the constructor call to the error path,
    // with id still holding the failed resource id.
    missingId: {
      // Each step writes id before its lookup, so after a break id names exactly the view not
      // found. The order here decides which id is reported when several are missing. For example,
      // if both this row container and titleBar are absent, only this container's id appears.
      id = R.id.clAccountSafeCancelAccount;
      ConstraintLayout clAccountSafeCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (clAccountSafeCancelAccount == null) {
        break missingId;
      }

      id = R.id.clAccountSafeDouyin;
      ConstraintLayout clAccountSafeDouyin = ViewBindings.findChildViewById(rootView, id);
      if (clAccountSafeDouyin == null) {
        break missingId;
      }

      id = R.id.clAccountSafePhone;
      ConstraintLayout clAccountSafePhone = ViewBindings.findChildViewById(rootView, id);
      if (clAccountSafePhone == null) {
        break missingId;
      }

      id = R.id.clAccountSafeQq;
      ConstraintLayout clAccountSafeQq = ViewBindings.findChildViewById(rootView, id);
      if (clAccountSafeQq == null) {
        break missingId;
      }

      id = R.id.clAccountSafeWechat;
      ConstraintLayout clAccountSafeWechat = ViewBindings.findChildViewById(rootView, id);
      if (clAccountSafeWechat == null) {
        break missingId;
      }

      id = R.id.glTitleBar;
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.ivAccountSafeCancelAccountArrow;
      AppCompatImageView ivAccountSafeCancelAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountSafeCancelAccountArrow == null) {
        break missingId;
      }

      id = R.id.ivAccountSafeDouyinArrow;
      AppCompatImageView ivAccountSafeDouyinArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountSafeDouyinArrow == null) {
        break missingId;
      }

      id = R.id.ivAccountSafePhoneArrow;
      AppCompatImageView ivAccountSafePhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountSafePhoneArrow == null) {
        break missingId;
      }

      id = R.id.ivAccountSafeQqArrow;
      AppCompatImageView ivAccountSafeQqArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountSafeQqArrow == null) {
        break missingId;
      }

      id = R.id.ivAccountSafeWechatArrow;
      AppCompatImageView ivAccountSafeWechatArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountSafeWechatArrow == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAccountSafeBindingTitle;
      AppCompatTextView tvAccountSafeBindingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafeBindingTitle == null) {
        break missingId;
      }

      id = R.id.tvAccountSafeCancelAccountLabel;
      AppCompatTextView tvAccountSafeCancelAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafeCancelAccountLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountSafeDouyinLabel;
      AppCompatTextView tvAccountSafeDouyinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafeDouyinLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountSafeDouyinState;
      AppCompatTextView tvAccountSafeDouyinState = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafeDouyinState == null) {
        break missingId;
      }

      id = R.id.tvAccountSafePhoneLabel;
      AppCompatTextView tvAccountSafePhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafePhoneLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountSafePhoneState;
      AppCompatTextView tvAccountSafePhoneState = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafePhoneState == null) {
        break missingId;
      }

      id = R.id.tvAccountSafeQqLabel;
      AppCompatTextView tvAccountSafeQqLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafeQqLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountSafeQqState;
      AppCompatTextView tvAccountSafeQqState = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafeQqState == null) {
        break missingId;
      }

      id = R.id.tvAccountSafeWechatLabel;
      AppCompatTextView tvAccountSafeWechatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafeWechatLabel == null) {
        break missingId;
      }

      id = R.id.tvAccountSafeWechatState;
      AppCompatTextView tvAccountSafeWechatState = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSafeWechatState == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast of rootView happens here,
      // after the lookups.
      return new ActivityAccountSafeBinding((ConstraintLayout) rootView,
          clAccountSafeCancelAccount, clAccountSafeDouyin, clAccountSafePhone, clAccountSafeQq,
          clAccountSafeWechat, glTitleBar, ivAccountSafeCancelAccountArrow, ivAccountSafeDouyinArrow,
          ivAccountSafePhoneArrow, ivAccountSafeQqArrow, ivAccountSafeWechatArrow, titleBar,
          tvAccountSafeBindingTitle, tvAccountSafeCancelAccountLabel, tvAccountSafeDouyinLabel,
          tvAccountSafeDouyinState, tvAccountSafePhoneLabel, tvAccountSafePhoneState,
          tvAccountSafeQqLabel, tvAccountSafeQqState, tvAccountSafeWechatLabel,
          tvAccountSafeWechatState);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled with NullPointerException, and the caller gets no
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
