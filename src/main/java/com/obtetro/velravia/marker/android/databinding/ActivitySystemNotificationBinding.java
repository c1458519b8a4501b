/*
 * Resolves the four required views of the activity_system_notification layout (an ImageView, two
 * TextViews and a RecyclerView) into final fields of one object. inflate always hands the fresh
 * root to bind. bind fetches each view by id in turn and builds the object only when all four are
 * present; otherwise it throws, naming the first missing id.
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

public final class ActivitySystemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activitySystemNotificationBack;

  @NonNull
  public final TextView activitySystemNotificationEmptyData;

  @NonNull
  public final RecyclerView activitySystemNotificationRecyclerView;

  @NonNull
  public final TextView activitySystemNotificationTitle;

  private ActivitySystemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activitySystemNotificationBack,
      @NonNull TextView activitySystemNotificationEmptyData,
      @NonNull RecyclerView activitySystemNotificationRecyclerView,
      @NonNull TextView activitySystemNotificationTitle) {
    this.rootView = rootView;
    this.activitySystemNotificationBack = activitySystemNotificationBack;
    this.activitySystemNotificationEmptyData = activitySystemNotificationEmptyData;
    this.activitySystemNotificationRecyclerView = activitySystemNotificationRecyclerView;
    this.activitySystemNotificationTitle = activitySystemNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself.
    // addView then attaches it only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_system_notification_back;
      // A view with the right id but a different class fails with ClassCastException at this
      // assignment instead of taking the null branch.
      ImageView activitySystemNotificationBack = ViewBindings.findChildViewById(rootView, id);
      if (activitySystemNotificationBack == null) {
        break missingId;
      }

      id = R.id.activity_system_notification_empty_data;
      TextView activitySystemNotificationEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (activitySystemNotificationEmptyData == null) {
        break missingId;
      }

      id = R.id.activity_system_notification_recycler_view;
      RecyclerView activitySystemNotificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activitySystemNotificationRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_system_notification_title;
      TextView activitySystemNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySystemNotificationTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the result is non-null;
      // the cast assumes the layout root is a ConstraintLayout.
      return new ActivitySystemNotificationBinding((ConstraintLayout) rootView,
          activitySystemNotificationBack, activitySystemNotificationEmptyData,
          activitySystemNotificationRecyclerView, activitySystemNotificationTitle);
    }
    // id still holds the lookup that failed, for example
    // activity_system_notification_recycler_view if the list was absent. Its resource name becomes
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
