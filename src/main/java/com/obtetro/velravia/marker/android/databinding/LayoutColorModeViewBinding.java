/*
 * Gives typed access to the children of the color-mode layout: a "Free" group and a "Mard" group,
 * each a ConstraintLayout with an image, a title and a content text, plus a shared title, cancel,
 * finish and line view. Both inflate overloads inflate R.layout.layout_color_mode_view and pass
 * the root to bind. bind looks up every id once in field order, stops at the first missing
 * required view, and hands the results to the private constructor. Only the close image may be
 * null, so every other field can be used without a null check once bind has returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class LayoutColorModeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clColorModeContentLayout;

  /**
   * The Free and Mard groups are built the same way: a layout, an image, a title and a content
   * text each, and bind requires all eight of these views.
   */
  @NonNull
  public final ConstraintLayout clColorModeFreeLayout;

  @NonNull
  public final ConstraintLayout clColorModeMardLayout;

  /**
   * The one nullable field here; bind skips the missing check for it, so callers must test it
   * before use.
   */
  @Nullable
  public final AppCompatImageView ivColorModeClose;

  @NonNull
  public final AppCompatImageView ivColorModeFreeImg;

  @NonNull
  public final AppCompatImageView ivColorModeMardImg;

  @NonNull
  public final AppCompatTextView tvColorModeCancel;

  @NonNull
  public final AppCompatTextView tvColorModeFinish;

  @NonNull
  public final AppCompatTextView tvColorModeFreeContent;

  @NonNull
  public final AppCompatTextView tvColorModeFreeTitle;

  @NonNull
  public final AppCompatTextView tvColorModeMardContent;

  @NonNull
  public final AppCompatTextView tvColorModeMardTitle;

  @NonNull
  public final AppCompatTextView tvColorModeTitle;

  @NonNull
  public final View viewColorModeLine;

  private LayoutColorModeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clColorModeContentLayout,
      @NonNull ConstraintLayout clColorModeFreeLayout,
      @NonNull ConstraintLayout clColorModeMardLayout,
      @Nullable AppCompatImageView ivColorModeClose,
      @NonNull AppCompatImageView ivColorModeFreeImg,
      @NonNull AppCompatImageView ivColorModeMardImg,
      @NonNull AppCompatTextView tvColorModeCancel,
      @NonNull AppCompatTextView tvColorModeFinish,
      @NonNull AppCompatTextView tvColorModeFreeContent,
      @NonNull AppCompatTextView tvColorModeFreeTitle,
      @NonNull AppCompatTextView tvColorModeMardContent,
      @NonNull AppCompatTextView tvColorModeMardTitle,
      @NonNull AppCompatTextView tvColorModeTitle, @NonNull View viewColorModeLine) {
    this.rootView = rootView;
    this.clColorModeContentLayout = clColorModeContentLayout;
    this.clColorModeFreeLayout = clColorModeFreeLayout;
    this.clColorModeMardLayout = clColorModeMardLayout;
    this.ivColorModeClose = ivColorModeClose;
    this.ivColorModeFreeImg = ivColorModeFreeImg;
    this.ivColorModeMardImg = ivColorModeMardImg;
    this.tvColorModeCancel = tvColorModeCancel;
    this.tvColorModeFinish = tvColorModeFinish;
    this.tvColorModeFreeContent = tvColorModeFreeContent;
    this.tvColorModeFreeTitle = tvColorModeFreeTitle;
    this.tvColorModeMardContent = tvColorModeMardContent;
    this.tvColorModeMardTitle = tvColorModeMardTitle;
    this.tvColorModeTitle = tvColorModeTitle;
    this.viewColorModeLine = viewColorModeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the inflated root has no parent layout
    // params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attachment
    // happens separately through addView; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_color_mode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorModeViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id; optional views may be null.
    int id;
    // Each required lookup stores its id before searching, so a break leaves id naming the first
    // required view missing in field order. Example: if both group layouts exist but
    // ivColorModeFreeImg does not, id stays at R.id.ivColorModeFreeImg and the Mard image is never
    // searched.
    missingId: {
      id = R.id.clColorModeContentLayout;
      ConstraintLayout clColorModeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorModeContentLayout == null) {
        break missingId;
      }

      id = R.id.clColorModeFreeLayout;
      ConstraintLayout clColorModeFreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorModeFreeLayout == null) {
        break missingId;
      }

      id = R.id.clColorModeMardLayout;
      ConstraintLayout clColorModeMardLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorModeMardLayout == null) {
        break missingId;
      }

      // Optional, so no break follows; id briefly holds this value but the free-image lookup
      // overwrites it before any further break can happen.
      id = R.id.ivColorModeClose;
      AppCompatImageView ivColorModeClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivColorModeFreeImg;
      AppCompatImageView ivColorModeFreeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivColorModeFreeImg == null) {
        break missingId;
      }

      id = R.id.ivColorModeMardImg;
      AppCompatImageView ivColorModeMardImg = ViewBindings.findChildViewById(rootView, id);
      if (ivColorModeMardImg == null) {
        break missingId;
      }

      id = R.id.tvColorModeCancel;
      AppCompatTextView tvColorModeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvColorModeCancel == null) {
        break missingId;
      }

      id = R.id.tvColorModeFinish;
      AppCompatTextView tvColorModeFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvColorModeFinish == null) {
        break missingId;
      }

      id = R.id.tvColorModeFreeContent;
      AppCompatTextView tvColorModeFreeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvColorModeFreeContent == null) {
        break missingId;
      }

      id = R.id.tvColorModeFreeTitle;
      AppCompatTextView tvColorModeFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorModeFreeTitle == null) {
        break missingId;
      }

      id = R.id.tvColorModeMardContent;
      AppCompatTextView tvColorModeMardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvColorModeMardContent == null) {
        break missingId;
      }

      id = R.id.tvColorModeMardTitle;
      AppCompatTextView tvColorModeMardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorModeMardTitle == null) {
        break missingId;
      }

      id = R.id.tvColorModeTitle;
      AppCompatTextView tvColorModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorModeTitle == null) {
        break missingId;
      }

      // The line view is the last required lookup, so once it is found, bind cannot fail on a
      // missing child; only the root cast below can still throw.
      id = R.id.viewColorModeLine;
      View viewColorModeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewColorModeLine == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout makes bind throw ClassCastException when the tree's
      // root is some other view type.
      return new LayoutColorModeViewBinding((ConstraintLayout) rootView, clColorModeContentLayout,
          clColorModeFreeLayout, clColorModeMardLayout, ivColorModeClose, ivColorModeFreeImg,
          ivColorModeMardImg, tvColorModeCancel, tvColorModeFinish, tvColorModeFreeContent,
          tvColorModeFreeTitle, tvColorModeMardContent, tvColorModeMardTitle, tvColorModeTitle,
          viewColorModeLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException instead
    // if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
