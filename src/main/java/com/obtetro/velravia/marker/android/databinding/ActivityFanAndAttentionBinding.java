/*
 * Binds the fan-and-attention screen's layout. inflate creates the tree from
 * R.layout.activity_fan_and_attention, and bind resolves five required child views by ID. bind
 * throws on the first view that is absent; otherwise it passes the views, with the root, to the
 * private constructor.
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
import com.obtetro.velravia.marker.android.view.RetryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFanAndAttentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RetryView, so the view with this ID in the XML must be that class or a subclass for
   * the lookup's implicit cast to succeed.
   */
  @NonNull
  public final RetryView flFanAndAttentionRetry;

  @NonNull
  public final Guideline glTitleBar;

  @NonNull
  public final RecyclerView rvFanAndAttentionList;

  /**
   * Found by ID like every other field; bind checks only that it exists and has this class, not
   * where it sits relative to rvFanAndAttentionList.
   */
  @NonNull
  public final SmartRefreshLayout srlFanAndAttentionRefresh;

  @NonNull
  public final CommonToolbarView titleBar;

  private ActivityFanAndAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RetryView flFanAndAttentionRetry, @NonNull Guideline glTitleBar,
      @NonNull RecyclerView rvFanAndAttentionList,
      @NonNull SmartRefreshLayout srlFanAndAttentionRefresh, @NonNull CommonToolbarView titleBar) {
    this.rootView = rootView;
    this.flFanAndAttentionRetry = flFanAndAttentionRetry;
    this.glTitleBar = glTitleBar;
    this.rvFanAndAttentionList = rvFanAndAttentionList;
    this.srlFanAndAttentionRefresh = srlFanAndAttentionRefresh;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFanAndAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFanAndAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params during inflation. It must be non-null if
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_fan_and_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFanAndAttentionBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.flFanAndAttentionRetry;
      RetryView flFanAndAttentionRetry = ViewBindings.findChildViewById(rootView, id);
      if (flFanAndAttentionRetry == null) {
        break missingId;
      }

      // glTitleBar and titleBar use the same app-wide R.id values as the edit-info layout. The
      // search is scoped to this root, so only views in this tree can match.
      id = R.id.glTitleBar;
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.rvFanAndAttentionList;
      RecyclerView rvFanAndAttentionList = ViewBindings.findChildViewById(rootView, id);
      if (rvFanAndAttentionList == null) {
        break missingId;
      }

      id = R.id.srlFanAndAttentionRefresh;
      SmartRefreshLayout srlFanAndAttentionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlFanAndAttentionRefresh == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only with all five views present; the root is cast to ConstraintLayout to match
      // getRoot's return type.
      return new ActivityFanAndAttentionBinding((ConstraintLayout) rootView,
          flFanAndAttentionRetry, glTitleBar, rvFanAndAttentionList, srlFanAndAttentionRefresh,
          titleBar);
    }
    // For example, if the first two lookups succeed but the list is absent, id stays
    // R.id.rvFanAndAttentionList and the message ends in :id/rvFanAndAttentionList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
