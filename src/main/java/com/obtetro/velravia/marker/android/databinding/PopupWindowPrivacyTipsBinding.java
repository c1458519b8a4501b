/*
 * Binds the popup_window_privacy_tips layout's two text views under a ConstraintLayout root. It
 * builds the tree through inflate or wraps an existing one through bind. bind throws
 * NullPointerException naming the first of the two IDs it cannot find.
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

public final class PopupWindowPrivacyTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popupWindowPrivacyTipContent;

  @NonNull
  public final TextView popupWindowPrivacyTipTitle;

  private PopupWindowPrivacyTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView popupWindowPrivacyTipContent, @NonNull TextView popupWindowPrivacyTipTitle) {
    this.rootView = rootView;
    this.popupWindowPrivacyTipContent = popupWindowPrivacyTipContent;
    this.popupWindowPrivacyTipTitle = popupWindowPrivacyTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is not attached and its XML layout params are dropped until
    // it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the layout's own view; parent, when given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.popup_window_privacy_tips, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowPrivacyTipsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Content is checked before the title, so if both are missing the content ID is the one
      // reported.
      id = R.id.popup_window_privacy_tip_content;
      TextView popupWindowPrivacyTipContent = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowPrivacyTipContent == null) {
        break missingId;
      }

      id = R.id.popup_window_privacy_tip_title;
      TextView popupWindowPrivacyTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowPrivacyTipTitle == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new PopupWindowPrivacyTipsBinding((ConstraintLayout) rootView,
          popupWindowPrivacyTipContent, popupWindowPrivacyTipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
