/*
 * Inflates the adapter_feedback_image layout and resolves three AppCompatImageView children under
 * a ConstraintLayout root into final fields. Both inflate overloads delegate to bind. bind either
 * returns a fully populated holder or throws, naming the first child it could not find. None of
 * the fields can be null afterwards.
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

public final class AdapterFeedbackImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFeedbackImageAdd;

  @NonNull
  public final AppCompatImageView ivFeedbackImageContent;

  @NonNull
  public final AppCompatImageView ivFeedbackImageDelete;

  /**
   * Private; bind is its only caller, and only after every argument has been found.
   */
  private AdapterFeedbackImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFeedbackImageAdd,
      @NonNull AppCompatImageView ivFeedbackImageContent,
      @NonNull AppCompatImageView ivFeedbackImageDelete) {
    this.rootView = rootView;
    this.ivFeedbackImageAdd = ivFeedbackImageAdd;
    this.ivFeedbackImageContent = ivFeedbackImageContent;
    this.ivFeedbackImageDelete = ivFeedbackImageDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. attachToRoot stays false, so the returned
    // view is the row root; addView then attaches it if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_feedback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedbackImageBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookup order decides the reported id. If ivFeedbackImageContent and ivFeedbackImageDelete
    // are both missing, the block breaks at ivFeedbackImageContent, and that name goes into the
    // message.
    missingId: {
      id = R.id.ivFeedbackImageAdd;
      AppCompatImageView ivFeedbackImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackImageAdd == null) {
        break missingId;
      }

      id = R.id.ivFeedbackImageContent;
      AppCompatImageView ivFeedbackImageContent = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackImageContent == null) {
        break missingId;
      }

      id = R.id.ivFeedbackImageDelete;
      AppCompatImageView ivFeedbackImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackImageDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new AdapterFeedbackImageBinding((ConstraintLayout) rootView, ivFeedbackImageAdd,
          ivFeedbackImageContent, ivFeedbackImageDelete);
    }
    // Turns the stored numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
