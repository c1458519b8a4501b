/*
 * Wraps one inflated adapter_new_hot layout, whose root is a FrameLayout, and keeps direct
 * references to sixteen of its child views so callers need no id lookups of their own. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by id in a
 * fixed order and calls the private constructor only when every lookup succeeds. Every view field
 * is final and set once, so a binding never changes after construction. If any child is missing,
 * bind throws instead of returning a partly filled binding.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

public final class AdapterNewHotBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its FrameLayout type matches the cast in bind,
   * so a root of any other class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below holds the child with the matching id, typed as in the layout; none can
   * be null because only bind calls the constructor, and only after every lookup returned a view.
   */
  @NonNull
  public final AppCompatTextView adapterNewHotAuthor;

  @NonNull
  public final RoundTextView adapterNewHotCopyLabel;

  @NonNull
  public final View adapterNewHotDivider;

  @NonNull
  public final ShapeableImageView adapterNewHotIcon;

  @NonNull
  public final AppCompatTextView adapterNewHotLikedCount;

  @NonNull
  public final AppCompatImageView adapterNewHotLikedIcon;

  @NonNull
  public final ConstraintLayout adapterNewHotParentLayout;

  @NonNull
  public final AppCompatImageView adapterNewHotShowImage;

  @NonNull
  public final AppCompatTextView adapterNewHotTitle;

  @NonNull
  public final AppCompatTextView adapterWorkDraftDesc;

  @NonNull
  public final AppCompatTextView adapterWorkDraftTitle;

  @NonNull
  public final ConstraintLayout adapterWorkToBePublished;

  @NonNull
  public final LinearLayoutCompat flLike;

  @NonNull
  public final AppCompatImageView ivAdapterEdit;

  @NonNull
  public final AppCompatImageView ivAdapterLocalCover;

  @NonNull
  public final RoundTextView tvBusinessTypeLabel;

  /**
   * Private so that the only way in is bind, which guarantees that every argument is a non-null
   * view found under rootView.
   */
  private AdapterNewHotBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView adapterNewHotAuthor, @NonNull RoundTextView adapterNewHotCopyLabel,
      @NonNull View adapterNewHotDivider, @NonNull ShapeableImageView adapterNewHotIcon,
      @NonNull AppCompatTextView adapterNewHotLikedCount,
      @NonNull AppCompatImageView adapterNewHotLikedIcon,
      @NonNull ConstraintLayout adapterNewHotParentLayout,
      @NonNull AppCompatImageView adapterNewHotShowImage, @NonNull AppCompatTextView adapterNewHotTitle,
      @NonNull AppCompatTextView adapterWorkDraftDesc,
      @NonNull AppCompatTextView adapterWorkDraftTitle,
      @NonNull ConstraintLayout adapterWorkToBePublished, @NonNull LinearLayoutCompat flLike,
      @NonNull AppCompatImageView ivAdapterEdit, @NonNull AppCompatImageView ivAdapterLocalCover,
      @NonNull RoundTextView tvBusinessTypeLabel) {
    this.rootView = rootView;
    this.adapterNewHotAuthor = adapterNewHotAuthor;
    this.adapterNewHotCopyLabel = adapterNewHotCopyLabel;
    this.adapterNewHotDivider = adapterNewHotDivider;
    this.adapterNewHotIcon = adapterNewHotIcon;
    this.adapterNewHotLikedCount = adapterNewHotLikedCount;
    this.adapterNewHotLikedIcon = adapterNewHotLikedIcon;
    this.adapterNewHotParentLayout = adapterNewHotParentLayout;
    this.adapterNewHotShowImage = adapterNewHotShowImage;
    this.adapterNewHotTitle = adapterNewHotTitle;
    this.adapterWorkDraftDesc = adapterWorkDraftDesc;
    this.adapterWorkDraftTitle = adapterWorkDraftTitle;
    this.adapterWorkToBePublished = adapterWorkToBePublished;
    this.flLike = flLike;
    this.ivAdapterEdit = ivAdapterEdit;
    this.ivAdapterLocalCover = ivAdapterLocalCover;
    this.tvBusinessTypeLabel = tvBusinessTypeLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object that was inflated or passed to bind, not a copy or a new wrapper.
    return rootView;
  }

  @NonNull
  public static AdapterNewHotBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is passed only so its layout params type is
    // used for root. Attaching by hand below keeps root as the inflated view, since inflating with
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.adapter_new_hot, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookups happen after any attaching, so a missing view throws even though root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static AdapterNewHotBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the failing view; for
      // example, if adapterNewHotIcon is absent, id stays R.id.adapterNewHotIcon and the lookups
      // after it never run.
      id = R.id.adapterNewHotAuthor;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent; a view with this id but another class fails with
      // ClassCastException on assignment instead.
      AppCompatTextView adapterNewHotAuthor = ViewBindings.findChildViewById(rootView, id);
      if (adapterNewHotAuthor == null) {
        break missingId;
      }

      id = R.id.adapterNewHotCopyLabel;
      RoundTextView adapterNewHotCopyLabel = ViewBindings.findChildViewById(rootView, id);
      if (adapterNewHotCopyLabel == null) {
        break missingId;
      }

      id = R.id.adapterNewHotDivider;
      View adapterNewHotDivider = ViewBindings.findChildViewById(rootView, id);
      if (adapterNewHotDivider == null) {
        break missingId;
      }

      id = R.id.adapterNewHotIcon;
      ShapeableImageView adapterNewHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (adapterNewHotIcon == null) {
        break missingId;
      }

      id = R.id.adapterNewHotLikedCount;
      AppCompatTextView adapterNewHotLikedCount = ViewBindings.findChildViewById(rootView, id);
      if (adapterNewHotLikedCount == null) {
        break missingId;
      }

      id = R.id.adapterNewHotLikedIcon;
      AppCompatImageView adapterNewHotLikedIcon = ViewBindings.findChildViewById(rootView, id);
      if (adapterNewHotLikedIcon == null) {
        break missingId;
      }

      // This ConstraintLayout is a child under the FrameLayout root, not the root itself, so it is
      // found by id like the other views.
      id = R.id.adapterNewHotParentLayout;
      ConstraintLayout adapterNewHotParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterNewHotParentLayout == null) {
        break missingId;
      }

      id = R.id.adapterNewHotShowImage;
      AppCompatImageView adapterNewHotShowImage = ViewBindings.findChildViewById(rootView, id);
      if (adapterNewHotShowImage == null) {
        break missingId;
      }

      id = R.id.adapterNewHotTitle;
      AppCompatTextView adapterNewHotTitle = ViewBindings.findChildViewById(rootView, id);
      if (adapterNewHotTitle == null) {
        break missingId;
      }

      id = R.id.adapterWorkDraftDesc;
      AppCompatTextView adapterWorkDraftDesc = ViewBindings.findChildViewById(rootView, id);
      if (adapterWorkDraftDesc == null) {
        break missingId;
      }

      id = R.id.adapterWorkDraftTitle;
      AppCompatTextView adapterWorkDraftTitle = ViewBindings.findChildViewById(rootView, id);
      if (adapterWorkDraftTitle == null) {
        break missingId;
      }

      id = R.id.adapterWorkToBePublished;
      ConstraintLayout adapterWorkToBePublished = ViewBindings.findChildViewById(rootView, id);
      if (adapterWorkToBePublished == null) {
        break missingId;
      }

      // Typed LinearLayoutCompat; the name is kept as it stands in the layout id.
      id = R.id.flLike;
      LinearLayoutCompat flLike = ViewBindings.findChildViewById(rootView, id);
      if (flLike == null) {
        break missingId;
      }

      id = R.id.ivAdapterEdit;
      AppCompatImageView ivAdapterEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterEdit == null) {
        break missingId;
      }

      id = R.id.ivAdapterLocalCover;
      AppCompatImageView ivAdapterLocalCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterLocalCover == null) {
        break missingId;
      }

      id = R.id.tvBusinessTypeLabel;
      RoundTextView tvBusinessTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTypeLabel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups are non-null; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new AdapterNewHotBinding((FrameLayout) rootView, adapterNewHotAuthor,
          adapterNewHotCopyLabel, adapterNewHotDivider, adapterNewHotIcon, adapterNewHotLikedCount,
          adapterNewHotLikedIcon, adapterNewHotParentLayout, adapterNewHotShowImage,
          adapterNewHotTitle, adapterWorkDraftDesc, adapterWorkDraftTitle, adapterWorkToBePublished,
          flLike, ivAdapterEdit, ivAdapterLocalCover, tvBusinessTypeLabel);
    }
    // getResourceName returns the full package:id/name string, so a missing tvBusinessTypeLabel
    // gives a message ending in id/tvBusinessTypeLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
