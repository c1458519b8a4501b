/*
 * Binds the color-show layout: one container, a close icon, a RecyclerView and three sort text
 * views. All of them are found under the root by ID and kept in final fields. Both inflate
 * overloads hand the inflated root to bind. bind requires all six views and throws
 * NullPointerException with the name of the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

/**
 * Create instances only through inflate or bind; every view field is guaranteed non-null once one
 * exists.
 */
public final class LayoutColorShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clColorShowLayout;

  @NonNull
  public final AppCompatImageView ivColorShowClose;

  @NonNull
  public final RecyclerView rcColorShowContent;

  @NonNull
  public final AppCompatTextView tvColorNumSort;

  @NonNull
  public final AppCompatTextView tvColorSortView;

  @NonNull
  public final AppCompatTextView tvColorTagSort;

  /**
   * The constructor only stores its arguments, because bind has already checked each of them for
   * null.
   */
  private LayoutColorShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clColorShowLayout, @NonNull AppCompatImageView ivColorShowClose,
      @NonNull RecyclerView rcColorShowContent, @NonNull AppCompatTextView tvColorNumSort,
      @NonNull AppCompatTextView tvColorSortView, @NonNull AppCompatTextView tvColorTagSort) {
    this.rootView = rootView;
    this.clColorShowLayout = clColorShowLayout;
    this.ivColorShowClose = ivColorShowClose;
    this.rcColorShowContent = rcColorShowContent;
    this.tvColorNumSort = tvColorNumSort;
    this.tvColorSortView = tvColorSortView;
    this.tvColorTagSort = tvColorTagSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attaching happens below, so the return value
    // is the inflated view, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_color_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks IDs in field order and stops at the first one it cannot find. For example, if only
   * tvColorSortView is missing, the three earlier lookups succeed and id is R.id.tvColorSortView
   * when the break happens.
   */
  @NonNull
  public static LayoutColorShowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.clColorShowLayout;
      ConstraintLayout clColorShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorShowLayout == null) {
        break missingId;
      }

      id = R.id.ivColorShowClose;
      AppCompatImageView ivColorShowClose = ViewBindings.findChildViewById(rootView, id);
      if (ivColorShowClose == null) {
        break missingId;
      }

      id = R.id.rcColorShowContent;
      RecyclerView rcColorShowContent = ViewBindings.findChildViewById(rootView, id);
      if (rcColorShowContent == null) {
        break missingId;
      }

      id = R.id.tvColorNumSort;
      AppCompatTextView tvColorNumSort = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNumSort == null) {
        break missingId;
      }

      id = R.id.tvColorSortView;
      AppCompatTextView tvColorSortView = ViewBindings.findChildViewById(rootView, id);
      if (tvColorSortView == null) {
        break missingId;
      }

      id = R.id.tvColorTagSort;
      AppCompatTextView tvColorTagSort = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTagSort == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException after the lookups.
      return new LayoutColorShowBinding((ConstraintLayout) rootView, clColorShowLayout,
          ivColorShowClose, rcColorShowContent, tvColorNumSort, tvColorSortView, tvColorTagSort);
    }
    // id is always assigned before any break, so it names exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
