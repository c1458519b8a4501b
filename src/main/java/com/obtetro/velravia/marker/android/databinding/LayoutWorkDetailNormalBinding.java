/*
 * Binds a layout_work_detail_normal view tree with a ConstraintLayout root and holds sixteen of
 * its child views in final public fields. It needs the same views as LayoutWorkDetailLandBinding
 * except clWorkDetailEndLayout, clWorkDetailsStartLayout and ivWorkDetailsImage, so code that uses
 * those three cannot run against this binding. Both inflate overloads inflate
 * R.layout.layout_work_detail_normal and pass the result to bind, which checks each required id in
 * order and throws for the first one it cannot find.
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
 * Container binding for layout_work_detail_normal
 */
public final class LayoutWorkDetailNormalBinding implements ViewBinding {
  /**
   * Root given to bind, cast there to ConstraintLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled once by the constructor with a view bind found under the root, so
   * it is non-null for the binding's whole life and is not refreshed if the tree changes.
   */
  @NonNull
  public final ConstraintLayout clWorkDetailsBottom;

  @NonNull
  public final ConstraintLayout clWorkDetailsHeader;

  @NonNull
  public final ImageView ivWorkCollect;

  @NonNull
  public final ShapeableImageView ivWorkDetailsAvatar;

  @NonNull
  public final AppCompatImageView ivWorkDetailsBack;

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
   * Called only from bind once all sixteen lookups succeed; because many parameters share a type,
   * a reordered argument in that call would compile but store views in the wrong fields.
   */
  private LayoutWorkDetailNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWorkDetailsBottom, @NonNull ConstraintLayout clWorkDetailsHeader,
      @NonNull ImageView ivWorkCollect, @NonNull ShapeableImageView ivWorkDetailsAvatar,
      @NonNull AppCompatImageView ivWorkDetailsBack, @NonNull AppCompatImageView ivWorkDetailsMore,
      @NonNull ImageView ivWorkLike, @NonNull LinearLayout llWorkCollect,
      @NonNull LinearLayout llWorkDrawing, @NonNull LinearLayout llWorkLike,
      @NonNull RecyclerView rvWorkDetailsComments, @NonNull TextView tvWorkCopyCount,
      @NonNull FollowStatusTextView2 tvWorkDetailsAttention,
      @NonNull RoundTextView tvWorkDetailsCommentsEdit,
      @NonNull AutofitTextView tvWorkDetailsUsername, @NonNull TextView tvWorkLikeCount) {
    this.rootView = rootView;
    this.clWorkDetailsBottom = clWorkDetailsBottom;
    this.clWorkDetailsHeader = clWorkDetailsHeader;
    this.ivWorkCollect = ivWorkCollect;
    this.ivWorkDetailsAvatar = ivWorkDetailsAvatar;
    this.ivWorkDetailsBack = ivWorkDetailsBack;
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
   * Gives the root that bind was called with, for a caller to attach when inflate was asked not
   * to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the root's layout
   * attributes get no parent to resolve against.
   */
  @NonNull
  public static LayoutWorkDetailNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkDetailNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view as the layout's own root; a given
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_work_detail_normal, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so a layout missing a required id fails the same way as
    // a direct bind call.
    return bind(root);
  }

  @NonNull
  public static LayoutWorkDetailNormalBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the missing view.
    int id;
    // Any null lookup breaks out of this block to the throw below, stopping at the first missing
    // view. For example, with R.id.llWorkCollect absent, seven lookups succeed, the eighth breaks,
    // and only llWorkCollect is reported even if later ids are also missing.
    missingId: {
      id = R.id.clWorkDetailsBottom;
      // Returns null when no view under rootView has this id; the result is cast to the declared
      // type on assignment, so a view of the wrong class throws ClassCastException rather than
      // counting as missing.
      ConstraintLayout clWorkDetailsBottom = ViewBindings.findChildViewById(rootView, id);
      if (clWorkDetailsBottom == null) {
        break missingId;
      }

      id = R.id.clWorkDetailsHeader;
      ConstraintLayout clWorkDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (clWorkDetailsHeader == null) {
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

      // Reached only when every lookup found a view; the root cast here still throws if the root
      // is not a ConstraintLayout.
      return new LayoutWorkDetailNormalBinding((ConstraintLayout) rootView, clWorkDetailsBottom,
          clWorkDetailsHeader, ivWorkCollect, ivWorkDetailsAvatar, ivWorkDetailsBack,
          ivWorkDetailsMore, ivWorkLike, llWorkCollect, llWorkDrawing, llWorkLike,
          rvWorkDetailsComments, tvWorkCopyCount, tvWorkDetailsAttention, tvWorkDetailsCommentsEdit,
          tvWorkDetailsUsername, tvWorkLikeCount);
    }
    // Gives the full name, e.g. "com.obtetro.velravia.marker.android:id/tvWorkLikeCount".
    String missingId = rootView.getResources().getResourceName(id);
    // Joins the fixed prefix with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
