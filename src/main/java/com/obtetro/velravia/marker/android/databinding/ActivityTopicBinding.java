/*
 * Binds the activity_topic layout: seventeen required views, among them an AppBarLayout, a
 * CollapsingToolbarLayout, a TabLayout and a ViewPager2, become final fields of one object rooted
 * at a ConstraintLayout. inflate builds the layout and forwards its root to bind. bind resolves
 * the views one id at a time and calls the private constructor only once every lookup has returned
 * a view. Any absent id stops the chain and is reported by resource name, so a caller never
 * receives a partly filled binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.base.module.tools.model_base.view.round.RoundConstraintLayout;
import com.base.module.tools.model_base.view.round.RoundLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;

/**
 * Each public field has one matching constructor parameter and one lookup in bind; because the
 * fields are final, adding one without the others does not compile.
 */
public final class ActivityTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablTopicHeader;

  @NonNull
  public final ConstraintLayout clTopicInfoContainer;

  @NonNull
  public final RoundConstraintLayout clTopicTabContainer;

  @NonNull
  public final CollapsingToolbarLayout ctlMineToolbar;

  @NonNull
  public final Guideline glMargin;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final AppCompatImageView ivTopicLabel;

  @NonNull
  public final RoundLinearLayout llGoToPost;

  @NonNull
  public final TabLayout tabTopicSort;

  @NonNull
  public final CommonToolbarView titleBar;

  @NonNull
  public final AppCompatTextView tvTopicIntro;

  @NonNull
  public final AppCompatTextView tvTopicName;

  @NonNull
  public final AppCompatTextView tvTopicViewsNum;

  /**
   * vTabBg and vWhiteBg are typed as plain View, so any widget class carrying their ids satisfies
   * bind.
   */
  @NonNull
  public final View vTabBg;

  /**
   * Declared as a Guideline, so bind rejects any other view class found under the vTopicStatusBar
   * id.
   */
  @NonNull
  public final Guideline vTopicStatusBar;

  @NonNull
  public final View vWhiteBg;

  @NonNull
  public final ViewPager2 vpTopicContent;

  private ActivityTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablTopicHeader, @NonNull ConstraintLayout clTopicInfoContainer,
      @NonNull RoundConstraintLayout clTopicTabContainer,
      @NonNull CollapsingToolbarLayout ctlMineToolbar, @NonNull Guideline glMargin,
      @NonNull AppCompatImageView ivTopBg, @NonNull AppCompatImageView ivTopicLabel,
      @NonNull RoundLinearLayout llGoToPost, @NonNull TabLayout tabTopicSort,
      @NonNull CommonToolbarView titleBar, @NonNull AppCompatTextView tvTopicIntro,
      @NonNull AppCompatTextView tvTopicName, @NonNull AppCompatTextView tvTopicViewsNum,
      @NonNull View vTabBg, @NonNull Guideline vTopicStatusBar, @NonNull View vWhiteBg,
      @NonNull ViewPager2 vpTopicContent) {
    // These assignments only copy references bind has already checked; the constructor does no
    // validation of its own, and bind is its only caller.
    this.rootView = rootView;
    this.ablTopicHeader = ablTopicHeader;
    this.clTopicInfoContainer = clTopicInfoContainer;
    this.clTopicTabContainer = clTopicTabContainer;
    this.ctlMineToolbar = ctlMineToolbar;
    this.glMargin = glMargin;
    this.ivTopBg = ivTopBg;
    this.ivTopicLabel = ivTopicLabel;
    this.llGoToPost = llGoToPost;
    this.tabTopicSort = tabTopicSort;
    this.titleBar = titleBar;
    this.tvTopicIntro = tvTopicIntro;
    this.tvTopicName = tvTopicName;
    this.tvTopicViewsNum = tvTopicViewsNum;
    this.vTabBg = vTabBg;
    this.vTopicStatusBar = vTopicStatusBar;
    this.vWhiteBg = vWhiteBg;
    this.vpTopicContent = vpTopicContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without container layout params, for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is a separate addView, so the returned view is always
    // this layout's root, and a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ablTopicHeader;
      // Each lookup overwrites id before searching, so on a break id names exactly the view that
      // was not found.
      AppBarLayout ablTopicHeader = ViewBindings.findChildViewById(rootView, id);
      if (ablTopicHeader == null) {
        break missingId;
      }

      id = R.id.clTopicInfoContainer;
      ConstraintLayout clTopicInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopicInfoContainer == null) {
        break missingId;
      }

      id = R.id.clTopicTabContainer;
      // The generic lookup returns whatever view has the id; if it is not a RoundConstraintLayout,
      // this assignment throws ClassCastException rather than taking the missing-view branch.
      RoundConstraintLayout clTopicTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopicTabContainer == null) {
        break missingId;
      }

      id = R.id.ctlMineToolbar;
      CollapsingToolbarLayout ctlMineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ctlMineToolbar == null) {
        break missingId;
      }

      id = R.id.glMargin;
      Guideline glMargin = ViewBindings.findChildViewById(rootView, id);
      if (glMargin == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ivTopicLabel;
      AppCompatImageView ivTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicLabel == null) {
        break missingId;
      }

      id = R.id.llGoToPost;
      RoundLinearLayout llGoToPost = ViewBindings.findChildViewById(rootView, id);
      if (llGoToPost == null) {
        break missingId;
      }

      id = R.id.tabTopicSort;
      TabLayout tabTopicSort = ViewBindings.findChildViewById(rootView, id);
      if (tabTopicSort == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTopicIntro;
      AppCompatTextView tvTopicIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicIntro == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      AppCompatTextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tvTopicViewsNum;
      AppCompatTextView tvTopicViewsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicViewsNum == null) {
        break missingId;
      }

      id = R.id.vTabBg;
      View vTabBg = ViewBindings.findChildViewById(rootView, id);
      if (vTabBg == null) {
        break missingId;
      }

      id = R.id.vTopicStatusBar;
      Guideline vTopicStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopicStatusBar == null) {
        break missingId;
      }

      id = R.id.vWhiteBg;
      View vWhiteBg = ViewBindings.findChildViewById(rootView, id);
      if (vWhiteBg == null) {
        break missingId;
      }

      id = R.id.vpTopicContent;
      // This is the last check, and passing it means all seventeen views exist. For example, a
      // layout missing only vpTopicContent still fails here after sixteen successful lookups.
      ViewPager2 vpTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (vpTopicContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching getRoot's return type; a differently typed
      // layout root fails here with ClassCastException.
      return new ActivityTopicBinding((ConstraintLayout) rootView, ablTopicHeader,
          clTopicInfoContainer, clTopicTabContainer, ctlMineToolbar, glMargin, ivTopBg,
          ivTopicLabel, llGoToPost, tabTopicSort, titleBar, tvTopicIntro, tvTopicName,
          tvTopicViewsNum, vTabBg, vTopicStatusBar, vWhiteBg, vpTopicContent);
    }
    // getResourceName gives the package:type/entry name of the failing id, which the exception
    // message carries instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as NullPointerException, and the views found so far in this call
    // are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
