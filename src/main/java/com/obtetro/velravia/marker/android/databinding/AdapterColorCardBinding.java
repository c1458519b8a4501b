/*
 * Binds a color card layout that holds a single text view under a ConstraintLayout root. inflate
 * and bind both yield a binding only when that view is found.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class AdapterColorCardBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it must be a ConstraintLayout for the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adapterColorCardTv;

  private AdapterColorCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adapterColorCardTv) {
    this.rootView = rootView;
    this.adapterColorCardTv = adapterColorCardTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterColorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterColorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to the parent only on request; attaching with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_color_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterColorCardBinding bind(@NonNull View rootView) {
    // There is only one lookup, so no labeled block is needed and the failure is handled in place.
    int id = R.id.adapterColorCardTv;
    AppCompatTextView adapterColorCardTv = ViewBindings.findChildViewById(rootView, id);
    if (adapterColorCardTv == null) {
      // The id's resource name, in package:id/name form, tells which view was absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws ClassCastException here, even though the lookup
    // succeeded.
    return new AdapterColorCardBinding((ConstraintLayout) rootView, adapterColorCardTv);
  }
}
