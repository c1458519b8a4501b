/*
 * Wraps the toast_tips_view layout, whose LinearLayout root must hold one TextView with id
 * toast_tips. inflate builds the tree, and bind checks for that view before returning the binding.
 */
package com.obtetro.velravia.marker.pixelpaint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.pixelpaint.R;

public final class ToastTipsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toastTips;

  private ToastTipsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView toastTips) {
    this.rootView = rootView;
    this.toastTips = toastTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastTipsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // With a single lookup, the break path can only report toast_tips, by resource name, as a
    // NullPointerException.
    missingId: {
      id = R.id.toast_tips;
      TextView toastTips = ViewBindings.findChildViewById(rootView, id);
      if (toastTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ToastTipsViewBinding((LinearLayout) rootView, toastTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
