/*
 * Binds pixel_edit_tool_palette_layout, a ConstraintLayout root holding an ImageView, a
 * RecyclerView and a divider View. inflate inflates the layout and hands its root to bind, and
 * bind can also be called on an existing view. bind finds the three children in a fixed order and
 * throws on the first one missing. The binding is a set of final references fixed at construction
 * and holds no other state.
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

public final class PixelEditToolPaletteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pixelEditAddColor;

  @NonNull
  public final RecyclerView pixelEditAddSelectColorRecyclerview;

  /**
   * Declared as plain View, so the divider can be any View subclass in the layout.
   */
  @NonNull
  public final View pixelEditSelectColorDivider;

  private PixelEditToolPaletteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pixelEditAddColor,
      @NonNull RecyclerView pixelEditAddSelectColorRecyclerview,
      @NonNull View pixelEditSelectColorDivider) {
    this.rootView = rootView;
    this.pixelEditAddColor = pixelEditAddColor;
    this.pixelEditAddSelectColorRecyclerview = pixelEditAddSelectColorRecyclerview;
    this.pixelEditSelectColorDivider = pixelEditSelectColorDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PixelEditToolPaletteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PixelEditToolPaletteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root and not parent. The
    // separate addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.pixel_edit_tool_palette_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PixelEditToolPaletteLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // id is set before each lookup, so a break leaves in id the first of the three views that is
    // missing. The return below is reached only when all three were found.
    missingId: {
      id = R.id.pixelEditAddColor;
      ImageView pixelEditAddColor = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditAddColor == null) {
        break missingId;
      }

      id = R.id.pixelEditAddSelectColorRecyclerview;
      RecyclerView pixelEditAddSelectColorRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditAddSelectColorRecyclerview == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase. This assignment alone ties
      // pixel_edit_select_color_divider to pixelEditSelectColorDivider.
      id = R.id.pixel_edit_select_color_divider;
      View pixelEditSelectColorDivider = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditSelectColorDivider == null) {
        break missingId;
      }

      return new PixelEditToolPaletteLayoutBinding((ConstraintLayout) rootView, pixelEditAddColor,
          pixelEditAddSelectColorRecyclerview, pixelEditSelectColorDivider);
    }
    // getResourceName expands the id to package:id/name. A missing divider therefore yields a
    // message ending in ":id/pixel_edit_select_color_divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
