/*
 * Wraps the inflated adapter_comment_image_preview layout, whose root is a FrameLayout holding one
 * image view. inflate creates the tree and passes it to bind, which checks for that image view and
 * throws if it is absent. getRoot returns the FrameLayout.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class AdapterCommentImagePreviewBinding implements ViewBinding {
  /**
   * Typed FrameLayout, unlike the ConstraintLayout roots of the other bindings here, so getRoot
   * returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCommentImagePreviewContent;

  private AdapterCommentImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCommentImagePreviewContent) {
    this.rootView = rootView;
    this.ivCommentImagePreviewContent = ivCommentImagePreviewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCommentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is left to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_comment_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommentImagePreviewBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      id = R.id.ivCommentImagePreviewContent;
      AppCompatImageView ivCommentImagePreviewContent = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentImagePreviewContent == null) {
        break missingId;
      }

      // The cast matches the FrameLayout root; a layout whose root is another type would throw
      // ClassCastException here.
      return new AdapterCommentImagePreviewBinding((FrameLayout) rootView,
          ivCommentImagePreviewContent);
    }
    // Reached only via break, so id is always R.id.ivCommentImagePreviewContent in this class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
