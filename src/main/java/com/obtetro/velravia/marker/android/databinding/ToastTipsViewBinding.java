/*
 * Binds a toast layout with a single TextView: inflate builds R.layout.toast_tips_view, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up toast_tips and wraps it with
 * the LinearLayout root, or throws a NullPointerException that names the id if the view is absent.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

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
    // The parent supplies layout params only. Adding to it happens separately below, so the
    // inflated LinearLayout root, and not the parent, reaches bind.
    View root = inflater.inflate(R.layout.toast_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastTipsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_tips;
      TextView toastTips = ViewBindings.findChildViewById(rootView, id);
      if (toastTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here after the child lookup has already succeeded.
      return new ToastTipsViewBinding((LinearLayout) rootView, toastTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
