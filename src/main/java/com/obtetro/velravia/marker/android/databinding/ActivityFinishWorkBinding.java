/*
 * Wraps the activity_finish_work layout, whose ConstraintLayout root holds a single FrameLayout
 * child. inflate builds the layout and passes the root to bind. bind either returns a binding with
 * that frame set or throws a NullPointerException naming the missing id.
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

public final class ActivityFinishWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityFinishWorkFrame;

  private ActivityFinishWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityFinishWorkFrame) {
    this.rootView = rootView;
    this.activityFinishWorkFrame = activityFinishWorkFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root; the
    // attach step is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_finish_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a break here always means activity_finish_work_frame was not found
    // under rootView.
    missingId: {
      id = R.id.activity_finish_work_frame;
      FrameLayout activityFinishWorkFrame = ViewBindings.findChildViewById(rootView, id);
      if (activityFinishWorkFrame == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityFinishWorkBinding((ConstraintLayout) rootView, activityFinishWorkFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
