/*
 * Binds the activity_category_label layout to three typed fields: a guideline, a RecyclerView and
 * the project toolbar. inflate builds the tree and passes the root to bind. bind looks up each
 * child, then either constructs the binding or throws, naming the first missing id.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;

public final class ActivityCategoryLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glTitleBar;

  /**
   * Only the RecyclerView itself is bound. This binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCategoryLabel;

  @NonNull
  public final CommonToolbarView titleBar;

  private ActivityCategoryLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glTitleBar, @NonNull RecyclerView rvCategoryLabel,
      @NonNull CommonToolbarView titleBar) {
    this.rootView = rootView;
    this.glTitleBar = glTitleBar;
    this.rvCategoryLabel = rvCategoryLabel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the add happens manually below. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_category_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryLabelBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // glTitleBar is checked first. If it and titleBar are both missing, the message names
      // glTitleBar.
      id = R.id.glTitleBar;
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.rvCategoryLabel;
      RecyclerView rvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all three children were found. The root must be a ConstraintLayout for
      // this cast to succeed.
      return new ActivityCategoryLabelBinding((ConstraintLayout) rootView, glTitleBar,
          rvCategoryLabel, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
