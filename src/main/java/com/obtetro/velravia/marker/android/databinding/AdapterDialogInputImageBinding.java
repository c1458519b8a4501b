/*
 * Wraps the inflated adapter_dialog_input_image layout: a ConstraintLayout root with three image
 * views. inflate builds the tree and hands it to bind. bind looks up the three views in field
 * order and returns a binding only when all are found; otherwise it throws, naming the first one
 * missing. The fields are final, so a binding keeps the same views for its lifetime.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class AdapterDialogInputImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDialogInputImageAdd;

  @NonNull
  public final AppCompatImageView ivDialogInputImageContent;

  @NonNull
  public final AppCompatImageView ivDialogInputImageDelete;

  private AdapterDialogInputImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDialogInputImageAdd,
      @NonNull AppCompatImageView ivDialogInputImageContent,
      @NonNull AppCompatImageView ivDialogInputImageDelete) {
    this.rootView = rootView;
    this.ivDialogInputImageAdd = ivDialogInputImageAdd;
    this.ivDialogInputImageContent = ivDialogInputImageContent;
    this.ivDialogInputImageDelete = ivDialogInputImageDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDialogInputImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDialogInputImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_dialog_input_image, parent, false);
    // Attaching is done here rather than by the inflater. Calling with attachToParent true and a
    // null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDialogInputImageBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      id = R.id.ivDialogInputImageAdd;
      AppCompatImageView ivDialogInputImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogInputImageAdd == null) {
        break missingId;
      }

      // Each lookup overwrites id before it runs, so a break leaves the id of the view that was
      // not found. For example, if the add and content views exist but the delete view does not,
      // id is R.id.ivDialogInputImageDelete.
      id = R.id.ivDialogInputImageContent;
      AppCompatImageView ivDialogInputImageContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogInputImageContent == null) {
        break missingId;
      }

      id = R.id.ivDialogInputImageDelete;
      AppCompatImageView ivDialogInputImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogInputImageDelete == null) {
        break missingId;
      }

      return new AdapterDialogInputImageBinding((ConstraintLayout) rootView, ivDialogInputImageAdd,
          ivDialogInputImageContent, ivDialogInputImageDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
