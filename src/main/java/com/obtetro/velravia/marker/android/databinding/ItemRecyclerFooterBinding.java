/*
 * Inflates or wraps a footer row layout that holds one text view, and returns a holder with typed
 * references to the root and that text view. Both inflate overloads end in bind, which looks up
 * the child by id and either builds the holder or throws an exception naming the missing id.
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

public final class ItemRecyclerFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRecyclerFooterText;

  @NonNull
  public static ItemRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout params; the view is added
   * afterwards, which means attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemRecyclerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemRecyclerFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRecyclerFooterText) {
    this.rootView = rootView;
    this.tvRecyclerFooterText = tvRecyclerFooterText;
  }

  @NonNull
  public static ItemRecyclerFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.tvRecyclerFooterText;
      TextView tvRecyclerFooterText = ViewBindings.findChildViewById(rootView, id);
      if (tvRecyclerFooterText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view message.
      return new ItemRecyclerFooterBinding((ConstraintLayout) rootView, tvRecyclerFooterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
