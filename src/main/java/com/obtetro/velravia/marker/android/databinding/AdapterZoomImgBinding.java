/*
 * Binds the adapter_zoom_img layout, a ConstraintLayout root with one required ImageView child,
 * and either returns both as an instance or throws a NullPointerException naming the missing id.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class AdapterZoomImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView adapterZoomImgView;

  private AdapterZoomImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adapterZoomImgView) {
    this.rootView = rootView;
    this.adapterZoomImgView = adapterZoomImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterZoomImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterZoomImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind. The optional attach
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_zoom_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterZoomImgBinding bind(@NonNull View rootView) {
    int id;
    // If the single lookup misses, control breaks out of this block with id still set, so the
    // exception below can name it.
    missingId: {
      id = R.id.adapter_zoom_img_view;
      ImageView adapterZoomImgView = ViewBindings.findChildViewById(rootView, id);
      if (adapterZoomImgView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and otherwise fails with
      // ClassCastException.
      return new AdapterZoomImgBinding((ConstraintLayout) rootView, adapterZoomImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
