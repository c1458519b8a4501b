/*
 * Binds the adapter_free_paint layout, which has a ConstraintLayout root. It exposes three
 * children: a plain View, a nested ConstraintLayout and a text view. bind locates them in
 * declaration order. A missing child aborts with a NullPointerException naming it; otherwise the
 * holder is built once and its fields never change.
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

public final class AdapterFreePaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget class in the layout satisfies the lookup, but only View
   * methods are available without a cast.
   */
  @NonNull
  public final View adapterFreePaintBg;

  /**
   * Found by searching the root's children and their descendants, so it is a nested layout,
   * distinct from the object getRoot returns, even though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout adapterFreePaintRootLayout;

  @NonNull
  public final AppCompatTextView adapterFreePaintTv;

  private AdapterFreePaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adapterFreePaintBg,
      @NonNull ConstraintLayout adapterFreePaintRootLayout,
      @NonNull AppCompatTextView adapterFreePaintTv) {
    this.rootView = rootView;
    this.adapterFreePaintBg = adapterFreePaintBg;
    this.adapterFreePaintRootLayout = adapterFreePaintRootLayout;
    this.adapterFreePaintTv = adapterFreePaintTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFreePaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFreePaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the addView below attaches the root only when asked, and
    // needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.adapter_free_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFreePaintBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // ViewBindings.findChildViewById returns null for a root that is not a ViewGroup, so in that
    // case the first id, adapterFreePaintBg, is the one reported.
    missingId: {
      id = R.id.adapterFreePaintBg;
      View adapterFreePaintBg = ViewBindings.findChildViewById(rootView, id);
      if (adapterFreePaintBg == null) {
        break missingId;
      }

      id = R.id.adapterFreePaintRootLayout;
      ConstraintLayout adapterFreePaintRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterFreePaintRootLayout == null) {
        break missingId;
      }

      id = R.id.adapterFreePaintTv;
      AppCompatTextView adapterFreePaintTv = ViewBindings.findChildViewById(rootView, id);
      if (adapterFreePaintTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AdapterFreePaintBinding((ConstraintLayout) rootView, adapterFreePaintBg,
          adapterFreePaintRootLayout, adapterFreePaintTv);
    }
    // Turns the id captured at the break into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
