/*
 * Binds the adapter_quick_paint layout, a ConstraintLayout root holding one QuickItemView, to a
 * typed field. inflate builds the tree and delegates to bind. bind finds the child and wraps it
 * with the root, or throws when the child is absent.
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
import com.obtetro.velravia.marker.android.activity.edit.view.QuickItemView;

public final class AdapterQuickPaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickItemView quickItemView;

  private AdapterQuickPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuickItemView quickItemView) {
    this.rootView = rootView;
    this.quickItemView = quickItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuickPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuickPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params. With attachToRoot false it returns
    // the inflated root, which bind casts to ConstraintLayout. addView below attaches it when
    // requested, so parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_quick_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuickPaintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quickItemView;
      QuickItemView quickItemView = ViewBindings.findChildViewById(rootView, id);
      if (quickItemView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a ConstraintLayout.
      return new AdapterQuickPaintBinding((ConstraintLayout) rootView, quickItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
