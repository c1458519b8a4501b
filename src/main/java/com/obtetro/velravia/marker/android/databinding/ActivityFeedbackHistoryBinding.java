/*
 * Holds typed references to the five child views of the feedback history layout plus its
 * ConstraintLayout root. inflate builds the tree from R.layout.activity_feedback_history and hands
 * the root to bind. bind looks up each id in turn and throws a NullPointerException naming the
 * first one it cannot find, so a constructed binding always has every field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class ActivityFeedbackHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFeedbackHistoryBack;

  @NonNull
  public final RecyclerView rvFeedbackHistory;

  @NonNull
  public final AppCompatTextView tvFeedbackHistoryEmpty;

  @NonNull
  public final AppCompatTextView tvFeedbackHistoryTitle;

  @NonNull
  public final Guideline vFeedbackHistoryStatusBar;

  /**
   * Private, so bind is the only way to create an instance, and only after all five views were
   * found.
   */
  private ActivityFeedbackHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFeedbackHistoryBack, @NonNull RecyclerView rvFeedbackHistory,
      @NonNull AppCompatTextView tvFeedbackHistoryEmpty,
      @NonNull AppCompatTextView tvFeedbackHistoryTitle,
      @NonNull Guideline vFeedbackHistoryStatusBar) {
    this.rootView = rootView;
    this.ivFeedbackHistoryBack = ivFeedbackHistoryBack;
    this.rvFeedbackHistory = rvFeedbackHistory;
    this.tvFeedbackHistoryEmpty = tvFeedbackHistoryEmpty;
    this.tvFeedbackHistoryTitle = tvFeedbackHistoryTitle;
    this.vFeedbackHistoryStatusBar = vFeedbackHistoryStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // manual addView below keeps the returned view equal to the inflated root, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.ivFeedbackHistoryBack;
      AppCompatImageView ivFeedbackHistoryBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackHistoryBack == null) {
        break missingId;
      }

      id = R.id.rvFeedbackHistory;
      RecyclerView rvFeedbackHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackHistory == null) {
        break missingId;
      }

      // Example: if only tvFeedbackHistoryEmpty were absent, the two lookups above pass, this one
      // breaks, and the message ends with the resource name of R.id.tvFeedbackHistoryEmpty.
      id = R.id.tvFeedbackHistoryEmpty;
      AppCompatTextView tvFeedbackHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackHistoryEmpty == null) {
        break missingId;
      }

      id = R.id.tvFeedbackHistoryTitle;
      AppCompatTextView tvFeedbackHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackHistoryTitle == null) {
        break missingId;
      }

      id = R.id.vFeedbackHistoryStatusBar;
      Guideline vFeedbackHistoryStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vFeedbackHistoryStatusBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityFeedbackHistoryBinding((ConstraintLayout) rootView, ivFeedbackHistoryBack,
          rvFeedbackHistory, tvFeedbackHistoryEmpty, tvFeedbackHistoryTitle,
          vFeedbackHistoryStatusBar);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable entry
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
