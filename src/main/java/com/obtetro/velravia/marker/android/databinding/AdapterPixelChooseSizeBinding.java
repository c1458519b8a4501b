/*
 * Binds the adapter_pixel_choose_size layout, whose root is a ConstraintLayout, to its one
 * TextView. inflate builds the tree, and bind returns the binding only if that view is found,
 * otherwise it throws with the view's resource name.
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

public final class AdapterPixelChooseSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adapterCanvasSize;

  private AdapterPixelChooseSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adapterCanvasSize) {
    this.rootView = rootView;
    this.adapterCanvasSize = adapterCanvasSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPixelChooseSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPixelChooseSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent adds root to parent by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_pixel_choose_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPixelChooseSizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The layout id is written with underscores, while the field uses camelCase; bind links the
      // two.
      id = R.id.adapter_canvas_size;
      TextView adapterCanvasSize = ViewBindings.findChildViewById(rootView, id);
      if (adapterCanvasSize == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new AdapterPixelChooseSizeBinding((ConstraintLayout) rootView, adapterCanvasSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
