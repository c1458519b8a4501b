/*
 * Gives typed access to the views of the activity_img_crop layout, the screen holding the
 * PhotoCropView and its mode and action controls. inflate inflates the layout without attaching,
 * optionally adds the root to a parent, and passes it to bind. bind resolves all thirteen children
 * in a fixed order and returns a fully populated instance, or throws naming the first id it could
 * not find. Fields are final and set once in the private constructor.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundLinearLayout;
import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.crop.view.PhotoCropView;

public final class ActivityImgCropBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to ConstraintLayout, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class declared under this id passes the lookup.
   */
  @NonNull
  public final View cutLine;

  @NonNull
  public final AppCompatImageView imgCropIvBack;

  /**
   * Each typed field receives an unchecked cast on assignment in bind, so an XML view of a
   * different class fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final LinearLayout imgCropModeFree;

  @NonNull
  public final ConstraintLayout imgCropModeGroup;

  @NonNull
  public final LinearLayout imgCropModeOrigin;

  @NonNull
  public final LinearLayout imgCropModeSquare;

  @NonNull
  public final LinearLayout imgCropTvMirror;

  @NonNull
  public final RoundTextView imgCropTvPreview;

  @NonNull
  public final RoundLinearLayout imgCropTvReset;

  @NonNull
  public final LinearLayout imgCropTvReupload;

  @NonNull
  public final LinearLayout imgCropTvRotate;

  @NonNull
  public final PhotoCropView imgCropView;

  @NonNull
  public final View vSpace1;

  /**
   * Reachable only through bind, which passes arguments in field order after checking each one is
   * non-null.
   */
  private ActivityImgCropBinding(@NonNull ConstraintLayout rootView, @NonNull View cutLine,
      @NonNull AppCompatImageView imgCropIvBack, @NonNull LinearLayout imgCropModeFree,
      @NonNull ConstraintLayout imgCropModeGroup, @NonNull LinearLayout imgCropModeOrigin,
      @NonNull LinearLayout imgCropModeSquare, @NonNull LinearLayout imgCropTvMirror,
      @NonNull RoundTextView imgCropTvPreview, @NonNull RoundLinearLayout imgCropTvReset,
      @NonNull LinearLayout imgCropTvReupload, @NonNull LinearLayout imgCropTvRotate,
      @NonNull PhotoCropView imgCropView, @NonNull View vSpace1) {
    this.rootView = rootView;
    this.cutLine = cutLine;
    this.imgCropIvBack = imgCropIvBack;
    this.imgCropModeFree = imgCropModeFree;
    this.imgCropModeGroup = imgCropModeGroup;
    this.imgCropModeOrigin = imgCropModeOrigin;
    this.imgCropModeSquare = imgCropModeSquare;
    this.imgCropTvMirror = imgCropTvMirror;
    this.imgCropTvPreview = imgCropTvPreview;
    this.imgCropTvReset = imgCropTvReset;
    this.imgCropTvReupload = imgCropTvReupload;
    this.imgCropTvRotate = imgCropTvRotate;
    this.imgCropView = imgCropView;
    this.vSpace1 = vSpace1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgCropBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, since an attaching inflate would return the parent
    // rather than the layout root that bind expects; addView performs it instead.
    View root = inflater.inflate(R.layout.activity_img_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgCropBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A failed check breaks here with id set to the identifier just tried; falling through to the
    // return means every lookup found its view.
    missingId: {
      id = R.id.cutLine;
      View cutLine = ViewBindings.findChildViewById(rootView, id);
      if (cutLine == null) {
        break missingId;
      }

      id = R.id.imgCropIvBack;
      AppCompatImageView imgCropIvBack = ViewBindings.findChildViewById(rootView, id);
      if (imgCropIvBack == null) {
        break missingId;
      }

      id = R.id.imgCropModeFree;
      LinearLayout imgCropModeFree = ViewBindings.findChildViewById(rootView, id);
      if (imgCropModeFree == null) {
        break missingId;
      }

      id = R.id.imgCropModeGroup;
      ConstraintLayout imgCropModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (imgCropModeGroup == null) {
        break missingId;
      }

      id = R.id.imgCropModeOrigin;
      LinearLayout imgCropModeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imgCropModeOrigin == null) {
        break missingId;
      }

      id = R.id.imgCropModeSquare;
      LinearLayout imgCropModeSquare = ViewBindings.findChildViewById(rootView, id);
      if (imgCropModeSquare == null) {
        break missingId;
      }

      id = R.id.imgCropTvMirror;
      LinearLayout imgCropTvMirror = ViewBindings.findChildViewById(rootView, id);
      if (imgCropTvMirror == null) {
        break missingId;
      }

      id = R.id.imgCropTvPreview;
      RoundTextView imgCropTvPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgCropTvPreview == null) {
        break missingId;
      }

      id = R.id.imgCropTvReset;
      RoundLinearLayout imgCropTvReset = ViewBindings.findChildViewById(rootView, id);
      if (imgCropTvReset == null) {
        break missingId;
      }

      id = R.id.imgCropTvReupload;
      LinearLayout imgCropTvReupload = ViewBindings.findChildViewById(rootView, id);
      if (imgCropTvReupload == null) {
        break missingId;
      }

      id = R.id.imgCropTvRotate;
      LinearLayout imgCropTvRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgCropTvRotate == null) {
        break missingId;
      }

      id = R.id.imgCropView;
      PhotoCropView imgCropView = ViewBindings.findChildViewById(rootView, id);
      if (imgCropView == null) {
        break missingId;
      }

      id = R.id.vSpace1;
      View vSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace1 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so the binding is never built with a null field.
      return new ActivityImgCropBinding((ConstraintLayout) rootView, cutLine, imgCropIvBack,
          imgCropModeFree, imgCropModeGroup, imgCropModeOrigin, imgCropModeSquare, imgCropTvMirror,
          imgCropTvPreview, imgCropTvReset, imgCropTvReupload, imgCropTvRotate, imgCropView,
          vSpace1);
    }
    // Example: if imgCropView were missing, id would be R.id.imgCropView at this point and the
    // message would end with its full resource name, such as package:id/imgCropView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
