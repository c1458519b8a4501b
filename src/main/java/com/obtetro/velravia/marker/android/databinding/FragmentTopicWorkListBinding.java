/*
 * Binds the fragment_topic_work_list layout, whose root is a SmartRefreshLayout holding a
 * RetryView and a RecyclerView. inflate inflates detached, attaches on request, and delegates to
 * bind. bind checks the retry view first, then the recycler, and throws for the first one that is
 * absent. The refresh field is the root itself, not a looked-up child.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.RetryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTopicWorkListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RetryView flTopicWorkRetry;

  @NonNull
  public final RecyclerView rvTopicWork;

  /**
   * Refers to the same instance as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final SmartRefreshLayout srlTopicWorkRefresh;

  private FragmentTopicWorkListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RetryView flTopicWorkRetry, @NonNull RecyclerView rvTopicWork,
      @NonNull SmartRefreshLayout srlTopicWorkRefresh) {
    this.rootView = rootView;
    this.flTopicWorkRetry = flTopicWorkRetry;
    this.rvTopicWork = rvTopicWork;
    this.srlTopicWorkRefresh = srlTopicWorkRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_topic_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicWorkListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set, so the message after the block names the
    // view that was not found.
    missingId: {
      id = R.id.flTopicWorkRetry;
      RetryView flTopicWorkRetry = ViewBindings.findChildViewById(rootView, id);
      if (flTopicWorkRetry == null) {
        break missingId;
      }

      id = R.id.rvTopicWork;
      RecyclerView rvTopicWork = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicWork == null) {
        break missingId;
      }

      // Taken by cast, not by lookup; a root that is not a SmartRefreshLayout fails with
      // ClassCastException, not the missing-view message.
      SmartRefreshLayout srlTopicWorkRefresh = (SmartRefreshLayout) rootView;

      return new FragmentTopicWorkListBinding((SmartRefreshLayout) rootView, flTopicWorkRetry,
          rvTopicWork, srlTopicWorkRefresh);
    }
    // Only reached through a break; the name comes from the last ID assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
