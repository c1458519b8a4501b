/*
 * Binds the adapter_item layout, whose ConstraintLayout root is exposed both through getRoot and
 * as clAdapterItemRootLayout, plus one required text view; bind throws a NullPointerException
 * naming tvAdapterItem if that view is absent.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class AdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by searching for a child.
   */
  @NonNull
  public final ConstraintLayout clAdapterItemRootLayout;

  @NonNull
  public final AppCompatTextView tvAdapterItem;

  private AdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdapterItemRootLayout,
      @NonNull AppCompatTextView tvAdapterItem) {
    this.rootView = rootView;
    this.clAdapterItemRootLayout = clAdapterItemRootLayout;
    this.tvAdapterItem = tvAdapterItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so this method controls attaching; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before
      // tvAdapterItem is searched for.
      ConstraintLayout clAdapterItemRootLayout = (ConstraintLayout) rootView;

      id = R.id.tvAdapterItem;
      AppCompatTextView tvAdapterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterItem == null) {
        break missingId;
      }

      return new AdapterItemBinding((ConstraintLayout) rootView, clAdapterItemRootLayout,
          tvAdapterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
