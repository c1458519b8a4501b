/*
 * Binds the activity_home_category_second layout: a ConstraintLayout root with seven child views,
 * including the custom RecyclerViewConflict and CommonToolbarView types and an AutofitTextView.
 * Both inflate overloads build the tree and pass its root to bind. bind checks the ids in a fixed
 * order and calls the private constructor only when all seven are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;
import com.obtetro.velravia.marker.android.view.RecyclerViewConflict;

import me.grantland.widget.AutofitTextView;

public final class ActivityHomeCategorySecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final Guideline glTitleBar;

  @NonNull
  public final AppCompatImageView ivPixelHorn;

  @NonNull
  public final RecyclerViewConflict rvHomeCategorySecond;

  @NonNull
  public final CommonToolbarView titleBar;

  @NonNull
  public final AppCompatTextView tvHomeCategorySecondGoStore;

  @NonNull
  public final AutofitTextView tvPixelTitle;

  /**
   * Private, so every instance comes from bind with all seven views non-null.
   */
  private ActivityHomeCategorySecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomLayout, @NonNull Guideline glTitleBar,
      @NonNull AppCompatImageView ivPixelHorn,
      @NonNull RecyclerViewConflict rvHomeCategorySecond, @NonNull CommonToolbarView titleBar,
      @NonNull AppCompatTextView tvHomeCategorySecondGoStore,
      @NonNull AutofitTextView tvPixelTitle) {
    this.rootView = rootView;
    this.clBottomLayout = clBottomLayout;
    this.glTitleBar = glTitleBar;
    this.ivPixelHorn = ivPixelHorn;
    this.rvHomeCategorySecond = rvHomeCategorySecond;
    this.titleBar = titleBar;
    this.tvHomeCategorySecondGoStore = tvHomeCategorySecondGoStore;
    this.tvPixelTitle = tvPixelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeCategorySecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeCategorySecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but never letting the inflater attach keeps the return value equal to the
    // inflated root; attaching happens by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_home_category_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeCategorySecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and left unchanged by a break, so the code after the block
    // always reports the view that failed.
    missingId: {
      id = R.id.clBottomLayout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.glTitleBar;
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.ivPixelHorn;
      AppCompatImageView ivPixelHorn = ViewBindings.findChildViewById(rootView, id);
      if (ivPixelHorn == null) {
        break missingId;
      }

      id = R.id.rvHomeCategorySecond;
      // The declared type is what findChildViewById infers for its result, so the view with this
      // id must really be a RecyclerViewConflict; a plain RecyclerView would throw
      // ClassCastException at this assignment.
      RecyclerViewConflict rvHomeCategorySecond = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeCategorySecond == null) {
        break missingId;
      }

      // Example: if clBottomLayout, glTitleBar, ivPixelHorn and rvHomeCategorySecond are all found
      // but titleBar is not, the break leaves id equal to R.id.titleBar, and the thrown message
      // ends with its resource name.
      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvHomeCategorySecondGoStore;
      AppCompatTextView tvHomeCategorySecondGoStore = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCategorySecondGoStore == null) {
        break missingId;
      }

      id = R.id.tvPixelTitle;
      AutofitTextView tvPixelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPixelTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type fails here after all the
      // lookups have passed.
      return new ActivityHomeCategorySecondBinding((ConstraintLayout) rootView, clBottomLayout,
          glTitleBar, ivPixelHorn, rvHomeCategorySecond, titleBar, tvHomeCategorySecondGoStore,
          tvPixelTitle);
    }
    // Runs only after a break; getResourceName makes the error name the layout entry instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
