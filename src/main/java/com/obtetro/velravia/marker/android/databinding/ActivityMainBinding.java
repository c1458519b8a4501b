/*
 * Binds the activity_main layout. inflate builds the view tree, bind looks up its four required
 * children by id, and the private constructor stores them in final fields alongside the
 * ConstraintLayout root that getRoot returns. Lookups run in field order and stop at the first
 * missing view, whose resource name goes into a NullPointerException.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obtetro.velravia.marker.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMainTabCreate;

  @NonNull
  public final TabLayout tabMain;

  /**
   * This field is typed as a plain View, so bind accepts a view of any class carrying this id.
   */
  @NonNull
  public final View vMainTabCreate;

  @NonNull
  public final ViewPager2 vpMain;

  /**
   * The private constructor receives only views that bind has already checked for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMainTabCreate, @NonNull TabLayout tabMain,
      @NonNull View vMainTabCreate, @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.ivMainTabCreate = ivMainTabCreate;
    this.tabMain = tabMain;
    this.vMainTabCreate = vMainTabCreate;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not parent. Attaching,
    // when requested, happens separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookup; its id is reported in the exception.
    int id;
    missingId: {
      id = R.id.ivMainTabCreate;
      AppCompatImageView ivMainTabCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTabCreate == null) {
        break missingId;
      }

      id = R.id.tabMain;
      TabLayout tabMain = ViewBindings.findChildViewById(rootView, id);
      if (tabMain == null) {
        break missingId;
      }

      id = R.id.vMainTabCreate;
      View vMainTabCreate = ViewBindings.findChildViewById(rootView, id);
      if (vMainTabCreate == null) {
        break missingId;
      }

      id = R.id.vpMain;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. This cast runs only after all four children were
      // found.
      return new ActivityMainBinding((ConstraintLayout) rootView, ivMainTabCreate, tabMain,
          vMainTabCreate, vpMain);
    }
    // For example, if a layout lacks tabMain, the message ends in :id/tabMain, because id was last
    // set to R.id.tabMain before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
