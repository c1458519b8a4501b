/*
 * Gives typed access to the fragment_hall_new_hot layout, whose root is a SmartRefreshLayout
 * containing a RetryView and a RecyclerView. inflate builds the view tree detached, optionally
 * adds it to the parent and hands it to bind; bind finds the two children by id and throws, naming
 * the id, if either is absent.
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

public final class FragmentHallNewHotBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RetryView flHallRetry;

  @NonNull
  public final RecyclerView fragmentHallNewHotRecyclerView;

  /**
   * Refers to the same object as rootView, giving public access to the root; it is never searched
   * for and so can never be reported missing.
   */
  @NonNull
  public final SmartRefreshLayout fragmentNewHotRefreshLayout;

  private FragmentHallNewHotBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RetryView flHallRetry, @NonNull RecyclerView fragmentHallNewHotRecyclerView,
      @NonNull SmartRefreshLayout fragmentNewHotRefreshLayout) {
    this.rootView = rootView;
    this.flHallRetry = flHallRetry;
    this.fragmentHallNewHotRecyclerView = fragmentHallNewHotRecyclerView;
    this.fragmentNewHotRefreshLayout = fragmentNewHotRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHallNewHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHallNewHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hall_new_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallNewHotBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Only two lookups can fail here; the retry view is checked first, so if both are absent its
      // id is the one reported.
      id = R.id.flHallRetry;
      RetryView flHallRetry = ViewBindings.findChildViewById(rootView, id);
      if (flHallRetry == null) {
        break missingId;
      }

      id = R.id.fragmentHallNewHotRecyclerView;
      RecyclerView fragmentHallNewHotRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHallNewHotRecyclerView == null) {
        break missingId;
      }

      // Filled by casting rootView rather than by a lookup, since the child search does not
      // examine the root; both the root and this field therefore hold one object.
      SmartRefreshLayout fragmentNewHotRefreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentHallNewHotBinding((SmartRefreshLayout) rootView, flHallRetry,
          fragmentHallNewHotRecyclerView, fragmentNewHotRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
