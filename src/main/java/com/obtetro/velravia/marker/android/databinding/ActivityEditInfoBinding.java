/*
 * Binds the edit-info screen's layout to typed fields. inflate creates the tree from
 * R.layout.activity_edit_info and passes the root to bind. bind resolves thirteen child views by
 * ID, in declaration order, before calling the private constructor. A binding exists only when
 * every one of those views was found, so its public fields can be used without null checks. A
 * missing ID ends bind with an exception naming that ID.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;

public final class ActivityEditInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline only positions constrained siblings and draws nothing, yet bind
   * still requires it, so removing it from the XML makes bind throw.
   */
  @NonNull
  public final Guideline glTitleBar;

  @NonNull
  public final ShapeableImageView ivEditInfoAvatar;

  @NonNull
  public final AppCompatImageView ivEditInfoAvatarMaskIcon;

  @NonNull
  public final AppCompatImageView ivEditInfoAvatarMore;

  @NonNull
  public final CommonToolbarView titleBar;

  @NonNull
  public final AppCompatTextView tvEditInfoAvatarTitle;

  @NonNull
  public final AppCompatTextView tvEditInfoNickName;

  @NonNull
  public final AppCompatTextView tvEditInfoNickNameTitle;

  @NonNull
  public final AppCompatTextView tvEditInfoProfileTitle;

  @NonNull
  public final AppCompatTextView tvEditInfoUserProfile;

  /**
   * Declared as plain View, so whatever view class carries this ID in the layout is accepted; the
   * same holds for the two divider fields below.
   */
  @NonNull
  public final View vEditInfoAvatarMask;

  @NonNull
  public final View vEditInfoDivider1;

  @NonNull
  public final View vEditInfoDivider2;

  /**
   * Takes the views already resolved by bind and only stores them. It performs no checks of its
   * own, which is why only bind may call it.
   */
  private ActivityEditInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glTitleBar,
      @NonNull ShapeableImageView ivEditInfoAvatar,
      @NonNull AppCompatImageView ivEditInfoAvatarMaskIcon,
      @NonNull AppCompatImageView ivEditInfoAvatarMore, @NonNull CommonToolbarView titleBar,
      @NonNull AppCompatTextView tvEditInfoAvatarTitle, @NonNull AppCompatTextView tvEditInfoNickName,
      @NonNull AppCompatTextView tvEditInfoNickNameTitle,
      @NonNull AppCompatTextView tvEditInfoProfileTitle,
      @NonNull AppCompatTextView tvEditInfoUserProfile, @NonNull View vEditInfoAvatarMask,
      @NonNull View vEditInfoDivider1, @NonNull View vEditInfoDivider2) {
    this.rootView = rootView;
    this.glTitleBar = glTitleBar;
    this.ivEditInfoAvatar = ivEditInfoAvatar;
    this.ivEditInfoAvatarMaskIcon = ivEditInfoAvatarMaskIcon;
    this.ivEditInfoAvatarMore = ivEditInfoAvatarMore;
    this.titleBar = titleBar;
    this.tvEditInfoAvatarTitle = tvEditInfoAvatarTitle;
    this.tvEditInfoNickName = tvEditInfoNickName;
    this.tvEditInfoNickNameTitle = tvEditInfoNickNameTitle;
    this.tvEditInfoProfileTitle = tvEditInfoProfileTitle;
    this.tvEditInfoUserProfile = tvEditInfoUserProfile;
    this.vEditInfoAvatarMask = vEditInfoAvatarMask;
    this.vEditInfoDivider1 = vEditInfoDivider1;
    this.vEditInfoDivider2 = vEditInfoDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false yields a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so the binding always
    // wraps this layout's own root, never the parent. parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each step records the ID first, searches the root's descendants, and leaves the block on
      // null. The local's declared type acts as a cast on the returned view. A view with this ID
      // but another class therefore throws ClassCastException rather than being reported as
      // missing.
      id = R.id.glTitleBar;
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.ivEditInfoAvatar;
      ShapeableImageView ivEditInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditInfoAvatar == null) {
        break missingId;
      }

      id = R.id.ivEditInfoAvatarMaskIcon;
      AppCompatImageView ivEditInfoAvatarMaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditInfoAvatarMaskIcon == null) {
        break missingId;
      }

      id = R.id.ivEditInfoAvatarMore;
      AppCompatImageView ivEditInfoAvatarMore = ViewBindings.findChildViewById(rootView, id);
      if (ivEditInfoAvatarMore == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvEditInfoAvatarTitle;
      AppCompatTextView tvEditInfoAvatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfoAvatarTitle == null) {
        break missingId;
      }

      id = R.id.tvEditInfoNickName;
      AppCompatTextView tvEditInfoNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfoNickName == null) {
        break missingId;
      }

      id = R.id.tvEditInfoNickNameTitle;
      AppCompatTextView tvEditInfoNickNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfoNickNameTitle == null) {
        break missingId;
      }

      id = R.id.tvEditInfoProfileTitle;
      AppCompatTextView tvEditInfoProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfoProfileTitle == null) {
        break missingId;
      }

      id = R.id.tvEditInfoUserProfile;
      AppCompatTextView tvEditInfoUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfoUserProfile == null) {
        break missingId;
      }

      id = R.id.vEditInfoAvatarMask;
      View vEditInfoAvatarMask = ViewBindings.findChildViewById(rootView, id);
      if (vEditInfoAvatarMask == null) {
        break missingId;
      }

      id = R.id.vEditInfoDivider1;
      View vEditInfoDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vEditInfoDivider1 == null) {
        break missingId;
      }

      id = R.id.vEditInfoDivider2;
      // Last of the thirteen checks. If only this divider is absent, the twelve checks above all
      // succeed and the break leaves id equal to R.id.vEditInfoDivider2.
      View vEditInfoDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vEditInfoDivider2 == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the cast assumes the layout's top view is a
      // ConstraintLayout.
      return new ActivityEditInfoBinding((ConstraintLayout) rootView, glTitleBar, ivEditInfoAvatar,
          ivEditInfoAvatarMaskIcon, ivEditInfoAvatarMore, titleBar, tvEditInfoAvatarTitle,
          tvEditInfoNickName, tvEditInfoNickNameTitle, tvEditInfoProfileTitle,
          tvEditInfoUserProfile, vEditInfoAvatarMask, vEditInfoDivider1, vEditInfoDivider2);
    }
    // Reached only through a break, with id holding the first missing view's ID, which is turned
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
