/*
 * Binds the activity_mine_local_draft layout, a ConstraintLayout root holding a FrameLayout
 * container, a Guideline and a CommonToolbarView, to typed fields. The inflate overloads inflate
 * the layout and pass the root to bind. bind finds the three views in order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;

public final class ActivityMineLocalDraftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityMineLocalDraftContainer;

  /**
   * A Guideline is a layout helper that draws nothing, yet bind treats it like any other required
   * view and fails if its id is absent.
   */
  @NonNull
  public final Guideline glTitleBar;

  @NonNull
  public final CommonToolbarView titleBar;

  private ActivityMineLocalDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityMineLocalDraftContainer, @NonNull Guideline glTitleBar,
      @NonNull CommonToolbarView titleBar) {
    this.rootView = rootView;
    this.activityMineLocalDraftContainer = activityMineLocalDraftContainer;
    this.glTitleBar = glTitleBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineLocalDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineLocalDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine_local_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineLocalDraftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activityMineLocalDraftContainer;
      FrameLayout activityMineLocalDraftContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityMineLocalDraftContainer == null) {
        break missingId;
      }

      id = R.id.glTitleBar;
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrongly typed root shows up as
      // a ClassCastException, not as a missing-view error.
      return new ActivityMineLocalDraftBinding((ConstraintLayout) rootView,
          activityMineLocalDraftContainer, glTitleBar, titleBar);
    }
    // id still holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
