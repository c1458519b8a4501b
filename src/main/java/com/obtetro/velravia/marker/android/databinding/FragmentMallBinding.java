/*
 * Exposes a layout made of a single RecyclerView root. bind null-checks and casts that root, then
 * stores it as both rootView and mallMainRecyclerView, so getRoot and the field return the same
 * object.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obtetro.velravia.marker.android.R;

public final class FragmentMallBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mallMainRecyclerView;

  private FragmentMallBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mallMainRecyclerView) {
    this.rootView = rootView;
    this.mallMainRecyclerView = mallMainRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params while inflating. Attachment happens separately through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at runtime. This check gives a NullPointerException with the
    // message "rootView" instead of a failure inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here, since no id lookup is
    // used.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentMallBinding((RecyclerView) rootView, recyclerView);
  }
}
