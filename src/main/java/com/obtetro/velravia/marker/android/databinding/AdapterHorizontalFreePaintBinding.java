/*
 * Holds typed references to the two child views of the adapter_horizontal_free_paint layout, built
 * by inflate or by bind on an existing root, where bind fails with a NullPointerException naming
 * the first id it cannot find.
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

public final class AdapterHorizontalFreePaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View adapterFreePaintBg;

  @NonNull
  public final AppCompatTextView adapterFreePaintTv;

  private AdapterHorizontalFreePaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adapterFreePaintBg, @NonNull AppCompatTextView adapterFreePaintTv) {
    this.rootView = rootView;
    this.adapterFreePaintBg = adapterFreePaintBg;
    this.adapterFreePaintTv = adapterFreePaintTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHorizontalFreePaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHorizontalFreePaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not parent, is returned; it is added to
    // parent afterward when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_horizontal_free_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHorizontalFreePaintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the missing view;
      // adapterFreePaintBg is checked first and is the one reported if both are absent.
      id = R.id.adapterFreePaintBg;
      View adapterFreePaintBg = ViewBindings.findChildViewById(rootView, id);
      if (adapterFreePaintBg == null) {
        break missingId;
      }

      id = R.id.adapterFreePaintTv;
      AppCompatTextView adapterFreePaintTv = ViewBindings.findChildViewById(rootView, id);
      if (adapterFreePaintTv == null) {
        break missingId;
      }

      return new AdapterHorizontalFreePaintBinding((ConstraintLayout) rootView, adapterFreePaintBg,
          adapterFreePaintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
