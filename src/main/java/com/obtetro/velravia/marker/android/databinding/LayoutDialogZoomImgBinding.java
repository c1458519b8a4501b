/*
 * Binds the zoom-image dialog layout: the root ConstraintLayout, an animation ImageView and a
 * RecyclerView. The root is exposed twice, as getRoot and as dialogZoomImageLayout. bind looks up
 * the two children by ID and throws NullPointerException naming the first one it cannot find.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class LayoutDialogZoomImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the same object as rootView, so changes made through either reference affect
   * the same view.
   */
  @NonNull
  public final ConstraintLayout dialogZoomImageLayout;

  @NonNull
  public final ImageView dialogZoomImgAnimationImg;

  @NonNull
  public final RecyclerView dialogZoomImgRecyclerView;

  private LayoutDialogZoomImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogZoomImageLayout, @NonNull ImageView dialogZoomImgAnimationImg,
      @NonNull RecyclerView dialogZoomImgRecyclerView) {
    this.rootView = rootView;
    this.dialogZoomImageLayout = dialogZoomImageLayout;
    this.dialogZoomImgAnimationImg = dialogZoomImgAnimationImg;
    this.dialogZoomImgRecyclerView = dialogZoomImgRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogZoomImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the view is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static LayoutDialogZoomImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_zoom_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogZoomImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is used here without a search, so no null check is needed. A root that is
      // not a ConstraintLayout throws ClassCastException at this line, before any lookup.
      ConstraintLayout dialogZoomImageLayout = (ConstraintLayout) rootView;

      // id is first assigned at this point. That is still before any break, so the throw below
      // never reads it unassigned.
      id = R.id.dialog_zoom_img_animation_img;
      ImageView dialogZoomImgAnimationImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogZoomImgAnimationImg == null) {
        break missingId;
      }

      id = R.id.dialog_zoom_img_recycler_view;
      RecyclerView dialogZoomImgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogZoomImgRecyclerView == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as dialogZoomImageLayout.
      return new LayoutDialogZoomImgBinding((ConstraintLayout) rootView, dialogZoomImageLayout,
          dialogZoomImgAnimationImg, dialogZoomImgRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
