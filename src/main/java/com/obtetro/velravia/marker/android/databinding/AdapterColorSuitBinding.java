/*
 * Wraps the inflated adapter_color_suit layout, a ConstraintLayout root holding one plain
 * TextView. inflate builds the tree and passes it to bind, which either returns the binding or
 * throws if that view is absent.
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

public final class AdapterColorSuitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adapterColorSuitCount;

  private AdapterColorSuitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adapterColorSuitCount) {
    this.rootView = rootView;
    this.adapterColorSuitCount = adapterColorSuitCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterColorSuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterColorSuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view while parent still supplies layout
    // parameters. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.adapter_color_suit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterColorSuitBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      id = R.id.adapter_color_suit_count;
      TextView adapterColorSuitCount = ViewBindings.findChildViewById(rootView, id);
      if (adapterColorSuitCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new AdapterColorSuitBinding((ConstraintLayout) rootView, adapterColorSuitCount);
    }
    // Only one id is checked, so any failure here names adapter_color_suit_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
