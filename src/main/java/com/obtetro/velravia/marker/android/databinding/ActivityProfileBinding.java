/*
 * Gives typed access to the activity_profile layout: its app bar, toolbar pieces, avatars, text
 * fields, tabs and pager. It also wraps an included sub-layout in its own
 * ProfileContentLayoutBinding. inflate builds the layout and passes its root to bind. bind checks
 * every required child in a fixed order, and for the included one it calls that nested binding's
 * bind on the found view. The first child not found ends the process with a NullPointerException
 * naming its resource. Otherwise all twenty children and the root, cast to ConstraintLayout, are
 * stored in fields that never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.base.module.tools.model_base.view.round.RoundLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.obtetro.velravia.marker.android.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablProfile;

  @NonNull
  public final ConstraintLayout clTabBg;

  @NonNull
  public final ConstraintLayout clToolBar;

  @NonNull
  public final CollapsingToolbarLayout ctlProfileToolbar;

  /**
   * Unlike the other fields, this holds a nested binding and not a view. Its own fields reach the
   * views inside the included layout, and its root is the view found under iuProfileContentLayout.
   */
  @NonNull
  public final ProfileContentLayoutBinding iuProfileContentLayout;

  @NonNull
  public final AppCompatImageView ivFollowAdd2;

  @NonNull
  public final ShapeableImageView ivProfileAvatar;

  @NonNull
  public final ShapeableImageView ivProfileAvatar2;

  @NonNull
  public final AppCompatImageView ivProfileBack;

  @NonNull
  public final LottieAnimationView ivProfileLevel;

  @NonNull
  public final RoundLinearLayout llProfileAttention2;

  @NonNull
  public final TabLayout tabProfile;

  @NonNull
  public final AppCompatTextView tvProfileAttention2;

  @NonNull
  public final AppCompatTextView tvProfileIntroduction;

  @NonNull
  public final AppCompatTextView tvProfileNickName;

  @NonNull
  public final AppCompatTextView tvProfileNickName2;

  /**
   * Declared as plain View, so only View methods are available without a cast. The same holds for
   * vTabBg.
   */
  @NonNull
  public final View vProfileBackBg;

  @NonNull
  public final View vTabBg;

  @NonNull
  public final AppCompatImageView vTopBg;

  @NonNull
  public final ViewPager2 vpProfile;

  private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablProfile, @NonNull ConstraintLayout clTabBg,
      @NonNull ConstraintLayout clToolBar,
      @NonNull CollapsingToolbarLayout ctlProfileToolbar,
      @NonNull ProfileContentLayoutBinding iuProfileContentLayout,
      @NonNull AppCompatImageView ivFollowAdd2, @NonNull ShapeableImageView ivProfileAvatar,
      @NonNull ShapeableImageView ivProfileAvatar2, @NonNull AppCompatImageView ivProfileBack,
      @NonNull LottieAnimationView ivProfileLevel,
      @NonNull RoundLinearLayout llProfileAttention2, @NonNull TabLayout tabProfile,
      @NonNull AppCompatTextView tvProfileAttention2,
      @NonNull AppCompatTextView tvProfileIntroduction,
      @NonNull AppCompatTextView tvProfileNickName,
      @NonNull AppCompatTextView tvProfileNickName2, @NonNull View vProfileBackBg,
      @NonNull View vTabBg, @NonNull AppCompatImageView vTopBg,
      @NonNull ViewPager2 vpProfile) {
    this.rootView = rootView;
    this.ablProfile = ablProfile;
    this.clTabBg = clTabBg;
    this.clToolBar = clToolBar;
    this.ctlProfileToolbar = ctlProfileToolbar;
    this.iuProfileContentLayout = iuProfileContentLayout;
    this.ivFollowAdd2 = ivFollowAdd2;
    this.ivProfileAvatar = ivProfileAvatar;
    this.ivProfileAvatar2 = ivProfileAvatar2;
    this.ivProfileBack = ivProfileBack;
    this.ivProfileLevel = ivProfileLevel;
    this.llProfileAttention2 = llProfileAttention2;
    this.tabProfile = tabProfile;
    this.tvProfileAttention2 = tvProfileAttention2;
    this.tvProfileIntroduction = tvProfileIntroduction;
    this.tvProfileNickName = tvProfileNickName;
    this.tvProfileNickName2 = tvProfileNickName2;
    this.vProfileBackBg = vProfileBackBg;
    this.vTabBg = vTabBg;
    this.vTopBg = vTopBg;
    this.vpProfile = vpProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root element's layout_ attributes stay
    // unapplied until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs. The
    // parent, if any, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // Requesting attachment with a null parent fails at addView, so a caller passing true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before it searches. Breaking out of this labeled block therefore
    // leaves id set to the view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.ablProfile;
      AppBarLayout ablProfile = ViewBindings.findChildViewById(rootView, id);
      if (ablProfile == null) {
        break missingId;
      }

      id = R.id.clTabBg;
      ConstraintLayout clTabBg = ViewBindings.findChildViewById(rootView, id);
      if (clTabBg == null) {
        break missingId;
      }

      id = R.id.clToolBar;
      ConstraintLayout clToolBar = ViewBindings.findChildViewById(rootView, id);
      if (clToolBar == null) {
        break missingId;
      }

      id = R.id.ctlProfileToolbar;
      CollapsingToolbarLayout ctlProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ctlProfileToolbar == null) {
        break missingId;
      }

      id = R.id.iuProfileContentLayout;
      // The included layout is found as a plain View first. Its presence is checked here, before
      // the nested binding is built from it.
      View iuProfileContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (iuProfileContentLayout == null) {
        break missingId;
      }
      // ProfileContentLayoutBinding.bind runs its own checks on the included view. If one of its
      // children is missing, the exception comes from that call and not from the message at the
      // end of this method.
      ProfileContentLayoutBinding binding_iuProfileContentLayout = ProfileContentLayoutBinding.bind(iuProfileContentLayout);

      id = R.id.ivFollowAdd2;
      AppCompatImageView ivFollowAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowAdd2 == null) {
        break missingId;
      }

      id = R.id.ivProfileAvatar;
      ShapeableImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.ivProfileAvatar2;
      ShapeableImageView ivProfileAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivProfileBack;
      AppCompatImageView ivProfileBack = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBack == null) {
        break missingId;
      }

      id = R.id.ivProfileLevel;
      LottieAnimationView ivProfileLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileLevel == null) {
        break missingId;
      }

      id = R.id.llProfileAttention2;
      RoundLinearLayout llProfileAttention2 = ViewBindings.findChildViewById(rootView, id);
      if (llProfileAttention2 == null) {
        break missingId;
      }

      id = R.id.tabProfile;
      TabLayout tabProfile = ViewBindings.findChildViewById(rootView, id);
      if (tabProfile == null) {
        break missingId;
      }

      id = R.id.tvProfileAttention2;
      AppCompatTextView tvProfileAttention2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileAttention2 == null) {
        break missingId;
      }

      id = R.id.tvProfileIntroduction;
      AppCompatTextView tvProfileIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileIntroduction == null) {
        break missingId;
      }

      id = R.id.tvProfileNickName;
      AppCompatTextView tvProfileNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNickName == null) {
        break missingId;
      }

      id = R.id.tvProfileNickName2;
      AppCompatTextView tvProfileNickName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNickName2 == null) {
        break missingId;
      }

      id = R.id.vProfileBackBg;
      View vProfileBackBg = ViewBindings.findChildViewById(rootView, id);
      if (vProfileBackBg == null) {
        break missingId;
      }

      id = R.id.vTabBg;
      View vTabBg = ViewBindings.findChildViewById(rootView, id);
      if (vTabBg == null) {
        break missingId;
      }

      id = R.id.vTopBg;
      AppCompatImageView vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      id = R.id.vpProfile;
      ViewPager2 vpProfile = ViewBindings.findChildViewById(rootView, id);
      if (vpProfile == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type, such as the AppCompatTextView ones and the two ShapeableImageView avatars, so a
      // swap would still compile while binding the wrong views.
      return new ActivityProfileBinding((ConstraintLayout) rootView, ablProfile, clTabBg, clToolBar,
          ctlProfileToolbar, binding_iuProfileContentLayout, ivFollowAdd2, ivProfileAvatar,
          ivProfileAvatar2, ivProfileBack, ivProfileLevel, llProfileAttention2, tabProfile,
          tvProfileAttention2, tvProfileIntroduction, tvProfileNickName, tvProfileNickName2,
          vProfileBackBg, vTabBg, vTopBg, vpProfile);
    }
    // getResourceName gives the package:type/entry name of the missing view's id for the message.
    // It throws Resources.NotFoundException if the id is not among these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
