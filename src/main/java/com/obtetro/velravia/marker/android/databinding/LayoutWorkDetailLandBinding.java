/*
 * Wraps a layout_work_detail_land view tree whose root is a ConstraintLayout and exposes nineteen
 * of its child views as final public fields, so callers reach them without their own findViewById
 * calls. Callers get an instance from either inflate overload, which inflates
 * R.layout.layout_work_detail_land and passes the root to bind, or they call bind directly on a
 * view they already inflated. bind looks up each required id in a fixed order and builds the
 * object only when every lookup succeeds; otherwise it throws, naming the first id that was not
 * found.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.ui.mine.view.FollowStatusTextView2;

import me.grantland.widget.AutofitTextView;

/**
 * Container binding for layout_work_detail_land
 */
public final class LayoutWorkDetailLandBinding implements ViewBinding {
  /**
   * Root view handed to bind, kept private and reachable only through getRoot; bind casts it to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a view that bind found under
   * the root, so none is null once an instance exists; they are final, so they are not looked up
   * again if the tree changes later.
   */
  @NonNull
  public final ConstraintLayout clWorkDetailEndLayout;

  @NonNull
  public final ConstraintLayout clWorkDetailsBottom;

  @NonNull
  public final ConstraintLayout clWorkDetailsHeader;

  @NonNull
  public final ConstraintLayout clWorkDetailsStartLayout;

  @NonNull
  public final ImageView ivWorkCollect;

  @NonNull
  public final ShapeableImageView ivWorkDetailsAvatar;

  @NonNull
  public final AppCompatImageView ivWorkDetailsBack;

  @NonNull
  public final AppCompatImageView ivWorkDetailsImage;

  @NonNull
  public final AppCompatImageView ivWorkDetailsMore;

  @NonNull
  public final ImageView ivWorkLike;

  @NonNull
  public final LinearLayout llWorkCollect;

  @NonNull
  public final LinearLayout llWorkDrawing;

  @NonNull
  public final LinearLayout llWorkLike;

  @NonNull
  public final RecyclerView rvWorkDetailsComments;

  @NonNull
  public final TextView tvWorkCopyCount;

  @NonNull
  public final FollowStatusTextView2 tvWorkDetailsAttention;

  @NonNull
  public final RoundTextView tvWorkDetailsCommentsEdit;

  @NonNull
  public final AutofitTextView tvWorkDetailsUsername;

  @NonNull
  public final TextView tvWorkLikeCount;

