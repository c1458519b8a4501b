/*
 * Binds the adapter_search_user_result layout to typed fields: a ConstraintLayout holding an
 * avatar image, fans and name text views, and a follow RoundTextView. inflate builds the tree and
 * passes its root to bind. bind checks four children in a fixed order and returns the binding only
 * when all are present. The first missing child stops the search and is named in a
 * NullPointerException.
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

import com.base.module.tools.model_base.view.round.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

public final class AdapterSearchUserResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, exposed under a second name; it is not looked up as a child.
   */
  @NonNull
  public final ConstraintLayout clSearchUserRoot;

  @NonNull
  public final ShapeableImageView ivSearchUserAvatar;

  @NonNull
  public final AppCompatTextView tvSearchUserFans;

  @NonNull
  public final RoundTextView tvSearchUserFollow;

  @NonNull
  public final AppCompatTextView tvSearchUserName;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private AdapterSearchUserResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchUserRoot,
      @NonNull ShapeableImageView ivSearchUserAvatar,
      @NonNull AppCompatTextView tvSearchUserFans,
      @NonNull RoundTextView tvSearchUserFollow,
      @NonNull AppCompatTextView tvSearchUserName) {
    this.rootView = rootView;
    this.clSearchUserRoot = clSearchUserRoot;
    this.ivSearchUserAvatar = ivSearchUserAvatar;
    this.tvSearchUserFans = tvSearchUserFans;
    this.tvSearchUserFollow = tvSearchUserFollow;
    this.tvSearchUserName = tvSearchUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchUserResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchUserResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the inflated root for bind while still giving
    // it parent's layout params.
    View root = inflater.inflate(R.layout.adapter_search_user_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchUserResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up. If the root is another type, this fails with
      // ClassCastException, not the missing-view error.
      ConstraintLayout clSearchUserRoot = (ConstraintLayout) rootView;

      // Lookups run in field order: avatar, fans, follow, name. Suppose both the follow and name
      // views are absent: the break happens at follow, id holds R.id.tvSearchUserFollow, and only
      // that view is named in the message.
      id = R.id.ivSearchUserAvatar;
      ShapeableImageView ivSearchUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvSearchUserFans;
      AppCompatTextView tvSearchUserFans = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserFans == null) {
        break missingId;
      }

      id = R.id.tvSearchUserFollow;
      RoundTextView tvSearchUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserFollow == null) {
        break missingId;
      }

      id = R.id.tvSearchUserName;
      AppCompatTextView tvSearchUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserName == null) {
        break missingId;
      }

      return new AdapterSearchUserResultBinding((ConstraintLayout) rootView, clSearchUserRoot,
          ivSearchUserAvatar, tvSearchUserFans, tvSearchUserFollow, tvSearchUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
