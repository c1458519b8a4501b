/*
 * Wraps the inflated adapter_color_code_hide layout, holding its root ConstraintLayout, a text
 * view and an image view as typed fields. Both inflate overloads build the view tree and hand it
 * to bind. bind looks up each required child by id and builds the binding only when every one is
 * found.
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

public final class AdapterColorCodeHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adapterColorRootLayout;

  @NonNull
  public final AppCompatTextView adapterHideColorTv;

  @NonNull
  public final AppCompatImageView adapterHideIcon;

  private AdapterColorCodeHideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adapterColorRootLayout,
      @NonNull AppCompatTextView adapterHideColorTv,
      @NonNull AppCompatImageView adapterHideIcon) {
    this.rootView = rootView;
    // Holds the same object as rootView, because bind passes the one cast root for both arguments.
    this.adapterColorRootLayout = adapterColorRootLayout;
    this.adapterHideColorTv = adapterHideColorTv;
    this.adapterHideIcon = adapterHideIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterColorCodeHideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterColorCodeHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout parameters to the root. Attaching is done below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_color_code_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterColorCodeHideBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      // The root doubles as this field, so it needs no lookup. A root of any other type fails here
      // with a ClassCastException before any child is checked.
      ConstraintLayout adapterColorRootLayout = (ConstraintLayout) rootView;

      id = R.id.adapterHideColorTv;
      AppCompatTextView adapterHideColorTv = ViewBindings.findChildViewById(rootView, id);
      if (adapterHideColorTv == null) {
        break missingId;
      }

      id = R.id.adapterHideIcon;
      AppCompatImageView adapterHideIcon = ViewBindings.findChildViewById(rootView, id);
      if (adapterHideIcon == null) {
        break missingId;
      }

      return new AdapterColorCodeHideBinding((ConstraintLayout) rootView, adapterColorRootLayout,
          adapterHideColorTv, adapterHideIcon);
    }
    // Reached only by a break. If the text view is found but the icon is not, id still holds
    // R.id.adapterHideIcon and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
