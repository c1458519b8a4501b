/*
 * Binds the pop_window_delete layout. Its only looked-up child is one text view, and the root
 * ConstraintLayout is exposed both through getRoot and through a public field. Both inflate
 * methods finish in bind, which throws if the text view is absent.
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

public final class PopWindowDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogButtonDelete;

  @NonNull
  public final ConstraintLayout dialogDeleteLayout;

  private PopWindowDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogButtonDelete, @NonNull ConstraintLayout dialogDeleteLayout) {
    this.rootView = rootView;
    this.dialogButtonDelete = dialogButtonDelete;
    this.dialogDeleteLayout = dialogDeleteLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate keeps bind working on the new root; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.pop_window_delete, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowDeleteBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.dialog_button_delete;
      TextView dialogButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonDelete == null) {
        break missingId;
      }

      // This field is the root view itself, cast rather than searched, so it can never take the
      // missing-ID path. It is the same object that getRoot returns.
      ConstraintLayout dialogDeleteLayout = (ConstraintLayout) rootView;

      return new PopWindowDeleteBinding((ConstraintLayout) rootView, dialogButtonDelete,
          dialogDeleteLayout);
    }
    // Only dialog_button_delete can reach this line, as it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
