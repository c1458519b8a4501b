/*
 * Binds the views of layout_save_go_customize to typed fields, and exposes two of them as their
 * own bindings rather than as plain views. inflate builds the tree and passes its root to bind.
 * bind looks up six children by ID in a fixed order and wraps the two found views by calling the
 * nested bindings' bind methods. It constructs the binding only when every lookup succeeds, and
 * otherwise throws with the resource name of the first missing ID.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class LayoutSaveGoCustomizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonSaveArtwork;

  @NonNull
  public final AppCompatTextView buttonSaveMaterialSheet;

  @NonNull
  public final ConstraintLayout goStoreOrRelease;

  /**
   * A nested binding built from the view found under R.id.layout_go_customize, which gives typed
   * access to that view's own children.
   */
  @NonNull
  public final LayoutGoStoreCustomizeBinding layoutGoCustomize;

  @NonNull
  public final LayoutGoCustomReleaseBinding layoutGoCustomizeOrRelease;

  @NonNull
  public final AppCompatTextView tvPreviewDraw;

  private LayoutSaveGoCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonSaveArtwork,
      @NonNull AppCompatTextView buttonSaveMaterialSheet,
      @NonNull ConstraintLayout goStoreOrRelease,
      @NonNull LayoutGoStoreCustomizeBinding layoutGoCustomize,
      @NonNull LayoutGoCustomReleaseBinding layoutGoCustomizeOrRelease,
      @NonNull AppCompatTextView tvPreviewDraw) {
    this.rootView = rootView;
    this.buttonSaveArtwork = buttonSaveArtwork;
    this.buttonSaveMaterialSheet = buttonSaveMaterialSheet;
    this.goStoreOrRelease = goStoreOrRelease;
    this.layoutGoCustomize = layoutGoCustomize;
    this.layoutGoCustomizeOrRelease = layoutGoCustomizeOrRelease;
    this.tvPreviewDraw = tvPreviewDraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveGoCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveGoCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters. Attaching is left to
    // the addView call, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_save_go_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveGoCustomizeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the failed ID and jumps past
    // the return straight to the throw below.
    missingId: {
      id = R.id.buttonSaveArtwork;
      AppCompatTextView buttonSaveArtwork = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveArtwork == null) {
        break missingId;
      }

      id = R.id.button_save_material_sheet;
      AppCompatTextView buttonSaveMaterialSheet = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveMaterialSheet == null) {
        break missingId;
      }

      id = R.id.go_store_or_release;
      ConstraintLayout goStoreOrRelease = ViewBindings.findChildViewById(rootView, id);
      if (goStoreOrRelease == null) {
        break missingId;
      }

      id = R.id.layout_go_customize;
      // Looked up as a plain View and only then handed to the nested binding's bind, which is
      // reached only after the null check confirms the view exists.
      View layoutGoCustomize = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoCustomize == null) {
        break missingId;
      }
      LayoutGoStoreCustomizeBinding binding_layoutGoCustomize = LayoutGoStoreCustomizeBinding.bind(layoutGoCustomize);

      // Same pattern as the previous include: a plain View lookup, a null check, then wrapping
      // with LayoutGoCustomReleaseBinding.bind before tvPreviewDraw is searched.
      id = R.id.layout_go_customize_or_release;
      View layoutGoCustomizeOrRelease = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoCustomizeOrRelease == null) {
        break missingId;
      }
      LayoutGoCustomReleaseBinding binding_layoutGoCustomizeOrRelease = LayoutGoCustomReleaseBinding.bind(layoutGoCustomizeOrRelease);

      id = R.id.tvPreviewDraw;
      AppCompatTextView tvPreviewDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewDraw == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout. Any other root type raises
      // ClassCastException here rather than the missing-view error.
      return new LayoutSaveGoCustomizeBinding((ConstraintLayout) rootView, buttonSaveArtwork,
          buttonSaveMaterialSheet, goStoreOrRelease, binding_layoutGoCustomize,
          binding_layoutGoCustomizeOrRelease, tvPreviewDraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
