/*
 * Binds the activity_comment_image_preview layout to typed fields: a ViewPager2, an index text
 * view, an indicator view, a back image and a guideline. bind differs from the other bindings in
 * one way: the root itself fills the clCommentImagePreviewRoot field, so getRoot and that field
 * return the same object. The rest follows the same flow: inflate, then bind, then one lookup per
 * child, with a NullPointerException naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.ui.comment.view.CommentImageIndicatorView;

public final class ActivityCommentImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. It is not looked up by id, so the layout needs no child with this id.
   */
  @NonNull
  public final ConstraintLayout clCommentImagePreviewRoot;

  @NonNull
  public final Guideline glTitleBar;

  /**
   * Typed as an image view. bind's generic lookup casts to this type, so the element with this id
   * must be an AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView tvCommentImagePreviewBack;

  @NonNull
  public final AppCompatTextView tvCommentImagePreviewIndex;

  /**
   * Project view type. The lookup only checks for null, and the type is enforced by the cast on
   * assignment.
   */
  @NonNull
  public final CommentImageIndicatorView vCommentImageIndicator;

  /**
   * Only the pager is bound. This binding sets no adapter or callbacks on it.
   */
  @NonNull
  public final ViewPager2 vpCommentImagePreview;

  private ActivityCommentImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommentImagePreviewRoot, @NonNull Guideline glTitleBar,
      @NonNull AppCompatImageView tvCommentImagePreviewBack,
      @NonNull AppCompatTextView tvCommentImagePreviewIndex,
      @NonNull CommentImageIndicatorView vCommentImageIndicator,
      @NonNull ViewPager2 vpCommentImagePreview) {
    this.rootView = rootView;
    this.clCommentImagePreviewRoot = clCommentImagePreviewRoot;
    this.glTitleBar = glTitleBar;
    this.tvCommentImagePreviewBack = tvCommentImagePreviewBack;
    this.tvCommentImagePreviewIndex = tvCommentImagePreviewIndex;
    this.vCommentImageIndicator = vCommentImageIndicator;
    this.vpCommentImagePreview = vpCommentImagePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, the root is added to parent before
    // bind, so it stays attached if bind then throws.
    View root = inflater.inflate(R.layout.activity_comment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentImagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException before any missing child could be reported, unlike the other
      // bindings, where the cast comes last.
      ConstraintLayout clCommentImagePreviewRoot = (ConstraintLayout) rootView;

      id = R.id.glTitleBar;
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.tvCommentImagePreviewBack;
      AppCompatImageView tvCommentImagePreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentImagePreviewBack == null) {
        break missingId;
      }

      id = R.id.tvCommentImagePreviewIndex;
      AppCompatTextView tvCommentImagePreviewIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentImagePreviewIndex == null) {
        break missingId;
      }

      id = R.id.vCommentImageIndicator;
      CommentImageIndicatorView vCommentImageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vCommentImageIndicator == null) {
        break missingId;
      }

      id = R.id.vpCommentImagePreview;
      ViewPager2 vpCommentImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (vpCommentImagePreview == null) {
        break missingId;
      }

      // rootView and clCommentImagePreviewRoot are the same reference, passed twice to fill both
      // fields.
      return new ActivityCommentImagePreviewBinding((ConstraintLayout) rootView,
          clCommentImagePreviewRoot, glTitleBar, tvCommentImagePreviewBack,
          tvCommentImagePreviewIndex, vCommentImageIndicator, vpCommentImagePreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
