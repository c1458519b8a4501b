/*
 * Holds typed references to 36 views of the fragment_mine layout plus its CoordinatorLayout root,
 * so callers reach them through fields instead of repeated lookups. Either inflate overload builds
 * the tree from R.layout.fragment_mine and hands its root to bind. bind looks up each required ID
 * in a fixed order under that root and passes every result to the private constructor. If any
 * lookup returns null, bind stops at that ID and throws a NullPointerException carrying its
 * resource name, so no instance is built with a missing view.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.base.module.tools.model_base.view.round.RoundLinearLayout;
import com.base.module.tools.model_base.view.round.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.obtetro.velravia.marker.android.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import me.grantland.widget.AutofitTextView;

/**
 * Instances are immutable: every field is final and assigned once by the private constructor. Each
 * inflate or bind call returns a new binding rather than updating an existing one.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CoordinatorLayout
   * rather than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablMineAppBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RoundTextView btnMineLogin;

  @NonNull
  public final ConstraintLayout clMineContent;

  @NonNull
  public final ConstraintLayout clMineTopActionOverlay;

  @NonNull
  public final CollapsingToolbarLayout ctlMineToolbar;

  @NonNull
  public final FrameLayout flOperationBannerIndicator;

  @NonNull
  public final AppCompatImageView ivLevelBg;

  @NonNull
  public final AppCompatImageView ivLevelBottom;

  @NonNull
  public final ShapeableImageView ivMineHeader;

  @NonNull
  public final ShapeableImageView ivMineHeader2;

  @NonNull
  public final AppCompatImageView ivMineHeaderMaskIcon;

  @NonNull
  public final LottieAnimationView ivMineLevel;

  @NonNull
  public final AppCompatImageView ivMineNotificationIcon;

  @NonNull
  public final AppCompatImageView ivMineSearch;

  @NonNull
  public final AppCompatImageView ivMineSetting;

  @NonNull
  public final RoundLinearLayout llMineEditIntroduction;

  @NonNull
  public final ConstraintLayout llMineLikedStats;

  @NonNull
  public final TabLayout tabMine;

  @NonNull
  public final AppCompatTextView tvMineAttention;

  @NonNull
  public final AppCompatTextView tvMineFans;

  @NonNull
  public final AppCompatTextView tvMineLiked;

  @NonNull
  public final AppCompatTextView tvMineNickName;

  @NonNull
  public final AppCompatTextView tvMineNickName2;

  @NonNull
  public final AutofitTextView tvMineNotificationNum;

  @NonNull
  public final AppCompatTextView tvMinePersonalIntroduction;

  @NonNull
  public final AppCompatTextView tvNoLoginDes;

  /**
   * Fields typed as plain View accept any view class with the matching ID, while the more specific
   * fields also require the found view to be of that class.
   */
  @NonNull
  public final View vLevelBottom;

  @NonNull
  public final View vMineHeaderMask;

  @NonNull
  public final View vMineTopActionAnchor;

  @NonNull
  public final View vMineTopActionBg;

  @NonNull
  public final View vNoLoginSpace;

  @NonNull
  public final CircleIndicator vOperationBannerIndicator;

  @NonNull
  public final View vPopupWindowBg;

  @NonNull
  public final View vTabBg;

  @NonNull
  public final ViewPager2 vpMine;

  /**
   * Private, so instances come only from bind, either directly or through inflate, after every
   * argument has been found non-null. Argument order must match the call in bind. Many parameters
   * share a type, such as the AppCompatTextView run, so swapping two would still compile but wire
   * the wrong view to a field.
   */
  private FragmentMineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablMineAppBar, @NonNull Banner banner,
      @NonNull RoundTextView btnMineLogin, @NonNull ConstraintLayout clMineContent,
      @NonNull ConstraintLayout clMineTopActionOverlay,
      @NonNull CollapsingToolbarLayout ctlMineToolbar,
      @NonNull FrameLayout flOperationBannerIndicator, @NonNull AppCompatImageView ivLevelBg,
      @NonNull AppCompatImageView ivLevelBottom, @NonNull ShapeableImageView ivMineHeader,
      @NonNull ShapeableImageView ivMineHeader2, @NonNull AppCompatImageView ivMineHeaderMaskIcon,
      @NonNull LottieAnimationView ivMineLevel, @NonNull AppCompatImageView ivMineNotificationIcon,
      @NonNull AppCompatImageView ivMineSearch, @NonNull AppCompatImageView ivMineSetting,
      @NonNull RoundLinearLayout llMineEditIntroduction,
      @NonNull ConstraintLayout llMineLikedStats, @NonNull TabLayout tabMine,
      @NonNull AppCompatTextView tvMineAttention, @NonNull AppCompatTextView tvMineFans,
      @NonNull AppCompatTextView tvMineLiked, @NonNull AppCompatTextView tvMineNickName,
      @NonNull AppCompatTextView tvMineNickName2, @NonNull AutofitTextView tvMineNotificationNum,
      @NonNull AppCompatTextView tvMinePersonalIntroduction,
      @NonNull AppCompatTextView tvNoLoginDes, @NonNull View vLevelBottom,
      @NonNull View vMineHeaderMask, @NonNull View vMineTopActionAnchor,
      @NonNull View vMineTopActionBg, @NonNull View vNoLoginSpace,
      @NonNull CircleIndicator vOperationBannerIndicator, @NonNull View vPopupWindowBg,
      @NonNull View vTabBg, @NonNull ViewPager2 vpMine) {
    this.rootView = rootView;
    this.ablMineAppBar = ablMineAppBar;
    this.banner = banner;
    this.btnMineLogin = btnMineLogin;
    this.clMineContent = clMineContent;
    this.clMineTopActionOverlay = clMineTopActionOverlay;
    this.ctlMineToolbar = ctlMineToolbar;
    this.flOperationBannerIndicator = flOperationBannerIndicator;
    this.ivLevelBg = ivLevelBg;
    this.ivLevelBottom = ivLevelBottom;
    this.ivMineHeader = ivMineHeader;
    this.ivMineHeader2 = ivMineHeader2;
    this.ivMineHeaderMaskIcon = ivMineHeaderMaskIcon;
    this.ivMineLevel = ivMineLevel;
    this.ivMineNotificationIcon = ivMineNotificationIcon;
    this.ivMineSearch = ivMineSearch;
    this.ivMineSetting = ivMineSetting;
    this.llMineEditIntroduction = llMineEditIntroduction;
    this.llMineLikedStats = llMineLikedStats;
    this.tabMine = tabMine;
    this.tvMineAttention = tvMineAttention;
    this.tvMineFans = tvMineFans;
    this.tvMineLiked = tvMineLiked;
    this.tvMineNickName = tvMineNickName;
    this.tvMineNickName2 = tvMineNickName2;
    this.tvMineNotificationNum = tvMineNotificationNum;
    this.tvMinePersonalIntroduction = tvMinePersonalIntroduction;
    this.tvNoLoginDes = tvNoLoginDes;
    this.vLevelBottom = vLevelBottom;
    this.vMineHeaderMask = vMineHeaderMask;
    this.vMineTopActionAnchor = vMineTopActionAnchor;
    this.vMineTopActionBg = vMineTopActionBg;
    this.vNoLoginSpace = vNoLoginSpace;
    this.vOperationBannerIndicator = vOperationBannerIndicator;
    this.vPopupWindowBg = vPopupWindowBg;
    this.vTabBg = vTabBg;
    this.vpMine = vpMine;
  }

  /**
   * Satisfies ViewBinding, and the narrower return type lets callers use CoordinatorLayout methods
   * without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent,
    // which is the view bind needs. A non-null parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.ablMineAppBar;
      // The lookup result is cast to the declared local type on assignment. A view with the right
      // ID but a different class therefore fails here with ClassCastException, not with the
      // missing-view exception below.
      AppBarLayout ablMineAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ablMineAppBar == null) {
        break missingId;
      }

      // Example: if both banner and vpMine are absent, the block is left here with id equal to
      // R.id.banner. Only banner is reported, and vpMine is never looked up.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnMineLogin;
      RoundTextView btnMineLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMineLogin == null) {
        break missingId;
      }

      id = R.id.clMineContent;
      ConstraintLayout clMineContent = ViewBindings.findChildViewById(rootView, id);
      if (clMineContent == null) {
        break missingId;
      }

      id = R.id.clMineTopActionOverlay;
      ConstraintLayout clMineTopActionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clMineTopActionOverlay == null) {
        break missingId;
      }

      id = R.id.ctlMineToolbar;
      CollapsingToolbarLayout ctlMineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ctlMineToolbar == null) {
        break missingId;
      }

      id = R.id.flOperationBannerIndicator;
      FrameLayout flOperationBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flOperationBannerIndicator == null) {
        break missingId;
      }

      id = R.id.ivLevelBg;
      AppCompatImageView ivLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBg == null) {
        break missingId;
      }

      id = R.id.ivLevelBottom;
      AppCompatImageView ivLevelBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBottom == null) {
        break missingId;
      }

      id = R.id.ivMineHeader;
      ShapeableImageView ivMineHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHeader == null) {
        break missingId;
      }

      id = R.id.ivMineHeader2;
      ShapeableImageView ivMineHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHeader2 == null) {
        break missingId;
      }

      id = R.id.ivMineHeaderMaskIcon;
      AppCompatImageView ivMineHeaderMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHeaderMaskIcon == null) {
        break missingId;
      }

      id = R.id.ivMineLevel;
      // The local type here is LottieAnimationView, so the view behind R.id.ivMineLevel must be of
      // that class for the assignment to succeed.
      LottieAnimationView ivMineLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivMineLevel == null) {
        break missingId;
      }

      id = R.id.ivMineNotificationIcon;
      AppCompatImageView ivMineNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMineNotificationIcon == null) {
        break missingId;
      }

      id = R.id.ivMineSearch;
      AppCompatImageView ivMineSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSearch == null) {
        break missingId;
      }

      id = R.id.ivMineSetting;
      AppCompatImageView ivMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSetting == null) {
        break missingId;
      }

      id = R.id.llMineEditIntroduction;
      RoundLinearLayout llMineEditIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llMineEditIntroduction == null) {
        break missingId;
      }

      id = R.id.llMineLikedStats;
      ConstraintLayout llMineLikedStats = ViewBindings.findChildViewById(rootView, id);
      if (llMineLikedStats == null) {
        break missingId;
      }

      id = R.id.tabMine;
      TabLayout tabMine = ViewBindings.findChildViewById(rootView, id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tvMineAttention;
      AppCompatTextView tvMineAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAttention == null) {
        break missingId;
      }

      id = R.id.tvMineFans;
      AppCompatTextView tvMineFans = ViewBindings.findChildViewById(rootView, id);
      if (tvMineFans == null) {
        break missingId;
      }

      id = R.id.tvMineLiked;
      AppCompatTextView tvMineLiked = ViewBindings.findChildViewById(rootView, id);
      if (tvMineLiked == null) {
        break missingId;
      }

      id = R.id.tvMineNickName;
      AppCompatTextView tvMineNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNickName == null) {
        break missingId;
      }

      id = R.id.tvMineNickName2;
      AppCompatTextView tvMineNickName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNickName2 == null) {
        break missingId;
      }

      id = R.id.tvMineNotificationNum;
      AutofitTextView tvMineNotificationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNotificationNum == null) {
        break missingId;
      }

      id = R.id.tvMinePersonalIntroduction;
      AppCompatTextView tvMinePersonalIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePersonalIntroduction == null) {
        break missingId;
      }

      id = R.id.tvNoLoginDes;
      AppCompatTextView tvNoLoginDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLoginDes == null) {
        break missingId;
      }

      id = R.id.vLevelBottom;
      View vLevelBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLevelBottom == null) {
        break missingId;
      }

      id = R.id.vMineHeaderMask;
      View vMineHeaderMask = ViewBindings.findChildViewById(rootView, id);
      if (vMineHeaderMask == null) {
        break missingId;
      }

      id = R.id.vMineTopActionAnchor;
      View vMineTopActionAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vMineTopActionAnchor == null) {
        break missingId;
      }

      id = R.id.vMineTopActionBg;
      View vMineTopActionBg = ViewBindings.findChildViewById(rootView, id);
      if (vMineTopActionBg == null) {
        break missingId;
      }

      id = R.id.vNoLoginSpace;
      View vNoLoginSpace = ViewBindings.findChildViewById(rootView, id);
      if (vNoLoginSpace == null) {
        break missingId;
      }

      id = R.id.vOperationBannerIndicator;
      CircleIndicator vOperationBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vOperationBannerIndicator == null) {
        break missingId;
      }

      id = R.id.vPopupWindowBg;
      View vPopupWindowBg = ViewBindings.findChildViewById(rootView, id);
      if (vPopupWindowBg == null) {
        break missingId;
      }

      id = R.id.vTabBg;
      View vTabBg = ViewBindings.findChildViewById(rootView, id);
      if (vTabBg == null) {
        break missingId;
      }

      // Last lookup. Since every ID must be present, the order only decides which missing ID is
      // reported first.
      id = R.id.vpMine;
      ViewPager2 vpMine = ViewBindings.findChildViewById(rootView, id);
      if (vpMine == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null. The arguments follow the same order as
      // the constructor's parameters.
      return new FragmentMineBinding((CoordinatorLayout) rootView, ablMineAppBar, banner,
          btnMineLogin, clMineContent, clMineTopActionOverlay, ctlMineToolbar,
          flOperationBannerIndicator, ivLevelBg, ivLevelBottom, ivMineHeader, ivMineHeader2,
          ivMineHeaderMaskIcon, ivMineLevel, ivMineNotificationIcon, ivMineSearch, ivMineSetting,
          llMineEditIntroduction, llMineLikedStats, tabMine, tvMineAttention, tvMineFans,
          tvMineLiked, tvMineNickName, tvMineNickName2, tvMineNotificationNum,
          tvMinePersonalIntroduction, tvNoLoginDes, vLevelBottom, vMineHeaderMask,
          vMineTopActionAnchor, vMineTopActionBg, vNoLoginSpace, vOperationBannerIndicator,
          vPopupWindowBg, vTabBg, vpMine);
    }
    // id still holds the ID set just before the failing lookup. getResourceName turns it into the
    // package:type/entry form, ending in id/ plus the view's name, so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path. Code that wants to handle a missing view must catch
    // NullPointerException, since that is the type thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
