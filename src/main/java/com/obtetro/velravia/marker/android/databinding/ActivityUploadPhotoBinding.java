/*
 * Binds the upload-photo screen layout: it holds a typed reference to the root and to each of its
 * sixteen required child views. Callers use one of the two inflate overloads or pass an existing
 * root to bind. Both paths end in bind, which looks up every child by id in a fixed order. It then
 * either builds the binding or throws, naming the first view it could not find. All fields are
 * final and set once, so a binding keeps the same views for its whole life.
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

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CropImageView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityUploadPhotoBinding implements ViewBinding {
  /**
   * The root that bind received and cast to ConstraintLayout. It is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is set only by the constructor. Because bind checks every
   * lookup first, none of these fields is ever null.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView uploadPhotoExample1;

  @NonNull
  public final ImageView uploadPhotoExample2;

  @NonNull
  public final ImageView uploadPhotoExample3;

  @NonNull
  public final ImageView uploadPhotoExample4;

  @NonNull
  public final ImageView uploadPhotoIvBack;

  @NonNull
  public final ImageView uploadPhotoIvMax;

  @NonNull
  public final ImageView uploadPhotoIvMin;

  @NonNull
  public final ImageView uploadPhotoIvRotateLeft;

  @NonNull
  public final ImageView uploadPhotoIvRotateRight;

  @NonNull
  public final CropImageView uploadPhotoIvShowImage;

  @NonNull
  public final AppCompatTextView uploadPhotoReUpdate;

  @NonNull
  public final TextView uploadPhotoTips;

  @NonNull
  public final TextView uploadPhotoTvPreview;

  @NonNull
  public final GifImageView zoomMoveGesture;

  /**
   * Private, so bind is the only way to create a binding, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private ActivityUploadPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull TextView tipText,
      @NonNull ImageView uploadPhotoExample1, @NonNull ImageView uploadPhotoExample2,
      @NonNull ImageView uploadPhotoExample3, @NonNull ImageView uploadPhotoExample4,
      @NonNull ImageView uploadPhotoIvBack, @NonNull ImageView uploadPhotoIvMax,
      @NonNull ImageView uploadPhotoIvMin, @NonNull ImageView uploadPhotoIvRotateLeft,
      @NonNull ImageView uploadPhotoIvRotateRight, @NonNull CropImageView uploadPhotoIvShowImage,
      @NonNull AppCompatTextView uploadPhotoReUpdate, @NonNull TextView uploadPhotoTips,
      @NonNull TextView uploadPhotoTvPreview, @NonNull GifImageView zoomMoveGesture) {
    this.rootView = rootView;
    this.background = background;
    this.tipText = tipText;
    this.uploadPhotoExample1 = uploadPhotoExample1;
    this.uploadPhotoExample2 = uploadPhotoExample2;
    this.uploadPhotoExample3 = uploadPhotoExample3;
    this.uploadPhotoExample4 = uploadPhotoExample4;
    this.uploadPhotoIvBack = uploadPhotoIvBack;
    this.uploadPhotoIvMax = uploadPhotoIvMax;
    this.uploadPhotoIvMin = uploadPhotoIvMin;
    this.uploadPhotoIvRotateLeft = uploadPhotoIvRotateLeft;
    this.uploadPhotoIvRotateRight = uploadPhotoIvRotateRight;
    this.uploadPhotoIvShowImage = uploadPhotoIvShowImage;
    this.uploadPhotoReUpdate = uploadPhotoReUpdate;
    this.uploadPhotoTips = uploadPhotoTips;
    this.uploadPhotoTvPreview = uploadPhotoTvPreview;
    this.zoomMoveGesture = zoomMoveGesture;
  }

  /**
   * Returns the same root that bind received, unchanged; the binding adds no wrapper view around
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent and attachToParent false, the parent is never
   * dereferenced, and the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_upload_photo, parent, false);
    // Attaching is done by hand after inflating. When attachToParent is true, the parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from inflate or one inflated elsewhere. The root must be a ConstraintLayout, or
   * the cast in the final return throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityUploadPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup in this fixed order. If several views are absent, the error
      // therefore names the earliest one in this sequence.
      id = R.id.background;
      // findChildViewById is generic, so its result is cast to the declared local type. A view of
      // another class that carries the right id throws ClassCastException instead of being
      // reported as missing.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.upload_photo_example1;
      ImageView uploadPhotoExample1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoExample1 == null) {
        break missingId;
      }

      id = R.id.upload_photo_example2;
      ImageView uploadPhotoExample2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoExample2 == null) {
        break missingId;
      }

      id = R.id.upload_photo_example3;
      ImageView uploadPhotoExample3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoExample3 == null) {
        break missingId;
      }

      id = R.id.upload_photo_example4;
      ImageView uploadPhotoExample4 = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoExample4 == null) {
        break missingId;
      }

      id = R.id.upload_photo_iv_back;
      ImageView uploadPhotoIvBack = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoIvBack == null) {
        break missingId;
      }

      id = R.id.upload_photo_iv_max;
      ImageView uploadPhotoIvMax = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoIvMax == null) {
        break missingId;
      }

      id = R.id.upload_photo_iv_min;
      ImageView uploadPhotoIvMin = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoIvMin == null) {
        break missingId;
      }

      id = R.id.upload_photo_iv_rotate_left;
      ImageView uploadPhotoIvRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoIvRotateLeft == null) {
        break missingId;
      }

      id = R.id.upload_photo_iv_rotate_right;
      ImageView uploadPhotoIvRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoIvRotateRight == null) {
        break missingId;
      }

      id = R.id.upload_photo_iv_show_image;
      // The view under this id must be a CropImageView or a subclass of it, for the reason given
      // at the first lookup.
      CropImageView uploadPhotoIvShowImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoIvShowImage == null) {
        break missingId;
      }

      id = R.id.upload_photo_reUpdate;
      AppCompatTextView uploadPhotoReUpdate = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoReUpdate == null) {
        break missingId;
      }

      id = R.id.upload_photo_tips;
      TextView uploadPhotoTips = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoTips == null) {
        break missingId;
      }

      id = R.id.upload_photo_tv_preview;
      TextView uploadPhotoTvPreview = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoTvPreview == null) {
        break missingId;
      }

      id = R.id.zoom_move_gesture;
      GifImageView zoomMoveGesture = ViewBindings.findChildViewById(rootView, id);
      if (zoomMoveGesture == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; returning here skips the error path below.
      return new ActivityUploadPhotoBinding((ConstraintLayout) rootView, background, tipText,
          uploadPhotoExample1, uploadPhotoExample2, uploadPhotoExample3, uploadPhotoExample4,
          uploadPhotoIvBack, uploadPhotoIvMax, uploadPhotoIvMin, uploadPhotoIvRotateLeft,
          uploadPhotoIvRotateRight, uploadPhotoIvShowImage, uploadPhotoReUpdate, uploadPhotoTips,
          uploadPhotoTvPreview, zoomMoveGesture);
    }
    // Example: if upload_photo_iv_max is absent, the break leaves id holding
    // R.id.upload_photo_iv_max. getResourceName turns that into a name of the form
    // package:id/upload_photo_iv_max, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
