/*
 * Binds a layout whose root is a ConstraintLayout to typed references for seventeen child views:
 * image views, a Lottie animation view, two LinearLayouts, text views of several classes and a
 * plain View. The inflate overloads create the tree from the layout resource and pass it to bind,
 * which checks the children one at a time in a fixed order. bind returns a binding only when all
 * seventeen are found. Otherwise it stops at the first missing one and throws a
 * NullPointerException whose message carries that view's resource name. Because the constructor is
 * private, each instance holds non-null references in all fields.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.base.module.tools.model_base.view.round.RoundAppImageView;
import com.base.module.tools.model_base.view.round.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

/**
 * Fields are final and assigned once in the constructor, and the binding never queries the tree
 * again, so if views are later swapped out of the hierarchy these references keep pointing at the
 * ones found during bind.
 */
public final class LayoutMainCommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMainCommentDislikeIcon;

  @NonNull
  public final ShapeableImageView ivMainCommentHeader;

  @NonNull
  public final RoundAppImageView ivMainCommentImage1;

  @NonNull
  public final RoundAppImageView ivMainCommentImage2;

  @NonNull
  public final RoundAppImageView ivMainCommentImage3;

  @NonNull
  public final LottieAnimationView ivMainCommentLevel;

  @NonNull
  public final AppCompatImageView ivMainCommentLikeIcon;

  @NonNull
  public final LinearLayout llMainCommentImageContainer;

  @NonNull
  public final LinearLayout llMainCommentLikeLayout;

  @NonNull
  public final RoundTextView tvAuthorLabel;

  @NonNull
  public final TextView tvMainCommentContent;

  @NonNull
  public final RoundTextView tvMainCommentImageMoreCount;

  @NonNull
  public final AppCompatTextView tvMainCommentLikeCount;

  @NonNull
  public final TextView tvMainCommentName;

  @NonNull
  public final TextView tvMainCommentReplyButton;

  @NonNull
  public final TextView tvMainCommentTime;

  @NonNull
  public final View vMainCommentDivider;

  /**
   * Only bind calls this, passing the root and the seventeen views in the same order as the fields
   * are declared.
   */
  private LayoutMainCommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMainCommentDislikeIcon,
      @NonNull ShapeableImageView ivMainCommentHeader,
      @NonNull RoundAppImageView ivMainCommentImage1,
      @NonNull RoundAppImageView ivMainCommentImage2,
      @NonNull RoundAppImageView ivMainCommentImage3,
      @NonNull LottieAnimationView ivMainCommentLevel,
      @NonNull AppCompatImageView ivMainCommentLikeIcon,
      @NonNull LinearLayout llMainCommentImageContainer,
      @NonNull LinearLayout llMainCommentLikeLayout, @NonNull RoundTextView tvAuthorLabel,
      @NonNull TextView tvMainCommentContent, @NonNull RoundTextView tvMainCommentImageMoreCount,
      @NonNull AppCompatTextView tvMainCommentLikeCount, @NonNull TextView tvMainCommentName,
      @NonNull TextView tvMainCommentReplyButton, @NonNull TextView tvMainCommentTime,
      @NonNull View vMainCommentDivider) {
    this.rootView = rootView;
    this.ivMainCommentDislikeIcon = ivMainCommentDislikeIcon;
    this.ivMainCommentHeader = ivMainCommentHeader;
    this.ivMainCommentImage1 = ivMainCommentImage1;
    this.ivMainCommentImage2 = ivMainCommentImage2;
    this.ivMainCommentImage3 = ivMainCommentImage3;
    this.ivMainCommentLevel = ivMainCommentLevel;
    this.ivMainCommentLikeIcon = ivMainCommentLikeIcon;
    this.llMainCommentImageContainer = llMainCommentImageContainer;
    this.llMainCommentLikeLayout = llMainCommentLikeLayout;
    this.tvAuthorLabel = tvAuthorLabel;
    this.tvMainCommentContent = tvMainCommentContent;
    this.tvMainCommentImageMoreCount = tvMainCommentImageMoreCount;
    this.tvMainCommentLikeCount = tvMainCommentLikeCount;
    this.tvMainCommentName = tvMainCommentName;
    this.tvMainCommentReplyButton = tvMainCommentReplyButton;
    this.tvMainCommentTime = tvMainCommentTime;
    this.vMainCommentDivider = vMainCommentDivider;
  }

  /**
   * Returns the same view bind received, so this is the node to add to a parent when inflate was
   * called with attachToParent false.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that the inflater returns the inflated root rather than
    // the parent, which is what bind needs; attaching, if asked for, happens in the next step and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_main_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainCommendBinding bind(@NonNull View rootView) {
    // id holds the resource id being looked up, and a null result breaks out past the return with
    // id still set, so the message names exactly that view. For example, if the first sixteen
    // lookups succeed and the divider is absent, id is R.id.vMainCommentDivider when the exception
    // is built.
    int id;
    missingId: {
      id = R.id.ivMainCommentDislikeIcon;
      // findChildViewById is generic and its result is cast at this assignment, so each field type
      // must match the view class in the layout; a mismatch shows up as a ClassCastException here
      // rather than as the missing-id error.
      AppCompatImageView ivMainCommentDislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainCommentDislikeIcon == null) {
        break missingId;
      }

      id = R.id.ivMainCommentHeader;
      ShapeableImageView ivMainCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMainCommentHeader == null) {
        break missingId;
      }

      id = R.id.ivMainCommentImage1;
      RoundAppImageView ivMainCommentImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMainCommentImage1 == null) {
        break missingId;
      }

      id = R.id.ivMainCommentImage2;
      RoundAppImageView ivMainCommentImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMainCommentImage2 == null) {
        break missingId;
      }

      id = R.id.ivMainCommentImage3;
      RoundAppImageView ivMainCommentImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMainCommentImage3 == null) {
        break missingId;
      }

      id = R.id.ivMainCommentLevel;
      LottieAnimationView ivMainCommentLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivMainCommentLevel == null) {
        break missingId;
      }

      id = R.id.ivMainCommentLikeIcon;
      AppCompatImageView ivMainCommentLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainCommentLikeIcon == null) {
        break missingId;
      }

      id = R.id.llMainCommentImageContainer;
      LinearLayout llMainCommentImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMainCommentImageContainer == null) {
        break missingId;
      }

      id = R.id.llMainCommentLikeLayout;
      LinearLayout llMainCommentLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainCommentLikeLayout == null) {
        break missingId;
      }

      id = R.id.tvAuthorLabel;
      RoundTextView tvAuthorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorLabel == null) {
        break missingId;
      }

      id = R.id.tvMainCommentContent;
      TextView tvMainCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMainCommentContent == null) {
        break missingId;
      }

      id = R.id.tvMainCommentImageMoreCount;
      RoundTextView tvMainCommentImageMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMainCommentImageMoreCount == null) {
        break missingId;
      }

      id = R.id.tvMainCommentLikeCount;
      AppCompatTextView tvMainCommentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMainCommentLikeCount == null) {
        break missingId;
      }

      id = R.id.tvMainCommentName;
      TextView tvMainCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainCommentName == null) {
        break missingId;
      }

      id = R.id.tvMainCommentReplyButton;
      TextView tvMainCommentReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (tvMainCommentReplyButton == null) {
        break missingId;
      }

      id = R.id.tvMainCommentTime;
      TextView tvMainCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMainCommentTime == null) {
        break missingId;
      }

      id = R.id.vMainCommentDivider;
      View vMainCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vMainCommentDivider == null) {
        break missingId;
      }

      // Reaching this return means all seventeen lookups were non-null; the root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new LayoutMainCommendBinding((ConstraintLayout) rootView, ivMainCommentDislikeIcon,
          ivMainCommentHeader, ivMainCommentImage1, ivMainCommentImage2, ivMainCommentImage3,
          ivMainCommentLevel, ivMainCommentLikeIcon, llMainCommentImageContainer,
          llMainCommentLikeLayout, tvAuthorLabel, tvMainCommentContent, tvMainCommentImageMoreCount,
          tvMainCommentLikeCount, tvMainCommentName, tvMainCommentReplyButton, tvMainCommentTime,
          vMainCommentDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; this
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
