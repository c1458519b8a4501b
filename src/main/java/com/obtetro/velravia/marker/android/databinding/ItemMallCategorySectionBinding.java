/*
 * Binds the item_mall_category_section layout, which exposes only its ConstraintLayout root, both
 * through getRoot and through mallCategorySectionLayout. bind does no child lookups, so it never
 * reports a missing id; it fails only on a null root or a root of the wrong type.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtetro.velravia.marker.android.R;

public final class ItemMallCategorySectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mallCategorySectionLayout;

  private ItemMallCategorySectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mallCategorySectionLayout) {
    this.rootView = rootView;
    this.mallCategorySectionLayout = mallCategorySectionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallCategorySectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallCategorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mall_category_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallCategorySectionBinding bind(@NonNull View rootView) {
    // A null rootView throws a NullPointerException whose message is just rootView, before any
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout fails here with a ClassCastException.
    ConstraintLayout mallCategorySectionLayout = (ConstraintLayout) rootView;

    return new ItemMallCategorySectionBinding((ConstraintLayout) rootView,
        mallCategorySectionLayout);
  }
}
