/*
 * Binds the views of the dialog_comment_rate layout to typed final fields, so callers reach its
 * fifteen named children without calling findViewById themselves. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by ID and builds the
 * holder only when every one is found. A missing child ends bind with a NullPointerException
 * naming that ID, so a holder never exists with a null field. The root, which must be a
 * RoundConstraintLayout, is exposed through getRoot.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundConstraintLayout;
import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and set
 * once, so a holder refers to one view tree for its whole life.
 */
public final class DialogCommentRateBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object passed to bind, cast to the
   * layout's root type.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnCommentEncourage;

  @NonNull
  public final RoundTextView btnCommentFeedback;

  @NonNull
  public final RoundTextView btnCommentLater;

  @NonNull
  public final AppCompatImageView ivCommentClose;

  @NonNull
  public final AppCompatImageView ivCommentSmile;

  /**
   * ivCommentStar1 through ivCommentStar5 are five separate fields rather than an array, and bind
   * looks each one up under its own ID.
   */
  @NonNull
  public final AppCompatImageView ivCommentStar1;

  @NonNull
  public final AppCompatImageView ivCommentStar2;

  @NonNull
  public final AppCompatImageView ivCommentStar3;

  @NonNull
  public final AppCompatImageView ivCommentStar4;

  @NonNull
  public final AppCompatImageView ivCommentStar5;

  @NonNull
  public final LinearLayoutCompat llCommentActionDouble;

  @NonNull
  public final LinearLayoutCompat llCommentActionSingle;

  @NonNull
  public final LinearLayoutCompat llCommentStars;

  @NonNull
  public final AppCompatTextView tvCommentSubTitle;

  @NonNull
  public final AppCompatTextView tvCommentTitle;

  private DialogCommentRateBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView btnCommentEncourage, @NonNull RoundTextView btnCommentFeedback,
      @NonNull RoundTextView btnCommentLater, @NonNull AppCompatImageView ivCommentClose,
      @NonNull AppCompatImageView ivCommentSmile, @NonNull AppCompatImageView ivCommentStar1,
      @NonNull AppCompatImageView ivCommentStar2, @NonNull AppCompatImageView ivCommentStar3,
      @NonNull AppCompatImageView ivCommentStar4, @NonNull AppCompatImageView ivCommentStar5,
      @NonNull LinearLayoutCompat llCommentActionDouble,
      @NonNull LinearLayoutCompat llCommentActionSingle, @NonNull LinearLayoutCompat llCommentStars,
      @NonNull AppCompatTextView tvCommentSubTitle, @NonNull AppCompatTextView tvCommentTitle) {
    this.rootView = rootView;
    this.btnCommentEncourage = btnCommentEncourage;
    this.btnCommentFeedback = btnCommentFeedback;
    this.btnCommentLater = btnCommentLater;
    this.ivCommentClose = ivCommentClose;
    this.ivCommentSmile = ivCommentSmile;
    this.ivCommentStar1 = ivCommentStar1;
    this.ivCommentStar2 = ivCommentStar2;
    this.ivCommentStar3 = ivCommentStar3;
    this.ivCommentStar4 = ivCommentStar4;
    this.ivCommentStar5 = ivCommentStar5;
    this.llCommentActionDouble = llCommentActionDouble;
    this.llCommentActionSingle = llCommentActionSingle;
    this.llCommentStars = llCommentStars;
    this.tvCommentSubTitle = tvCommentSubTitle;
    this.tvCommentTitle = tvCommentTitle;
  }

  /**
   * Narrows ViewBinding's View return type to the concrete root class. This is the view to hand to
   * a dialog or container so that the bound children are shown.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and its layout_ attributes are not turned into
   * layout parameters; the caller places the view itself.
   */
  @NonNull
  public static DialogCommentRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout parameters are built for that
   * container, while attachToRoot is always false. Attaching happens through addView when
   * attachToParent is true, so the root is added once. In that case parent must not be null, since
   * addView is called on it directly.
   */
  @NonNull
  public static DialogCommentRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so the child lookups behave the same
    // in both cases.
    return bind(root);
  }

  /**
   * Works on any view tree that holds the required IDs, not only one produced by inflate. rootView
   * itself must be a RoundConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static DialogCommentRateBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below. id is
    // assigned before every lookup, so after a break it holds the ID that was not found. For
    // example, if ivCommentStar3 and tvCommentTitle are both absent, only ivCommentStar3 is
    // reported, because it is checked first.
    missingId: {
      id = R.id.btnCommentEncourage;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the local's type, so a view with this ID but another class fails with
      // ClassCastException rather than returning null.
      RoundTextView btnCommentEncourage = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentEncourage == null) {
        break missingId;
      }

      id = R.id.btnCommentFeedback;
      RoundTextView btnCommentFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentFeedback == null) {
        break missingId;
      }

      id = R.id.btnCommentLater;
      RoundTextView btnCommentLater = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentLater == null) {
        break missingId;
      }

      id = R.id.ivCommentClose;
      AppCompatImageView ivCommentClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentClose == null) {
        break missingId;
      }

      id = R.id.ivCommentSmile;
      AppCompatImageView ivCommentSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentSmile == null) {
        break missingId;
      }

      // The stars are checked in order from 1 to 5; this order only decides which one is named
      // when more than one is missing.
      id = R.id.ivCommentStar1;
      AppCompatImageView ivCommentStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentStar1 == null) {
        break missingId;
      }

      id = R.id.ivCommentStar2;
      AppCompatImageView ivCommentStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentStar2 == null) {
        break missingId;
      }

      id = R.id.ivCommentStar3;
      AppCompatImageView ivCommentStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentStar3 == null) {
        break missingId;
      }

      id = R.id.ivCommentStar4;
      AppCompatImageView ivCommentStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentStar4 == null) {
        break missingId;
      }

      id = R.id.ivCommentStar5;
      AppCompatImageView ivCommentStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentStar5 == null) {
        break missingId;
      }

      id = R.id.llCommentActionDouble;
      LinearLayoutCompat llCommentActionDouble = ViewBindings.findChildViewById(rootView, id);
      if (llCommentActionDouble == null) {
        break missingId;
      }

      id = R.id.llCommentActionSingle;
      LinearLayoutCompat llCommentActionSingle = ViewBindings.findChildViewById(rootView, id);
      if (llCommentActionSingle == null) {
        break missingId;
      }

      id = R.id.llCommentStars;
      LinearLayoutCompat llCommentStars = ViewBindings.findChildViewById(rootView, id);
      if (llCommentStars == null) {
        break missingId;
      }

      id = R.id.tvCommentSubTitle;
      AppCompatTextView tvCommentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCommentTitle;
      AppCompatTextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed.
      return new DialogCommentRateBinding((RoundConstraintLayout) rootView, btnCommentEncourage,
          btnCommentFeedback, btnCommentLater, ivCommentClose, ivCommentSmile, ivCommentStar1,
          ivCommentStar2, ivCommentStar3, ivCommentStar4, ivCommentStar5, llCommentActionDouble,
          llCommentActionSingle, llCommentStars, tvCommentSubTitle, tvCommentTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. It
    // runs only after a break, so id is always one of the fifteen IDs checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
