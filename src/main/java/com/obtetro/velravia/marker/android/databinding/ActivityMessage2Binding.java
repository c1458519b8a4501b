/*
 * Binds the activity_message2 layout to seven typed fields plus its ConstraintLayout root. The
 * inflate overloads turn the layout into views and always finish in bind. bind checks each
 * required child in a fixed order, breaking out at the first one that is absent so its id can be
 * reported. Only a complete set reaches the private constructor, whose final fields then stay
 * fixed; getRoot returns the root that bind was given.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public final class ActivityMessage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Banner and CircleIndicator are classes from the com.youth.banner library. This binding holds
   * both but does not connect them to each other.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flOperationBannerIndicator;

  @NonNull
  public final Guideline glTitleBar;

  @NonNull
  public final TabLayout tabMessage2;

  /**
   * CommonToolbarView is a view class of this app; bind needs a view of exactly that type, or a
   * subclass, at R.id.titleBar.
   */
  @NonNull
  public final CommonToolbarView titleBar;

  @NonNull
  public final CircleIndicator vOperationBannerIndicator;

  @NonNull
  public final ViewPager2 vpMessage2;

  /**
   * The private constructor only assigns fields; every argument has passed its null check in bind.
   */
  private ActivityMessage2Binding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flOperationBannerIndicator, @NonNull Guideline glTitleBar,
      @NonNull TabLayout tabMessage2, @NonNull CommonToolbarView titleBar,
      @NonNull CircleIndicator vOperationBannerIndicator, @NonNull ViewPager2 vpMessage2) {
    this.rootView = rootView;
    this.banner = banner;
    this.flOperationBannerIndicator = flOperationBannerIndicator;
    this.glTitleBar = glTitleBar;
    this.tabMessage2 = tabMessage2;
    this.titleBar = titleBar;
    this.vOperationBannerIndicator = vOperationBannerIndicator;
    this.vpMessage2 = vpMessage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessage2Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attaching, so the root keeps no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // inflate still returns the root itself.
    View root = inflater.inflate(R.layout.activity_message2, parent, false);
    // When attachToParent is true, parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessage2Binding bind(@NonNull View rootView) {
    // The first missing child ends the lookup; its id is reported in the exception.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and returns the first match it finds.
      // A short id such as banner resolves only within this tree.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.flOperationBannerIndicator;
      FrameLayout flOperationBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flOperationBannerIndicator == null) {
        break missingId;
      }

      id = R.id.glTitleBar;
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      // Each lookup overwrites id before searching, so after a break id always names the view that
      // failed.
      id = R.id.tabMessage2;
      TabLayout tabMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tabMessage2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vOperationBannerIndicator;
      CircleIndicator vOperationBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vOperationBannerIndicator == null) {
        break missingId;
      }

      id = R.id.vpMessage2;
      ViewPager2 vpMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (vpMessage2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // lookups have succeeded.
      return new ActivityMessage2Binding((ConstraintLayout) rootView, banner,
          flOperationBannerIndicator, glTitleBar, tabMessage2, titleBar, vOperationBannerIndicator,
          vpMessage2);
    }
    // Turns the failed id into its full resource name, for example
    // com.obtetro.velravia.marker.android:id/vpMessage2.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException whichever view is missing; only the message
    // distinguishes them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
