/*
 * Binds the adapter_finish_item layout, a ConstraintLayout root with two AppCompatTextView
 * children, and holds the children as final fields once found. Callers create the holder through
 * either inflate overload, or through bind on an existing view. Every path ends in bind's id
 * checks.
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

public final class AdapterFinishItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView, so the matching layout element must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView adapterFinishIcon;

  @NonNull
  public final AppCompatTextView adapterFinishTv;

  private AdapterFinishItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adapterFinishIcon, @NonNull AppCompatTextView adapterFinishTv) {
    this.rootView = rootView;
    this.adapterFinishIcon = adapterFinishIcon;
    this.adapterFinishTv = adapterFinishTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFinishItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_width and layout_height attributes are not
    // applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFinishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_finish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFinishItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // If adapterFinishIcon is missing, the block breaks with id still holding its value, and
    // adapterFinishTv is never searched.
    missingId: {
      id = R.id.adapterFinishIcon;
      AppCompatTextView adapterFinishIcon = ViewBindings.findChildViewById(rootView, id);
      if (adapterFinishIcon == null) {
        break missingId;
      }

      id = R.id.adapterFinishTv;
      AppCompatTextView adapterFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (adapterFinishTv == null) {
        break missingId;
      }

      return new AdapterFinishItemBinding((ConstraintLayout) rootView, adapterFinishIcon,
          adapterFinishTv);
    }
    // Resolves the id held at the break into a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
