/*
 * Holds typed references to the views of the home layout: a Banner with a background ImageView, an
 * AppBarLayout with a CollapsingToolbarLayout, three AppCompatTextViews, a TabLayout paired with a
 * ViewPager2, and a ViewStub. Both inflate overloads end in bind. bind looks up each child in a
 * fixed order and stops at the first absent one, throwing a NullPointerException that carries that
 * view's resource name. The CoordinatorLayout root is exposed twice, through getRoot and
 * homeCoordinatorLayout, and both refer to the same object.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obtetro.velravia.marker.android.R;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bannerBg;

  @NonNull
  public final Banner bannerHomeImg;

  @NonNull
  public final ConstraintLayout fragmentHomeRootLayout;

  @NonNull
  public final AppBarLayout homeAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout homeCollapsingToolbarLayout;

  /**
   * Not a separate child view: bind fills this field with the root itself, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout homeCoordinatorLayout;

  @NonNull
  public final ConstraintLayout homeCreativeWorkLayout;

  @NonNull
  public final AppCompatTextView homeCustomPainting;

  @NonNull
  public final AppCompatTextView homePhotoImport;

  @NonNull
  public final AppCompatTextView homePopularTemplates;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final ViewPager2 homeViewPager;

  /**
   * Held as the stub itself. Once the stub is inflated, it is replaced in the hierarchy, so the
   * view it produces has to be taken from ViewStub.inflate's return value, not from this field.
   */
  @NonNull
  public final ViewStub viewStubNotLogin;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView bannerBg,
      @NonNull Banner bannerHomeImg, @NonNull ConstraintLayout fragmentHomeRootLayout,
      @NonNull AppBarLayout homeAppBarLayout,
      @NonNull CollapsingToolbarLayout homeCollapsingToolbarLayout,
      @NonNull CoordinatorLayout homeCoordinatorLayout,
      @NonNull ConstraintLayout homeCreativeWorkLayout,
      @NonNull AppCompatTextView homeCustomPainting,
      @NonNull AppCompatTextView homePhotoImport,
      @NonNull AppCompatTextView homePopularTemplates, @NonNull TabLayout homeTabLayout,
      @NonNull ViewPager2 homeViewPager, @NonNull ViewStub viewStubNotLogin) {
    this.rootView = rootView;
    this.bannerBg = bannerBg;
    this.bannerHomeImg = bannerHomeImg;
    this.fragmentHomeRootLayout = fragmentHomeRootLayout;
    this.homeAppBarLayout = homeAppBarLayout;
    this.homeCollapsingToolbarLayout = homeCollapsingToolbarLayout;
    this.homeCoordinatorLayout = homeCoordinatorLayout;
    this.homeCreativeWorkLayout = homeCreativeWorkLayout;
    this.homeCustomPainting = homeCustomPainting;
    this.homePhotoImport = homePhotoImport;
    this.homePopularTemplates = homePopularTemplates;
    this.homeTabLayout = homeTabLayout;
    this.homeViewPager = homeViewPager;
    this.viewStubNotLogin = viewStubNotLogin;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets parent size the root's layout params without adding it.
   * The explicit addView then attaches it only on request, which requires a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // Lookups run in the order written, so when several views are absent, only the first in this
    // sequence appears in the exception. For example, with both bannerBg and homeTabLayout gone,
    // bannerBg is reported.
    missingId: {
      id = R.id.bannerBg;
      ImageView bannerBg = ViewBindings.findChildViewById(rootView, id);
      if (bannerBg == null) {
        break missingId;
      }

      id = R.id.bannerHomeImg;
      Banner bannerHomeImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerHomeImg == null) {
        break missingId;
      }

      id = R.id.fragmentHomeRootLayout;
      ConstraintLayout fragmentHomeRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeRootLayout == null) {
        break missingId;
      }

      id = R.id.homeAppBarLayout;
      AppBarLayout homeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAppBarLayout == null) {
        break missingId;
      }

      // This id constant is written home_collapsingToolbarLayout, with an underscore, unlike the
      // field name. The layout's id and this reference must stay spelled alike for the lookup to
      // succeed.
      id = R.id.home_collapsingToolbarLayout;
      CollapsingToolbarLayout homeCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeCollapsingToolbarLayout == null) {
        break missingId;
      }

      // The coordinator is the root, not a child, so it is taken by cast rather than by lookup,
      // and id is left untouched. It therefore can never be the view named in the error. A root of
      // another type throws ClassCastException here.
      CoordinatorLayout homeCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.homeCreativeWorkLayout;
      ConstraintLayout homeCreativeWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeCreativeWorkLayout == null) {
        break missingId;
      }

      id = R.id.homeCustomPainting;
      AppCompatTextView homeCustomPainting = ViewBindings.findChildViewById(rootView, id);
      if (homeCustomPainting == null) {
        break missingId;
      }

      id = R.id.homePhotoImport;
      AppCompatTextView homePhotoImport = ViewBindings.findChildViewById(rootView, id);
      if (homePhotoImport == null) {
        break missingId;
      }

      id = R.id.homePopularTemplates;
      AppCompatTextView homePopularTemplates = ViewBindings.findChildViewById(rootView, id);
      if (homePopularTemplates == null) {
        break missingId;
      }

      id = R.id.homeTabLayout;
      TabLayout homeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.homeViewPager;
      ViewPager2 homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.viewStubNotLogin;
      ViewStub viewStubNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewStubNotLogin == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. That is the same object passed as
      // homeCoordinatorLayout, so the two fields always alias each other.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, bannerBg, bannerHomeImg,
          fragmentHomeRootLayout, homeAppBarLayout, homeCollapsingToolbarLayout, homeCoordinatorLayout,
          homeCreativeWorkLayout, homeCustomPainting, homePhotoImport, homePopularTemplates,
          homeTabLayout, homeViewPager, viewStubNotLogin);
    }
    // getResourceName turns the int id left by the failed lookup into its full package:type/entry
    // name for the message. For example, a missing homeViewPager yields a message ending in
    // id/homeViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
