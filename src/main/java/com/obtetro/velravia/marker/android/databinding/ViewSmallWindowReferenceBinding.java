/*
 * Binds the small-window reference layout: inflate builds R.layout.view_small_window_reference,
 * optionally adds it to a parent, and passes the root to bind. bind looks up eleven child views by
 * id in a fixed order (three ConstraintLayout sections, two images, five text views and one plain
 * View) and stores them with the ConstraintLayout root in final fields. If a view is absent, bind
 * stops at the first failed lookup and throws a NullPointerException naming that id, so no partly
 * filled binding is ever returned. getRoot exposes the outer view that callers add to a window or
 * container.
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

public final class ViewSmallWindowReferenceBinding implements ViewBinding {
  /**
   * The outermost view of the layout, distinct from clReferenceRootLayout, which bind finds among
   * its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReferenceImportImgLayout;

  /**
   * Found with findChildViewById, which does not match the root itself, so this is an inner
   * ConstraintLayout even though its name suggests the root.
   */
  @NonNull
  public final ConstraintLayout clReferenceRootLayout;

  @NonNull
  public final ConstraintLayout clReferenceShowImgLayout;

  @NonNull
  public final AppCompatImageView ivReferenceImportImg;

  @NonNull
  public final AppCompatImageView ivReferenceShowImg;

  @NonNull
  public final AppCompatTextView tvReferenceCancelBtn;

  @NonNull
  public final AppCompatTextView tvReferenceCloseReference;

  @NonNull
  public final AppCompatTextView tvReferenceFinishBtn;

  @NonNull
  public final AppCompatTextView tvReferenceRestartImport;

  @NonNull
  public final AppCompatTextView tvReferenceTitleBtn;

  /**
   * Declared as plain View, so any widget class with this id passes the lookup; the typed fields
   * need a matching class, or bind throws ClassCastException.
   */
  @NonNull
  public final View vReferenceSpaceView;

  private ViewSmallWindowReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReferenceImportImgLayout,
      @NonNull ConstraintLayout clReferenceRootLayout,
      @NonNull ConstraintLayout clReferenceShowImgLayout,
      @NonNull AppCompatImageView ivReferenceImportImg,
      @NonNull AppCompatImageView ivReferenceShowImg,
      @NonNull AppCompatTextView tvReferenceCancelBtn,
      @NonNull AppCompatTextView tvReferenceCloseReference,
      @NonNull AppCompatTextView tvReferenceFinishBtn,
      @NonNull AppCompatTextView tvReferenceRestartImport,
      @NonNull AppCompatTextView tvReferenceTitleBtn, @NonNull View vReferenceSpaceView) {
    this.rootView = rootView;
    this.clReferenceImportImgLayout = clReferenceImportImgLayout;
    this.clReferenceRootLayout = clReferenceRootLayout;
    this.clReferenceShowImgLayout = clReferenceShowImgLayout;
    this.ivReferenceImportImg = ivReferenceImportImg;
    this.ivReferenceShowImg = ivReferenceShowImg;
    this.tvReferenceCancelBtn = tvReferenceCancelBtn;
    this.tvReferenceCloseReference = tvReferenceCloseReference;
    this.tvReferenceFinishBtn = tvReferenceFinishBtn;
    this.tvReferenceRestartImport = tvReferenceRestartImport;
    this.tvReferenceTitleBtn = tvReferenceTitleBtn;
    this.vReferenceSpaceView = vReferenceSpaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmallWindowReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmallWindowReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind requires;
    // a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.view_small_window_reference, parent, false);
    // parent is used without a null check, so attachToParent may be true only when a parent is
    // given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmallWindowReferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field-name order, and the earliest missing one decides the reported id; if
      // clReferenceImportImgLayout is absent, none of the later ten views are searched.
      id = R.id.clReferenceImportImgLayout;
      ConstraintLayout clReferenceImportImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (clReferenceImportImgLayout == null) {
        break missingId;
      }

      // Fails if the only view with this id is the root itself, because the search covers children
      // only.
      id = R.id.clReferenceRootLayout;
      ConstraintLayout clReferenceRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (clReferenceRootLayout == null) {
        break missingId;
      }

      id = R.id.clReferenceShowImgLayout;
      ConstraintLayout clReferenceShowImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (clReferenceShowImgLayout == null) {
        break missingId;
      }

      id = R.id.ivReferenceImportImg;
      AppCompatImageView ivReferenceImportImg = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceImportImg == null) {
        break missingId;
      }

      id = R.id.ivReferenceShowImg;
      AppCompatImageView ivReferenceShowImg = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceShowImg == null) {
        break missingId;
      }

      id = R.id.tvReferenceCancelBtn;
      AppCompatTextView tvReferenceCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceCancelBtn == null) {
        break missingId;
      }

      id = R.id.tvReferenceCloseReference;
      AppCompatTextView tvReferenceCloseReference = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceCloseReference == null) {
        break missingId;
      }

      id = R.id.tvReferenceFinishBtn;
      AppCompatTextView tvReferenceFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceFinishBtn == null) {
        break missingId;
      }

      id = R.id.tvReferenceRestartImport;
      AppCompatTextView tvReferenceRestartImport = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceRestartImport == null) {
        break missingId;
      }

      id = R.id.tvReferenceTitleBtn;
      AppCompatTextView tvReferenceTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceTitleBtn == null) {
        break missingId;
      }

      id = R.id.vReferenceSpaceView;
      View vReferenceSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (vReferenceSpaceView == null) {
        break missingId;
      }

      // The root is cast only after all eleven children were found; a root that is not a
      // ConstraintLayout raises ClassCastException here instead of the missing-view error.
      return new ViewSmallWindowReferenceBinding((ConstraintLayout) rootView,
          clReferenceImportImgLayout, clReferenceRootLayout, clReferenceShowImgLayout,
          ivReferenceImportImg, ivReferenceShowImg, tvReferenceCancelBtn, tvReferenceCloseReference,
          tvReferenceFinishBtn, tvReferenceRestartImport, tvReferenceTitleBtn, vReferenceSpaceView);
    }
    // For example, a layout without tvReferenceFinishBtn passes the first seven lookups, breaks
    // with id equal to R.id.tvReferenceFinishBtn, and the message names
    // package:id/tvReferenceFinishBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
