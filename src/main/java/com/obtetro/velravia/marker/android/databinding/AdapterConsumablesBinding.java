/*
 * Wraps the inflated adapter_consumables layout: a ConstraintLayout root and two text views. The
 * inflate overloads build the tree and defer to bind. bind looks up both text views in turn and
 * constructs the binding only if both are present, so callers never get a partly filled binding.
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

public final class AdapterConsumablesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adapterColorTotalNumberTv;

  @NonNull
  public final AppCompatTextView adapterConsumableTv;

  private AdapterConsumablesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adapterColorTotalNumberTv,
      @NonNull AppCompatTextView adapterConsumableTv) {
    this.rootView = rootView;
    this.adapterColorTotalNumberTv = adapterColorTotalNumberTv;
    this.adapterConsumableTv = adapterConsumableTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterConsumablesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterConsumablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to the root. Attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_consumables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterConsumablesBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      id = R.id.adapterColorTotalNumberTv;
      // Checked first, so if both text views are absent the error names adapterColorTotalNumberTv;
      // the block breaks before the second lookup runs.
      AppCompatTextView adapterColorTotalNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (adapterColorTotalNumberTv == null) {
        break missingId;
      }

      id = R.id.adapterConsumableTv;
      AppCompatTextView adapterConsumableTv = ViewBindings.findChildViewById(rootView, id);
      if (adapterConsumableTv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast assumes the layout's root is a
      // ConstraintLayout.
      return new AdapterConsumablesBinding((ConstraintLayout) rootView, adapterColorTotalNumberTv,
          adapterConsumableTv);
    }
    // The resource name of the id held at the break goes into the message, so the failure names
    // the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
