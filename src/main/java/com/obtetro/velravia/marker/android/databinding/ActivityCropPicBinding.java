/*
 * Binds the activity_crop_pic layout: a toolbar container, a cropping view from the image cropper
 * library, a back image and a confirm text view. inflate hands the new root to bind. bind looks up
 * the four children in declaration order and returns the binding only when all are found.
 * Otherwise it throws a NullPointerException with the missing id's resource name.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;
import com.obtetro.velravia.marker.android.R;

public final class ActivityCropPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clToolBar;

  /**
   * Library view type. The binding only holds the reference and sets no image or crop options on
   * it.
   */
  @NonNull
  public final CropImageView cropImageView;

  /**
   * A plain ImageView rather than the AppCompat variant. The element with this id must be an
   * ImageView or a subclass for the typed lookup to succeed.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatTextView tvConfirm;

  private ActivityCropPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clToolBar, @NonNull CropImageView cropImageView,
      @NonNull ImageView ivBack, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.clToolBar = clToolBar;
    this.cropImageView = cropImageView;
    this.ivBack = ivBack;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crop_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropPicBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups search below the root at any depth. ivBack and tvConfirm are therefore found
      // whether or not they sit inside clToolBar.
      id = R.id.clToolBar;
      ConstraintLayout clToolBar = ViewBindings.findChildViewById(rootView, id);
      if (clToolBar == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Reached only once all four children are non-null. The root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityCropPicBinding((ConstraintLayout) rootView, clToolBar, cropImageView,
          ivBack, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
