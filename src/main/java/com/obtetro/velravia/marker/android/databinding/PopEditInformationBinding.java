/*
 * Wraps the pop_edit_information layout so callers reach its eleven required child views through
 * typed final fields instead of repeated id lookups. Either inflate overload builds the view tree
 * and hands its root to bind, which finds every child by id and fails fast if any is absent. bind
 * can also be called directly on a tree inflated elsewhere. The root must be a ConstraintLayout,
 * and no field changes once the constructor has run.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

public final class PopEditInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View editDividingLine1;

  @NonNull
  public final View editDividingLine2;

  @NonNull
  public final ImageView editInformationBack;

  @NonNull
  public final ShapeableImageView editInformationHeadPortrait;

  @NonNull
  public final ImageView editInformationHeadPortraitMore;

  @NonNull
  public final TextView editInformationHeadPortraitTitle;

  @NonNull
  public final AppCompatTextView editInformationNickName;

  @NonNull
  public final AppCompatTextView editInformationPersonalProfile;

  @NonNull
  public final TextView editInformationTitle;

  @NonNull
  public final TextView editNickName;

  @NonNull
  public final TextView editUserProfile;

  /**
   * Private so that instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private PopEditInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View editDividingLine1, @NonNull View editDividingLine2,
      @NonNull ImageView editInformationBack, @NonNull ShapeableImageView editInformationHeadPortrait,
      @NonNull ImageView editInformationHeadPortraitMore,
      @NonNull TextView editInformationHeadPortraitTitle,
      @NonNull AppCompatTextView editInformationNickName,
      @NonNull AppCompatTextView editInformationPersonalProfile,
      @NonNull TextView editInformationTitle, @NonNull TextView editNickName,
      @NonNull TextView editUserProfile) {
    this.rootView = rootView;
    this.editDividingLine1 = editDividingLine1;
    this.editDividingLine2 = editDividingLine2;
    this.editInformationBack = editInformationBack;
    this.editInformationHeadPortrait = editInformationHeadPortrait;
    this.editInformationHeadPortraitMore = editInformationHeadPortraitMore;
    this.editInformationHeadPortraitTitle = editInformationHeadPortraitTitle;
    this.editInformationNickName = editInformationNickName;
    this.editInformationPersonalProfile = editInformationPersonalProfile;
    this.editInformationTitle = editInformationTitle;
    this.editNickName = editNickName;
    this.editUserProfile = editUserProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEditInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_ attributes have no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEditInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is
    // always left false here and done by hand below, so one path covers both cases.
    View root = inflater.inflate(R.layout.pop_edit_information, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEditInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Labelled block: each lookup stores its id before searching, so leaving the block early
    // carries the id of the first view not found to the error below.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If edit_dividing_line1 is
      // found but edit_dividing_line2 is not, the exception names only the second id, even if
      // later views are also absent.
      id = R.id.edit_dividing_line1;
      View editDividingLine1 = ViewBindings.findChildViewById(rootView, id);
      if (editDividingLine1 == null) {
        break missingId;
      }

      id = R.id.edit_dividing_line2;
      View editDividingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (editDividingLine2 == null) {
        break missingId;
      }

      id = R.id.edit_information_back;
      ImageView editInformationBack = ViewBindings.findChildViewById(rootView, id);
      if (editInformationBack == null) {
        break missingId;
      }

      id = R.id.edit_information_head_portrait;
      ShapeableImageView editInformationHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (editInformationHeadPortrait == null) {
        break missingId;
      }

      id = R.id.edit_information_head_portrait_more;
      ImageView editInformationHeadPortraitMore = ViewBindings.findChildViewById(rootView, id);
      if (editInformationHeadPortraitMore == null) {
        break missingId;
      }

      id = R.id.edit_information_head_portrait_title;
      TextView editInformationHeadPortraitTitle = ViewBindings.findChildViewById(rootView, id);
      if (editInformationHeadPortraitTitle == null) {
        break missingId;
      }

      id = R.id.edit_information_nick_name;
      AppCompatTextView editInformationNickName = ViewBindings.findChildViewById(rootView, id);
      if (editInformationNickName == null) {
        break missingId;
      }

      id = R.id.edit_information_personal_profile;
      AppCompatTextView editInformationPersonalProfile = ViewBindings.findChildViewById(rootView, id);
      if (editInformationPersonalProfile == null) {
        break missingId;
      }

      id = R.id.edit_information_title;
      TextView editInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (editInformationTitle == null) {
        break missingId;
      }

      id = R.id.edit_nick_name;
      TextView editNickName = ViewBindings.findChildViewById(rootView, id);
      if (editNickName == null) {
        break missingId;
      }

      id = R.id.edit_user_profile;
      TextView editUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (editUserProfile == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root given to bind is not a ConstraintLayout.
      return new PopEditInformationBinding((ConstraintLayout) rootView, editDividingLine1,
          editDividingLine2, editInformationBack, editInformationHeadPortrait,
          editInformationHeadPortraitMore, editInformationHeadPortraitTitle,
          editInformationNickName, editInformationPersonalProfile, editInformationTitle,
          editNickName, editUserProfile);
    }
    // Turns the numeric id into its resource name, so the message names the view the layout lacks
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
