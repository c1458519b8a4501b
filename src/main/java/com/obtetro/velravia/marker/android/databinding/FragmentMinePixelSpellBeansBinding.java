/*
 * Wraps an inflated layout whose root is a SmartRefreshLayout and exposes its retry view and
 * recycler view as typed fields. Callers either call inflate, which builds the view tree and
 * passes its root to bind, or call bind on a tree inflated elsewhere. bind finds each child by ID
 * inside the root and throws a NullPointerException that names the first ID it cannot find.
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

public final class FragmentMinePixelSpellBeansBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RetryView flMineWorkRetry;

  @NonNull
  public final RecyclerView fragmentMinePixelSpellBeansRecyclerView;

  /**
   * Same object as rootView: bind passes the root view for both this field and rootView, so there
   * is no separate lookup.
   */
  @NonNull
  public final SmartRefreshLayout fragmentSpellBeansRefreshLayout;

  private FragmentMinePixelSpellBeansBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RetryView flMineWorkRetry,
      @NonNull RecyclerView fragmentMinePixelSpellBeansRecyclerView,
      @NonNull SmartRefreshLayout fragmentSpellBeansRefreshLayout) {
    this.rootView = rootView;
    this.flMineWorkRetry = flMineWorkRetry;
    this.fragmentMinePixelSpellBeansRecyclerView = fragmentMinePixelSpellBeansRecyclerView;
    this.fragmentSpellBeansRefreshLayout = fragmentSpellBeansRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePixelSpellBeansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePixelSpellBeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout's own root rather than
    // parent; attaching is done by hand below, so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_mine_pixel_spell_beans, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePixelSpellBeansBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this block
    // so the code after it can report which view was missing.
    missingId: {
      id = R.id.flMineWorkRetry;
      RetryView flMineWorkRetry = ViewBindings.findChildViewById(rootView, id);
      if (flMineWorkRetry == null) {
        break missingId;
      }

      id = R.id.fragmentMinePixelSpellBeansRecyclerView;
      RecyclerView fragmentMinePixelSpellBeansRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMinePixelSpellBeansRecyclerView == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so no lookup is needed; the cast throws
      // ClassCastException if rootView is some other type.
      SmartRefreshLayout fragmentSpellBeansRefreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentMinePixelSpellBeansBinding((SmartRefreshLayout) rootView, flMineWorkRetry,
          fragmentMinePixelSpellBeansRecyclerView, fragmentSpellBeansRefreshLayout);
    }
    // For example, if the retry view is found but the recycler view is not, id still holds
    // R.id.fragmentMinePixelSpellBeansRecyclerView, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
