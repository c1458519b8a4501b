/*
 * Binds the watermark_layout tree to one image child and two text children, plus the root itself
 * under a second name. inflate creates the tree and hands its root to bind. bind finds each child
 * by id in a fixed order and stops at the first one that is absent. The result holds final
 * references that stay valid for as long as the view tree does.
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

import com.obtetro.velravia.marker.android.R;

public final class WatermarkLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView watermarkImg;

  /**
   * This is the same object as rootView and getRoot(), taken from the root rather than found by
   * id.
   */
  @NonNull
  public final ConstraintLayout watermarkRootLayout;

  @NonNull
  public final AppCompatTextView watermarkTitleTv;

  @NonNull
  public final AppCompatTextView watermarkUserTv;

  @NonNull
  public static WatermarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params. Attaching happens in the
    // next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.watermark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private WatermarkLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView watermarkImg,
      @NonNull ConstraintLayout watermarkRootLayout, @NonNull AppCompatTextView watermarkTitleTv,
      @NonNull AppCompatTextView watermarkUserTv) {
    this.rootView = rootView;
    this.watermarkImg = watermarkImg;
    this.watermarkRootLayout = watermarkRootLayout;
    this.watermarkTitleTv = watermarkTitleTv;
    this.watermarkUserTv = watermarkUserTv;
  }

  @NonNull
  public static WatermarkLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      // Lookups search below rootView, so each id must belong to a descendant and not to the root.
      id = R.id.watermarkImg;
      AppCompatImageView watermarkImg = ViewBindings.findChildViewById(rootView, id);
      if (watermarkImg == null) {
        break missingId;
      }



      // The root is reused here instead of being searched for, because findChildViewById does not
      // match the view it starts from. No id is assigned at this step, so the error message can
      // never name this field.
      ConstraintLayout watermarkRootLayout = (ConstraintLayout) rootView;

      id = R.id.watermarkTitleTv;
      AppCompatTextView watermarkTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (watermarkTitleTv == null) {
        break missingId;
      }

      id = R.id.watermarkUserTv;
      AppCompatTextView watermarkUserTv = ViewBindings.findChildViewById(rootView, id);
      if (watermarkUserTv == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as watermarkRootLayout, so
      // both fields alias one view.
      return new WatermarkLayoutBinding((ConstraintLayout) rootView, watermarkImg,
          watermarkRootLayout, watermarkTitleTv, watermarkUserTv);
    }
    // Worked case: if watermarkImg is found but watermarkTitleTv is not, id was last set to
    // R.id.watermarkTitleTv, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
