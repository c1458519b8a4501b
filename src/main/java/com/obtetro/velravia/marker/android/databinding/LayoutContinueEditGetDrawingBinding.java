/*
 * Wraps the layout with two text buttons, button_continue_edit and button_get_drawing, under a
 * ConstraintLayout root. inflate and bind both produce a binding only when both views are present;
 * otherwise bind throws NullPointerException naming the first missing ID.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class LayoutContinueEditGetDrawingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonContinueEdit;

  @NonNull
  public final TextView buttonGetDrawing;

  /**
   * The constructor only stores references; bind checks both views for null before calling it.
   */
  private LayoutContinueEditGetDrawingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonContinueEdit, @NonNull TextView buttonGetDrawing) {
    this.rootView = rootView;
    this.buttonContinueEdit = buttonContinueEdit;
    this.buttonGetDrawing = buttonGetDrawing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContinueEditGetDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContinueEditGetDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the inflated root as what bind
    // receives.
    View root = inflater.inflate(R.layout.layout_continue_edit_get_drawing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup IDs use snake_case resource names, while the fields use camelCase. Renaming one in
   * the layout requires a matching change here.
   */
  @NonNull
  public static LayoutContinueEditGetDrawingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_continue_edit;
      TextView buttonContinueEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueEdit == null) {
        break missingId;
      }

      id = R.id.button_get_drawing;
      TextView buttonGetDrawing = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetDrawing == null) {
        break missingId;
      }

      // Both checks must have passed to reach this point, and the root must be a ConstraintLayout,
      // or this cast throws.
      return new LayoutContinueEditGetDrawingBinding((ConstraintLayout) rootView,
          buttonContinueEdit, buttonGetDrawing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
