/*
 * Binds the adapter_quick_coloring layout, a ConstraintLayout root holding one
 * QuickCircleImageView, to typed fields. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the image view, then either returns the binding or throws.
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
import com.obtetro.velravia.marker.android.view.QuickCircleImageView;

public final class AdapterQuickColoringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickCircleImageView adapterQuickColoringImg;

  private AdapterQuickColoringBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuickCircleImageView adapterQuickColoringImg) {
    this.rootView = rootView;
    this.adapterQuickColoringImg = adapterQuickColoringImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuickColoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuickColoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent for layout params, but it returns the
    // layout's own root rather than parent, and bind needs that root. Attaching, when asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_quick_coloring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuickColoringBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below. id still holds the identifier
    // of the missing view, so the message names it.
    missingId: {
      id = R.id.adapterQuickColoringImg;
      QuickCircleImageView adapterQuickColoringImg = ViewBindings.findChildViewById(rootView, id);
      if (adapterQuickColoringImg == null) {
        break missingId;
      }

      return new AdapterQuickColoringBinding((ConstraintLayout) rootView, adapterQuickColoringImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
