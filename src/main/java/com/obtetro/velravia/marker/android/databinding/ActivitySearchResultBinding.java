/*
 * Binds the search-result screen's layout to its typed children: an input field, a back icon, a
 * TabLayout, an action container, a status-bar spacer view and a ViewPager2. inflate creates the
 * tree from the layout resource and passes it to bind, which resolves each child by ID and builds
 * the binding only when all six are present. The binding only holds references: nothing here
 * connects the tab layout to the pager or sets up either one, so callers must do that after
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.base.module.tools.model_base.view.round.RoundLinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.obtetro.velravia.marker.android.R;

public final class ActivitySearchResultBinding implements ViewBinding {
  /**
   * The root of the bound tree, exposed through getRoot; children are reached through the public
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearchResultInput;

  @NonNull
  public final AppCompatImageView ivSearchResultBack;

  @NonNull
  public final TabLayout tabSearchResult;

  @NonNull
  public final RoundLinearLayout tvSearchResultAction;

  @NonNull
  public final View vStatusBarSpace;

  @NonNull
  public final ViewPager2 vpSearchResult;

  private ActivitySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearchResultInput,
      @NonNull AppCompatImageView ivSearchResultBack, @NonNull TabLayout tabSearchResult,
      @NonNull RoundLinearLayout tvSearchResultAction, @NonNull View vStatusBarSpace,
      @NonNull ViewPager2 vpSearchResult) {
    this.rootView = rootView;
    this.etSearchResultInput = etSearchResultInput;
    this.ivSearchResultBack = ivSearchResultBack;
    this.tabSearchResult = tabSearchResult;
    this.tvSearchResultAction = tvSearchResultAction;
    this.vStatusBarSpace = vStatusBarSpace;
    this.vpSearchResult = vpSearchResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that
    // container; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent; with a null parent, addView throws a
      // NullPointerException before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    // Lookup order decides which ID is reported: if both tabSearchResult and vpSearchResult are
    // absent, the error names tabSearchResult.
    missingId: {
      id = R.id.etSearchResultInput;
      AppCompatEditText etSearchResultInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchResultInput == null) {
        break missingId;
      }

      id = R.id.ivSearchResultBack;
      AppCompatImageView ivSearchResultBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchResultBack == null) {
        break missingId;
      }

      id = R.id.tabSearchResult;
      // The TabLayout is found like any other child view; a view under this ID of a different
      // class throws ClassCastException on assignment.
      TabLayout tabSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tabSearchResult == null) {
        break missingId;
      }

      id = R.id.tvSearchResultAction;
      RoundLinearLayout tvSearchResultAction = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultAction == null) {
        break missingId;
      }

      id = R.id.vStatusBarSpace;
      View vStatusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBarSpace == null) {
        break missingId;
      }

      id = R.id.vpSearchResult;
      // The pager is the last lookup, so its ID is reported only when all five earlier views were
      // found.
      ViewPager2 vpSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (vpSearchResult == null) {
        break missingId;
      }

      // The root cast happens only here; if the root is not a ConstraintLayout, binding fails even
      // though every child was found.
      return new ActivitySearchResultBinding((ConstraintLayout) rootView, etSearchResultInput,
          ivSearchResultBack, tabSearchResult, tvSearchResultAction, vStatusBarSpace,
          vpSearchResult);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
