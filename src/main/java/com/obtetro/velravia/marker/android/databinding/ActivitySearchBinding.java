/*
 * Binds the search screen's layout to five typed child views plus its ConstraintLayout root.
 * inflate builds the view tree from the layout resource and hands it to bind. bind looks up each
 * child by ID in a fixed order, then either constructs the binding or throws an exception naming
 * the first ID it could not find.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundLinearLayout;
import com.obtetro.velravia.marker.android.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearchInput;

  @NonNull
  public final AppCompatImageView ivSearchBack;

  @NonNull
  public final RecyclerView rvSearchContent;

  @NonNull
  public final RoundLinearLayout tvSearchAction;

  @NonNull
  public final View vStatusBarSpace;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearchInput, @NonNull AppCompatImageView ivSearchBack,
      @NonNull RecyclerView rvSearchContent, @NonNull RoundLinearLayout tvSearchAction,
      @NonNull View vStatusBarSpace) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.ivSearchBack = ivSearchBack;
    this.rvSearchContent = rvSearchContent;
    this.tvSearchAction = tvSearchAction;
    this.vStatusBarSpace = vStatusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens below, so the view
    // is added once, and a null parent combined with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    // When several views are missing, the first one in this sequence is reported: a layout lacking
    // both ivSearchBack and vStatusBarSpace reports ivSearchBack.
    missingId: {
      id = R.id.etSearchInput;
      AppCompatEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.ivSearchBack;
      AppCompatImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.rvSearchContent;
      RecyclerView rvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchContent == null) {
        break missingId;
      }

      id = R.id.tvSearchAction;
      // The view under this ID is assigned to a RoundLinearLayout, so it must be one, or the
      // assignment throws ClassCastException.
      RoundLinearLayout tvSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAction == null) {
        break missingId;
      }

      id = R.id.vStatusBarSpace;
      View vStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarSpace == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found; a root that is not a
      // ConstraintLayout fails at this point.
      return new ActivitySearchBinding((ConstraintLayout) rootView, etSearchInput, ivSearchBack,
          rvSearchContent, tvSearchAction, vStatusBarSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name of the first missing view, and bind never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
