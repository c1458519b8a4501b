/*
 * Binds the draw-preview screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_draw_preview and passes its root to bind. bind looks up nine child views by ID
 * and hands them, with the root, to the private constructor. Every lookup is checked, so a
 * returned binding has all fields non-null; an absent ID makes bind throw rather than return a
 * partial object. Callers use getRoot() as the screen's content and reach the children through the
 * public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.pixelpaint.preview.view.DrawPreviewManagerLayout;

public final class ActivityDrawPreviewBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Located by ID beneath the root, so it is a separate view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clDrawPreviewRootLayout;

  @NonNull
  public final DrawPreviewManagerLayout dplPreviewLayout;

  @NonNull
  public final FrameLayout fmDrawPreviewBottomLayout;

  @NonNull
  public final FrameLayout fmDrawPreviewTopToolsLayout;

  @NonNull
  public final FrameLayout fmPreviewContentLayout;

  @NonNull
  public final FrameLayout fmTempContentLayout;

  @NonNull
  public final AppCompatImageView ivDrawPreviewClose;

  @NonNull
  public final AppCompatImageView ivZoomIcon;

  @NonNull
  public final AppCompatTextView tvDrawPreviewTitle;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private ActivityDrawPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDrawPreviewRootLayout,
      @NonNull DrawPreviewManagerLayout dplPreviewLayout,
      @NonNull FrameLayout fmDrawPreviewBottomLayout,
      @NonNull FrameLayout fmDrawPreviewTopToolsLayout, @NonNull FrameLayout fmPreviewContentLayout,
      @NonNull FrameLayout fmTempContentLayout, @NonNull AppCompatImageView ivDrawPreviewClose,
      @NonNull AppCompatImageView ivZoomIcon, @NonNull AppCompatTextView tvDrawPreviewTitle) {
    this.rootView = rootView;
    this.clDrawPreviewRootLayout = clDrawPreviewRootLayout;
    this.dplPreviewLayout = dplPreviewLayout;
    this.fmDrawPreviewBottomLayout = fmDrawPreviewBottomLayout;
    this.fmDrawPreviewTopToolsLayout = fmDrawPreviewTopToolsLayout;
    this.fmPreviewContentLayout = fmPreviewContentLayout;
    this.fmTempContentLayout = fmTempContentLayout;
    this.ivDrawPreviewClose = ivDrawPreviewClose;
    this.ivZoomIcon = ivZoomIcon;
    this.tvDrawPreviewTitle = tvDrawPreviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so its layout_*
    // attributes from the XML are not applied; whoever adds the view supplies the params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate matching layout params. Attaching is left to addView below
    // because inflating with attach set to true would return the parent instead of this layout's
    // root. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_draw_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was not found.
      id = R.id.clDrawPreviewRootLayout;
      ConstraintLayout clDrawPreviewRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (clDrawPreviewRootLayout == null) {
        break missingId;
      }

      id = R.id.dplPreviewLayout;
      DrawPreviewManagerLayout dplPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (dplPreviewLayout == null) {
        break missingId;
      }

      id = R.id.fmDrawPreviewBottomLayout;
      FrameLayout fmDrawPreviewBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (fmDrawPreviewBottomLayout == null) {
        break missingId;
      }

      id = R.id.fmDrawPreviewTopToolsLayout;
      FrameLayout fmDrawPreviewTopToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fmDrawPreviewTopToolsLayout == null) {
        break missingId;
      }

      id = R.id.fmPreviewContentLayout;
      FrameLayout fmPreviewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fmPreviewContentLayout == null) {
        break missingId;
      }

      id = R.id.fmTempContentLayout;
      FrameLayout fmTempContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fmTempContentLayout == null) {
        break missingId;
      }

      id = R.id.ivDrawPreviewClose;
      AppCompatImageView ivDrawPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawPreviewClose == null) {
        break missingId;
      }

      id = R.id.ivZoomIcon;
      AppCompatImageView ivZoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIcon == null) {
        break missingId;
      }

      id = R.id.tvDrawPreviewTitle;
      AppCompatTextView tvDrawPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawPreviewTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new ActivityDrawPreviewBinding((ConstraintLayout) rootView, clDrawPreviewRootLayout,
          dplPreviewLayout, fmDrawPreviewBottomLayout, fmDrawPreviewTopToolsLayout,
          fmPreviewContentLayout, fmTempContentLayout, ivDrawPreviewClose, ivZoomIcon,
          tvDrawPreviewTitle);
    }
    // getResourceName yields the package:type/entry form. For example, a missing dplPreviewLayout
    // gives a message ending in :id/dplPreviewLayout. An ID with no name makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
