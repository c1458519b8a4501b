/*
 * Wraps the adapter_feedback_history_image layout, whose top element is the image view itself, so
 * bind does no child lookup and cannot fail on a missing id.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obtetro.velravia.marker.android.R;

public final class AdapterFeedbackHistoryImageBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * The same object as rootView; both fields point at the inflated root.
   */
  @NonNull
  public final AppCompatImageView ivFeedbackHistoryImage;

  private AdapterFeedbackHistoryImageBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivFeedbackHistoryImage) {
    this.rootView = rootView;
    this.ivFeedbackHistoryImage = ivFeedbackHistoryImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFeedbackHistoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedbackHistoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done afterwards by addView, and only when asked; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_feedback_history_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedbackHistoryImageBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield a holder
    // whose two fields are null instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AppCompatImageView.
    AppCompatImageView ivFeedbackHistoryImage = (AppCompatImageView) rootView;

    return new AdapterFeedbackHistoryImageBinding((AppCompatImageView) rootView,
        ivFeedbackHistoryImage);
  }
}
