/*
 * Binds the profile content layout's views: inflate builds the tree from
 * R.layout.profile_content_layout, optionally adds it to a parent, and passes the root to bind.
 * bind looks up eight child views by id and stores them in final public fields. A view that was
 * inflated elsewhere can go straight to bind, so both paths apply the same lookups and the same
 * failure rule. The first child that cannot be found stops construction with a
 * NullPointerException that names its id, so a binding that is returned has every field set.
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

import com.base.module.tools.model_base.view.round.RoundLinearLayout;
import com.obtetro.velravia.marker.android.R;

public final class ProfileContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFollowAdd;

  @NonNull
  public final AppCompatImageView ivFollowClose;

  @NonNull
  public final RoundLinearLayout llProfileAttention;

  @NonNull
  public final ConstraintLayout llProfileStats;

  @NonNull
  public final AppCompatTextView tvProfileAttention;

  @NonNull
  public final AppCompatTextView tvProfileAttentionCount;

  @NonNull
  public final AppCompatTextView tvProfileFansCount;

  @NonNull
  public final AppCompatTextView tvProfileLikedCount;

  /**
   * Private, and reached only from bind after all eight lookups succeeded, so no field can hold
   * null.
   */
  private ProfileContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFollowAdd, @NonNull AppCompatImageView ivFollowClose,
      @NonNull RoundLinearLayout llProfileAttention, @NonNull ConstraintLayout llProfileStats,
      @NonNull AppCompatTextView tvProfileAttention,
      @NonNull AppCompatTextView tvProfileAttentionCount,
      @NonNull AppCompatTextView tvProfileFansCount,
      @NonNull AppCompatTextView tvProfileLikedCount) {
    this.rootView = rootView;
    this.ivFollowAdd = ivFollowAdd;
    this.ivFollowClose = ivFollowClose;
    this.llProfileAttention = llProfileAttention;
    this.llProfileStats = llProfileStats;
    this.tvProfileAttention = tvProfileAttention;
    this.tvProfileAttentionCount = tvProfileAttentionCount;
    this.tvProfileFansCount = tvProfileFansCount;
    this.tvProfileLikedCount = tvProfileLikedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent but still return the layout's own root, which bind needs; inflating with attachToRoot
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.profile_content_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block leaves id holding the id that failed, so the code after
    // the block can report exactly which view was absent.
    missingId: {
      id = R.id.ivFollowAdd;
      AppCompatImageView ivFollowAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowAdd == null) {
        break missingId;
      }

      id = R.id.ivFollowClose;
      AppCompatImageView ivFollowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowClose == null) {
        break missingId;
      }

      id = R.id.llProfileAttention;
      RoundLinearLayout llProfileAttention = ViewBindings.findChildViewById(rootView, id);
      if (llProfileAttention == null) {
        break missingId;
      }

      id = R.id.llProfileStats;
      // findChildViewById is generic, so a view with this id but of a different class fails here
      // with ClassCastException rather than taking the missing-id path.
      ConstraintLayout llProfileStats = ViewBindings.findChildViewById(rootView, id);
      if (llProfileStats == null) {
        break missingId;
      }

      id = R.id.tvProfileAttention;
      AppCompatTextView tvProfileAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAttention == null) {
        break missingId;
      }

      id = R.id.tvProfileAttentionCount;
      AppCompatTextView tvProfileAttentionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAttentionCount == null) {
        break missingId;
      }

      id = R.id.tvProfileFansCount;
      AppCompatTextView tvProfileFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileFansCount == null) {
        break missingId;
      }

      id = R.id.tvProfileLikedCount;
      AppCompatTextView tvProfileLikedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLikedCount == null) {
        break missingId;
      }

      return new ProfileContentLayoutBinding((ConstraintLayout) rootView, ivFollowAdd,
          ivFollowClose, llProfileAttention, llProfileStats, tvProfileAttention,
          tvProfileAttentionCount, tvProfileFansCount, tvProfileLikedCount);
    }
    // For example, if tvProfileFansCount is absent, id still holds R.id.tvProfileFansCount and the
    // message ends with its full resource name in package:id/tvProfileFansCount form. When several
    // views are missing, only the first one checked is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
