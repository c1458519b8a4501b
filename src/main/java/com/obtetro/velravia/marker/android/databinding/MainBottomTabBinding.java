/*
 * Binds the main_bottom_tab layout, a ConstraintLayout root holding one image and one title view,
 * exposed as final fields. The inflate overloads inflate R.layout.main_bottom_tab and pass it to
 * bind, which looks up the two ids in order and throws naming the first one that is absent.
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

/**
 * Container binding for main_bottom_tab
 */
public final class MainBottomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMainTabImage;

  @NonNull
  public final AppCompatTextView tvMainTabTitle;

  /**
   * Called only from bind after both lookups succeed, so neither field is null.
   */
  private MainBottomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMainTabImage, @NonNull AppCompatTextView tvMainTabTitle) {
    this.rootView = rootView;
    this.ivMainTabImage = ivMainTabImage;
    this.tvMainTabTitle = tvMainTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater, so the returned view is this layout's root; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.main_bottom_tab, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBottomTabBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below; id still holds that lookup's id, so if
    // ivMainTabImage is absent the title lookup is skipped and only ivMainTabImage is reported.
    missingId: {
      id = R.id.ivMainTabImage;
      AppCompatImageView ivMainTabImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTabImage == null) {
        break missingId;
      }

      id = R.id.tvMainTabTitle;
      AppCompatTextView tvMainTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTabTitle == null) {
        break missingId;
      }

      // Casts the root without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MainBottomTabBinding((ConstraintLayout) rootView, ivMainTabImage, tvMainTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
