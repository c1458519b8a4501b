/*
 * Binds the activity_new_friends layout's back image, title, RecyclerView and empty-data
 * LinearLayout to typed fields under a ConstraintLayout root. Both inflate overloads inflate the
 * layout and end in bind. bind checks the four ids in declaration order and throws a
 * NullPointerException naming the first missing one instead of returning a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class ActivityNewFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityNewFriendsBack;

  /**
   * The empty-data layout and the RecyclerView are both always present in a binding; bind changes
   * no visibility, so choosing which one shows is up to the code that uses the binding.
   */
  @NonNull
  public final LinearLayout activityNewFriendsEmptyData;

  @NonNull
  public final RecyclerView activityNewFriendsRecyclerView;

  @NonNull
  public final TextView activityNewFriendsTitle;

  /**
   * Private; instances exist only after bind has confirmed that all four views were found.
   */
  private ActivityNewFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityNewFriendsBack,
      @NonNull LinearLayout activityNewFriendsEmptyData,
      @NonNull RecyclerView activityNewFriendsRecyclerView,
      @NonNull TextView activityNewFriendsTitle) {
    this.rootView = rootView;
    this.activityNewFriendsBack = activityNewFriendsBack;
    this.activityNewFriendsEmptyData = activityNewFriendsEmptyData;
    this.activityNewFriendsRecyclerView = activityNewFriendsRecyclerView;
    this.activityNewFriendsTitle = activityNewFriendsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewFriendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in declaration order, so if the back image and the title are both missing, the
      // exception names activity_new_friends_back.
      id = R.id.activity_new_friends_back;
      ImageView activityNewFriendsBack = ViewBindings.findChildViewById(rootView, id);
      if (activityNewFriendsBack == null) {
        break missingId;
      }

      id = R.id.activity_new_friends_empty_data;
      LinearLayout activityNewFriendsEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (activityNewFriendsEmptyData == null) {
        break missingId;
      }

      id = R.id.activity_new_friends_recycler_view;
      RecyclerView activityNewFriendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityNewFriendsRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_new_friends_title;
      TextView activityNewFriendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityNewFriendsTitle == null) {
        break missingId;
      }

      // The cast comes after the four lookups, so a root that is not a ConstraintLayout fails with
      // a ClassCastException only once every child was found.
      return new ActivityNewFriendsBinding((ConstraintLayout) rootView, activityNewFriendsBack,
          activityNewFriendsEmptyData, activityNewFriendsRecyclerView, activityNewFriendsTitle);
    }
    // Only a break reaches here, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
