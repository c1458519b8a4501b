/*
 * Gives typed access to the dialog_input_canvas_size_layout views: a ConstraintLayout root holding
 * an AppCompatEditText and an AppCompatTextView. Either inflate overload inflates the layout and
 * calls bind, which looks up both children by id. bind returns a binding only when both exist; if
 * one is missing, it throws a NullPointerException naming that id.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class DialogInputCanvasSizeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etCanvasSize;

  @NonNull
  public final AppCompatTextView tvCanvasConfirm;

  private DialogInputCanvasSizeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etCanvasSize, @NonNull AppCompatTextView tvCanvasConfirm) {
    this.rootView = rootView;
    this.etCanvasSize = etCanvasSize;
    this.tvCanvasConfirm = tvCanvasConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputCanvasSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCanvasSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added manually, so bind receives this layout's root
    // rather than the parent even when attaching.
    View root = inflater.inflate(R.layout.dialog_input_canvas_size_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCanvasSizeLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The edit text is checked first, so if both views are missing, only etCanvasSize is
      // reported.
      id = R.id.etCanvasSize;
      AppCompatEditText etCanvasSize = ViewBindings.findChildViewById(rootView, id);
      if (etCanvasSize == null) {
        break missingId;
      }

      id = R.id.tvCanvasConfirm;
      AppCompatTextView tvCanvasConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCanvasConfirm == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws a ClassCastException.
      return new DialogInputCanvasSizeLayoutBinding((ConstraintLayout) rootView, etCanvasSize,
          tvCanvasConfirm);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
