/*
 * Binds pixel_edit_tools_recommend_paint, exposing only its ConstraintLayout root and no child
 * views. inflate inflates the layout and passes the root to bind, which checks for null and casts.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obtetro.velravia.marker.android.R;

public final class PixelEditToolsRecommendPaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PixelEditToolsRecommendPaintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PixelEditToolsRecommendPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PixelEditToolsRecommendPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pixel_edit_tools_recommend_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PixelEditToolsRecommendPaintBinding bind(@NonNull View rootView) {
    // Because no child lookup happens here, this explicit check is what rejects a null root. It
    // throws a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null View is accepted up to this cast, which throws ClassCastException when the root
    // is not a ConstraintLayout.
    return new PixelEditToolsRecommendPaintBinding((ConstraintLayout) rootView);
  }
}
