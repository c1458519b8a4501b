/*
 * Binds the interactive-message screen, resolving a back button image, an empty-state container, a
 * list and a title under its root. inflate produces the root and delegates to bind. bind checks
 * the four ids in order and either returns a complete binding or throws naming the first absent
 * one.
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

public final class ActivtyInteractiveMessageBinding implements ViewBinding {
  /**
   * Root of the hierarchy; getRoot hands it out, and the cast in bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These four public views are final, non-null and fixed once the constructor returns.
   */
  @NonNull
  public final ImageView activityInteractiveMessageBack;

  @NonNull
  public final LinearLayout activityInteractiveMessageEmptyData;

  @NonNull
  public final RecyclerView activityInteractiveMessageRecyclerView;

  @NonNull
  public final TextView activityInteractiveMessageTitle;

  /**
   * Private; every argument comes from a lookup in bind that has already passed its null check.
   */
  private ActivtyInteractiveMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityInteractiveMessageBack,
      @NonNull LinearLayout activityInteractiveMessageEmptyData,
      @NonNull RecyclerView activityInteractiveMessageRecyclerView,
      @NonNull TextView activityInteractiveMessageTitle) {
    this.rootView = rootView;
    this.activityInteractiveMessageBack = activityInteractiveMessageBack;
    this.activityInteractiveMessageEmptyData = activityInteractiveMessageEmptyData;
    this.activityInteractiveMessageRecyclerView = activityInteractiveMessageRecyclerView;
    this.activityInteractiveMessageTitle = activityInteractiveMessageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the parent is never used.
   */
  @NonNull
  public static ActivtyInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtyInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated detached and attached only below if requested; a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activty_interactive_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtyInteractiveMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if only activity_interactive_message_recycler_view is absent, the first two lookups
    // pass, id is set to that view's id, and the break skips the title lookup.
    missingId: {
      id = R.id.activity_interactive_message_back;
      ImageView activityInteractiveMessageBack = ViewBindings.findChildViewById(rootView, id);
      if (activityInteractiveMessageBack == null) {
        break missingId;
      }

      id = R.id.activity_interactive_message_empty_data;
      LinearLayout activityInteractiveMessageEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (activityInteractiveMessageEmptyData == null) {
        break missingId;
      }

      id = R.id.activity_interactive_message_recycler_view;
      RecyclerView activityInteractiveMessageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityInteractiveMessageRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_interactive_message_title;
      TextView activityInteractiveMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityInteractiveMessageTitle == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed, so the error code below is skipped.
      return new ActivtyInteractiveMessageBinding((ConstraintLayout) rootView,
          activityInteractiveMessageBack, activityInteractiveMessageEmptyData,
          activityInteractiveMessageRecyclerView, activityInteractiveMessageTitle);
    }
    // The message carries the resource name of the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
