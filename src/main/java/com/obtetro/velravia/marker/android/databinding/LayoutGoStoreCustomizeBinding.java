/*
 * Binds a layout whose root is a ConstraintLayout to a typed reference for its single TextView
 * child. inflate builds the view tree and hands it to bind, which finds the child by id. bind then
 * returns the binding, or throws a NullPointerException naming the id when the child is absent.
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

public final class LayoutGoStoreCustomizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonGoStore;

  private LayoutGoStoreCustomizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonGoStore) {
    this.rootView = rootView;
    this.buttonGoStore = buttonGoStore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoStoreCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoStoreCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent; with
    // attachToParent true the view is added right after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_go_store_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoStoreCustomizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonGoStore;
      TextView buttonGoStore = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoStore == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException instead of the missing-id message.
      return new LayoutGoStoreCustomizeBinding((ConstraintLayout) rootView, buttonGoStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
