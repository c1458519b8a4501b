/*
 * Binds the shared toolbar layout: inflate builds R.layout.view_common_toolbar, optionally adds it
 * to a parent, and passes the root to bind. bind finds the back icon and the title text by id, in
 * that order, and wraps them with the ConstraintLayout root. If either view is absent, bind throws
 * a NullPointerException that names the first missing id.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class ViewCommonToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCommonToolbarBack;

  @NonNull
  public final AppCompatTextView tvCommonToolbarTitle;

  private ViewCommonToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCommonToolbarBack,
      @NonNull AppCompatTextView tvCommonToolbarTitle) {
    this.rootView = rootView;
    this.ivCommonToolbarBack = ivCommonToolbarBack;
    this.tvCommonToolbarTitle = tvCommonToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the toolbar root itself; when
    // attachToParent is true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.view_common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back icon is checked first, so if both views are missing, the error names
      // ivCommonToolbarBack.
      id = R.id.ivCommonToolbarBack;
      AppCompatImageView ivCommonToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonToolbarBack == null) {
        break missingId;
      }

      id = R.id.tvCommonToolbarTitle;
      AppCompatTextView tvCommonToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonToolbarTitle == null) {
        break missingId;
      }

      return new ViewCommonToolbarBinding((ConstraintLayout) rootView, ivCommonToolbarBack,
          tvCommonToolbarTitle);
    }
    // id still holds the id of the lookup that failed; getResourceName turns it into a readable
    // package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
