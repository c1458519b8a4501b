/*
 * Binds the fragment_search_result_recycler layout, whose root is a SmartRefreshLayout holding a
 * RetryView and a RecyclerView. Both inflate overloads inflate detached, attach on request, and
 * pass the root to bind. bind looks up the two children by ID and throws naming the first one that
 * is missing. No lookup is done for the refresh layout: it is the root itself.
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

public final class FragmentSearchResultRecyclerBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RetryView flSearchResultRetry;

  @NonNull
  public final RecyclerView rvSearchResult;

  /**
   * Same object as rootView, so this field and getRoot return the identical SmartRefreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout srlSearchResultRefresh;

  private FragmentSearchResultRecyclerBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RetryView flSearchResultRetry, @NonNull RecyclerView rvSearchResult,
      @NonNull SmartRefreshLayout srlSearchResultRefresh) {
    this.rootView = rootView;
    this.flSearchResultRetry = flSearchResultRetry;
    this.rvSearchResult = rvSearchResult;
    this.srlSearchResultRefresh = srlSearchResultRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a true attachToParent requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_result_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the failed ID for the message after the block; success returns
    // from inside.
    missingId: {
      id = R.id.flSearchResultRetry;
      RetryView flSearchResultRetry = ViewBindings.findChildViewById(rootView, id);
      if (flSearchResultRetry == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      SmartRefreshLayout srlSearchResultRefresh = (SmartRefreshLayout) rootView;

      return new FragmentSearchResultRecyclerBinding((SmartRefreshLayout) rootView,
          flSearchResultRetry, rvSearchResult, srlSearchResultRefresh);
    }
    // Reached only after a break; reports the full resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
