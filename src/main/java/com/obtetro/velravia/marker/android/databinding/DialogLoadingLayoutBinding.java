/*
 * Binds the dialog_loading_layout views: a ConstraintLayout root with a GifImageView from the
 * pl.droidsonroids.gif package and a TextView. inflate builds the tree, and bind resolves both
 * children, throwing a NullPointerException that names the first missing id.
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

import pl.droidsonroids.gif.GifImageView;

public final class DialogLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through the underscored id dialog_loading_progress; the field carries the camelCase form
   * of that id.
   */
  @NonNull
  public final GifImageView dialogLoadingProgress;

  @NonNull
  public final TextView dialogTitleTv;

  private DialogLoadingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView dialogLoadingProgress, @NonNull TextView dialogTitleTv) {
    this.rootView = rootView;
    this.dialogLoadingProgress = dialogLoadingProgress;
    this.dialogTitleTv = dialogTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached, and the returned root has
    // no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_layout, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.dialog_loading_progress;
      // findChildViewById is generic, so a view with this id that is not a GifImageView fails with
      // a ClassCastException at this assignment rather than returning null.
      GifImageView dialogLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingProgress == null) {
        break missingId;
      }

      id = R.id.dialogTitleTv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top element other than a ConstraintLayout fails
      // here.
      return new DialogLoadingLayoutBinding((ConstraintLayout) rootView, dialogLoadingProgress,
          dialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
