/*
 * Binds the item_fan_and_attention layout: inflate builds the view tree from it and passes the
 * root to bind. bind finds the avatar, FollowStatusTextView, name and divider children by id and
 * stores them with the root in final fields. bind throws rather than return a partial holder, so
 * every public field is set once an instance exists.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.ui.mine.view.FollowStatusTextView;

public final class ItemFanAndAttentionBinding implements ViewBinding {
  /**
   * Same object as clFanAndAttentionItemRoot, since bind stores the root in both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFanAndAttentionItemRoot;

  @NonNull
  public final ShapeableImageView ivFanAndAttentionAvatar;

  @NonNull
  public final FollowStatusTextView tvFanAndAttentionAction;

  @NonNull
  public final AppCompatTextView tvFanAndAttentionName;

  @NonNull
  public final View vFanAndAttentionDivider;

  private ItemFanAndAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFanAndAttentionItemRoot,
      @NonNull ShapeableImageView ivFanAndAttentionAvatar,
      @NonNull FollowStatusTextView tvFanAndAttentionAction,
      @NonNull AppCompatTextView tvFanAndAttentionName, @NonNull View vFanAndAttentionDivider) {
    this.rootView = rootView;
    this.clFanAndAttentionItemRoot = clFanAndAttentionItemRoot;
    this.ivFanAndAttentionAvatar = ivFanAndAttentionAvatar;
    this.tvFanAndAttentionAction = tvFanAndAttentionAction;
    this.tvFanAndAttentionName = tvFanAndAttentionName;
    this.vFanAndAttentionDivider = vFanAndAttentionDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFanAndAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFanAndAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching happens below,
    // so the returned view is the layout root rather than the parent. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_fan_and_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanAndAttentionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root itself is the item root, and a root that is not a ConstraintLayout fails this
      // cast.
      ConstraintLayout clFanAndAttentionItemRoot = (ConstraintLayout) rootView;

      // The children are checked in a fixed order: with the avatar present and the action view
      // absent, id still holds R.id.tvFanAndAttentionAction when the block exits.
      id = R.id.ivFanAndAttentionAvatar;
      ShapeableImageView ivFanAndAttentionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFanAndAttentionAvatar == null) {
        break missingId;
      }

      id = R.id.tvFanAndAttentionAction;
      FollowStatusTextView tvFanAndAttentionAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFanAndAttentionAction == null) {
        break missingId;
      }

      id = R.id.tvFanAndAttentionName;
      AppCompatTextView tvFanAndAttentionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFanAndAttentionName == null) {
        break missingId;
      }

      id = R.id.vFanAndAttentionDivider;
      View vFanAndAttentionDivider = ViewBindings.findChildViewById(rootView, id);
      if (vFanAndAttentionDivider == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ItemFanAndAttentionBinding((ConstraintLayout) rootView, clFanAndAttentionItemRoot,
          ivFanAndAttentionAvatar, tvFanAndAttentionAction, tvFanAndAttentionName,
          vFanAndAttentionDivider);
    }
    // getResourceName gives a package:id/name string, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
