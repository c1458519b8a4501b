/*
 * Binds pixel_edit_tool_quick_coloring_layout, a ConstraintLayout root holding a hint ImageView
 * and a RecyclerView. inflate inflates the layout and passes the root to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one missing. The constructor
 * fixes the references once, and callers reach the views through the public fields or getRoot.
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

public final class PixelEditToolQuickColoringLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pixelEditQuickColoringHintIcon;

  @NonNull
  public final RecyclerView pixelEditQuickColoringRecyclerView;

  private PixelEditToolQuickColoringLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pixelEditQuickColoringHintIcon,
      @NonNull RecyclerView pixelEditQuickColoringRecyclerView) {
    this.rootView = rootView;
    this.pixelEditQuickColoringHintIcon = pixelEditQuickColoringHintIcon;
    this.pixelEditQuickColoringRecyclerView = pixelEditQuickColoringRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PixelEditToolQuickColoringLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PixelEditToolQuickColoringLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. parent, if given, only
    // supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.pixel_edit_tool_quick_coloring_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PixelEditToolQuickColoringLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The two lookups run in order, hint icon first. If both views are absent, only the hint
    // icon's id ends up in the exception message.
    missingId: {
      // The hint icon uses a snake_case id while the RecyclerView uses a camelCase one. Each id
      // must match the layout exactly, whatever its style.
      id = R.id.pixel_edit_quick_coloring_hint_icon;
      ImageView pixelEditQuickColoringHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditQuickColoringHintIcon == null) {
        break missingId;
      }

      id = R.id.pixelEditQuickColoringRecyclerView;
      RecyclerView pixelEditQuickColoringRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditQuickColoringRecyclerView == null) {
        break missingId;
      }

      // Reached only when both views are non-null. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new PixelEditToolQuickColoringLayoutBinding((ConstraintLayout) rootView,
          pixelEditQuickColoringHintIcon, pixelEditQuickColoringRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
