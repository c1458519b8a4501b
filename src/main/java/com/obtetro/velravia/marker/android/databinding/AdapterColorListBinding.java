/*
 * Wraps the inflated adapter_color_list layout, whose ConstraintLayout root holds one
 * CircleImageView. inflate builds the tree and passes it to bind, which returns a binding only if
 * that child is found.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CircleImageView;

public final class AdapterColorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView adapterCircleColor;

  private AdapterColorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView adapterCircleColor) {
    this.rootView = rootView;
    this.adapterCircleColor = adapterCircleColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterColorListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's own root layout parameters are not applied and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done by hand below. The binding wraps the
    // same inflated root either way, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_color_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterColorListBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      id = R.id.adapter_circle_color;
      CircleImageView adapterCircleColor = ViewBindings.findChildViewById(rootView, id);
      if (adapterCircleColor == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new AdapterColorListBinding((ConstraintLayout) rootView, adapterCircleColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