  /**
   * Only bind calls this private constructor, after every lookup has returned a view; several
   * parameters share a type, so the argument order in that call must match this list, or the wrong
   * view would be stored in a field without any compile error.
   */
  private LayoutWorkDetailLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWorkDetailEndLayout, @NonNull ConstraintLayout clWorkDetailsBottom,
      @NonNull ConstraintLayout clWorkDetailsHeader, @NonNull ConstraintLayout clWorkDetailsStartLayout,
      @NonNull ImageView ivWorkCollect, @NonNull ShapeableImageView ivWorkDetailsAvatar,
      @NonNull AppCompatImageView ivWorkDetailsBack, @NonNull AppCompatImageView ivWorkDetailsImage,
      @NonNull AppCompatImageView ivWorkDetailsMore, @NonNull ImageView ivWorkLike,
      @NonNull LinearLayout llWorkCollect, @NonNull LinearLayout llWorkDrawing,
      @NonNull LinearLayout llWorkLike, @NonNull RecyclerView rvWorkDetailsComments,
      @NonNull TextView tvWorkCopyCount, @NonNull FollowStatusTextView2 tvWorkDetailsAttention,
      @NonNull RoundTextView tvWorkDetailsCommentsEdit,
      @NonNull AutofitTextView tvWorkDetailsUsername, @NonNull TextView tvWorkLikeCount) {
    this.rootView = rootView;
    this.clWorkDetailEndLayout = clWorkDetailEndLayout;
    this.clWorkDetailsBottom = clWorkDetailsBottom;
    this.clWorkDetailsHeader = clWorkDetailsHeader;
    this.clWorkDetailsStartLayout = clWorkDetailsStartLayout;
    this.ivWorkCollect = ivWorkCollect;
    this.ivWorkDetailsAvatar = ivWorkDetailsAvatar;
    this.ivWorkDetailsBack = ivWorkDetailsBack;
    this.ivWorkDetailsImage = ivWorkDetailsImage;
    this.ivWorkDetailsMore = ivWorkDetailsMore;
    this.ivWorkLike = ivWorkLike;
    this.llWorkCollect = llWorkCollect;
    this.llWorkDrawing = llWorkDrawing;
    this.llWorkLike = llWorkLike;
    this.rvWorkDetailsComments = rvWorkDetailsComments;
    this.tvWorkCopyCount = tvWorkCopyCount;
    this.tvWorkDetailsAttention = tvWorkDetailsAttention;
    this.tvWorkDetailsCommentsEdit = tvWorkDetailsCommentsEdit;
    this.tvWorkDetailsUsername = tvWorkDetailsUsername;
    this.tvWorkLikeCount = tvWorkLikeCount;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which is the view to add to a parent or
   * window when the binding was inflated without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes have no parent to
   * build layout params from until the caller adds the root somewhere.
   */
  @NonNull
  public static LayoutWorkDetailLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkDetailLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the returned view is the layout's own
    // root and not the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_work_detail_land, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, the addView
    // call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so an inflated layout that lacks a required id fails with the same
    // exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static LayoutWorkDetailLandBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // A null lookup leaves this labeled block early, skips the constructor and falls through to
    // the throw below, so lookups stop at the first missing view and only that one is reported.
    // For example, if only R.id.ivWorkLike is absent, the first nine lookups succeed, the tenth
    // breaks, and the message names ivWorkLike.
    missingId: {
      id = R.id.clWorkDetailEndLayout;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the id; the generic result is cast to the declared type on assignment, so a view
      // of an incompatible class under that id throws ClassCastException instead of being treated
      // as missing.
      ConstraintLayout clWorkDetailEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (clWorkDetailEndLayout == null) {
        break missingId;
      }

      id = R.id.clWorkDetailsBottom;
      ConstraintLayout clWorkDetailsBottom = ViewBindings.findChildViewById(rootView, id);
      if (clWorkDetailsBottom == null) {
        break missingId;
      }

      id = R.id.clWorkDetailsHeader;
      ConstraintLayout clWorkDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (clWorkDetailsHeader == null) {
        break missingId;
      }

      id = R.id.clWorkDetailsStartLayout;
      ConstraintLayout clWorkDetailsStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (clWorkDetailsStartLayout == null) {
        break missingId;
      }

      id = R.id.ivWorkCollect;
      ImageView ivWorkCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCollect == null) {
        break missingId;
      }

      id = R.id.ivWorkDetailsAvatar;
      ShapeableImageView ivWorkDetailsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkDetailsAvatar == null) {
        break missingId;
      }

      id = R.id.ivWorkDetailsBack;
      AppCompatImageView ivWorkDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkDetailsBack == null) {
        break missingId;
      }

      id = R.id.ivWorkDetailsImage;
      AppCompatImageView ivWorkDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkDetailsImage == null) {
        break missingId;
      }

      id = R.id.ivWorkDetailsMore;
      AppCompatImageView ivWorkDetailsMore = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkDetailsMore == null) {
        break missingId;
      }

      id = R.id.ivWorkLike;
      ImageView ivWorkLike = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkLike == null) {
        break missingId;
      }

      id = R.id.llWorkCollect;
      LinearLayout llWorkCollect = ViewBindings.findChildViewById(rootView, id);
      if (llWorkCollect == null) {
        break missingId;
      }

      id = R.id.llWorkDrawing;
      LinearLayout llWorkDrawing = ViewBindings.findChildViewById(rootView, id);
      if (llWorkDrawing == null) {
        break missingId;
      }

      id = R.id.llWorkLike;
      LinearLayout llWorkLike = ViewBindings.findChildViewById(rootView, id);
      if (llWorkLike == null) {
        break missingId;
      }

      id = R.id.rvWorkDetailsComments;
      RecyclerView rvWorkDetailsComments = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkDetailsComments == null) {
        break missingId;
      }

      id = R.id.tvWorkCopyCount;
      TextView tvWorkCopyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkCopyCount == null) {
        break missingId;
      }

      id = R.id.tvWorkDetailsAttention;
      FollowStatusTextView2 tvWorkDetailsAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDetailsAttention == null) {
        break missingId;
      }

      id = R.id.tvWorkDetailsCommentsEdit;
      RoundTextView tvWorkDetailsCommentsEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDetailsCommentsEdit == null) {
        break missingId;
      }

      id = R.id.tvWorkDetailsUsername;
      AutofitTextView tvWorkDetailsUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDetailsUsername == null) {
        break missingId;
      }

      id = R.id.tvWorkLikeCount;
      TextView tvWorkLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkLikeCount == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; here the unchecked cast of rootView
      // is the only step that can still throw.
      return new LayoutWorkDetailLandBinding((ConstraintLayout) rootView, clWorkDetailEndLayout,
          clWorkDetailsBottom, clWorkDetailsHeader, clWorkDetailsStartLayout, ivWorkCollect,
          ivWorkDetailsAvatar, ivWorkDetailsBack, ivWorkDetailsImage, ivWorkDetailsMore, ivWorkLike,
          llWorkCollect, llWorkDrawing, llWorkLike, rvWorkDetailsComments, tvWorkCopyCount,
          tvWorkDetailsAttention, tvWorkDetailsCommentsEdit, tvWorkDetailsUsername, tvWorkLikeCount);
    }
    // getResourceName returns the full "package:type/entry" name, e.g.
    // "com.obtetro.velravia.marker.android:id/ivWorkLike".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from the line above, so the
    // log shows which required view the inflated layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
