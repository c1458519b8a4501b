/*
 * Binds the activity_phone layout, whose only required child is the FrameLayout flPhoneContainer
 * inside a ConstraintLayout root. inflate inflates the layout and calls bind. bind either returns
 * a binding holding both views or throws a NullPointerException naming flPhoneContainer's id.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class ActivityPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPhoneContainer;

  private ActivityPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPhoneContainer) {
    this.rootView = rootView;
    this.flPhoneContainer = flPhoneContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the inflated root; addView then attaches
    // it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, a failure can only report flPhoneContainer.
      id = R.id.flPhoneContainer;
      FrameLayout flPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPhoneContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here instead of the
      // missing-view error.
      return new ActivityPhoneBinding((ConstraintLayout) rootView, flPhoneContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
