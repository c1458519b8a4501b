/*
 * Binds the adapter_pic_card_item layout, whose root is a ConstraintLayout, to its one text view.
 * inflate builds the tree and bind checks that the text view exists before it builds the binding,
 * throwing with the view's resource name if it does not.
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

public final class AdapterPicCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAdapterPicCardItem;

  private AdapterPicCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAdapterPicCardItem) {
    this.rootView = rootView;
    this.tvAdapterPicCardItem = tvAdapterPicCardItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPicCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPicCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent then adds root to parent by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_pic_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPicCardItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Set before the lookup so that the error below can name this id if the view is absent.
      id = R.id.tvAdapterPicCardItem;
      AppCompatTextView tvAdapterPicCardItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterPicCardItem == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new AdapterPicCardItemBinding((ConstraintLayout) rootView, tvAdapterPicCardItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
