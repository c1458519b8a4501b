/*
 * Binds the views of layout_retry_view to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds each required child by ID and either returns a binding that holds
 * all of them or throws with the name of the first one it could not find. The constructor is
 * private and only bind calls it, so every field is set once and is non-null.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class LayoutRetryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivRetryEmpty;

  @NonNull
  public final AppCompatTextView tvLoginButton;

  @NonNull
  public final AppCompatTextView tvRetryButton;

  @NonNull
  public final AppCompatTextView tvRetryTitle;

  private LayoutRetryViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivRetryEmpty, @NonNull AppCompatTextView tvLoginButton,
      @NonNull AppCompatTextView tvRetryButton, @NonNull AppCompatTextView tvRetryTitle) {
    this.rootView = rootView;
    this.ivRetryEmpty = ivRetryEmpty;
    this.tvLoginButton = tvLoginButton;
    this.tvRetryButton = tvRetryButton;
    this.tvRetryTitle = tvRetryTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // rootView is the view that bind received, cast to LinearLayoutCompat, so getRoot returns the
    // top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static LayoutRetryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRetryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout parameters
    // from parent without adding it. The separate addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_retry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRetryViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first null, so IDs after a failed one are never
    // searched.
    missingId: {
      id = R.id.ivRetryEmpty;
      AppCompatImageView ivRetryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivRetryEmpty == null) {
        break missingId;
      }

      id = R.id.tvLoginButton;
      AppCompatTextView tvLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginButton == null) {
        break missingId;
      }

      id = R.id.tvRetryButton;
      AppCompatTextView tvRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryButton == null) {
        break missingId;
      }

      id = R.id.tvRetryTitle;
      AppCompatTextView tvRetryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryTitle == null) {
        break missingId;
      }

      return new LayoutRetryViewBinding((LinearLayoutCompat) rootView, ivRetryEmpty, tvLoginButton,
          tvRetryButton, tvRetryTitle);
    }
    // This line is reached only through a break, so id is the last ID tried. If tvLoginButton is
    // missing, the message ends with a resource name of the form package:id/tvLoginButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
