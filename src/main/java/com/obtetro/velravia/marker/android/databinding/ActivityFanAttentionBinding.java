/*
 * Ties the views of the activity_fan_attention layout to typed final fields: a back ImageView, a
 * RecyclerView, a title TextView and a toolbar ConstraintLayout. Callers can use either inflate
 * overload, which both end in bind, or call bind directly on a root view they already hold. bind
 * looks up each view by id under the root and throws on the first one it cannot find, so a
 * returned instance always has every field set.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class ActivityFanAttentionBinding implements ViewBinding {
  /**
   * The view bind was given, held as a ConstraintLayout because bind casts it to that type;
   * getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityFanAttentionBack;

  @NonNull
  public final RecyclerView activityFanRecyclerView;

  @NonNull
  public final TextView activityFanTitle;

  @NonNull
  public final ConstraintLayout activityFanToolbar;

  private ActivityFanAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityFanAttentionBack, @NonNull RecyclerView activityFanRecyclerView,
      @NonNull TextView activityFanTitle, @NonNull ConstraintLayout activityFanToolbar) {
    this.rootView = rootView;
    this.activityFanAttentionBack = activityFanAttentionBack;
    this.activityFanRecyclerView = activityFanRecyclerView;
    this.activityFanTitle = activityFanTitle;
    this.activityFanToolbar = activityFanToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never allowed to attach the root itself; passing parent still lets it build
   * the root's layout params for that container. The root is added only when attachToParent is
   * true, and in that case parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityFanAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fan_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanAttentionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      id = R.id.activity_fan_attention_back;
      ImageView activityFanAttentionBack = ViewBindings.findChildViewById(rootView, id);
      if (activityFanAttentionBack == null) {
        break missingId;
      }

      id = R.id.activity_fan_recycler_view;
      RecyclerView activityFanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityFanRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_fan_title;
      TextView activityFanTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityFanTitle == null) {
        break missingId;
      }

      id = R.id.activity_fan_toolbar;
      ConstraintLayout activityFanToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityFanToolbar == null) {
        break missingId;
      }

      return new ActivityFanAttentionBinding((ConstraintLayout) rootView,
          activityFanAttentionBack, activityFanRecyclerView, activityFanTitle, activityFanToolbar);
    }
    // Reached only through a break, so the message names the first view that was not found. For
    // example, if only the title is absent, the message ends in ":id/activity_fan_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
