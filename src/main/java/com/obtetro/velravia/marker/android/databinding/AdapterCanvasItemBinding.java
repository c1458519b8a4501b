/*
 * Binds one canvas item layout: a background view and two text views under a ConstraintLayout
 * root. Creating the binding through inflate or bind resolves all three children, failing with a
 * NullPointerException that names the first one not found.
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

public final class AdapterCanvasItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind's cast makes it a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the two text fields are final, non-null and set only by the constructor.
   */
  @NonNull
  public final View adapterCanvasBg;

  @NonNull
  public final AppCompatTextView adapterColorNumTv;

  @NonNull
  public final AppCompatTextView adapterColorTagTv;

  /**
   * Private, so only bind can build an instance, and only from non-null lookups.
   */
  private AdapterCanvasItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adapterCanvasBg, @NonNull AppCompatTextView adapterColorNumTv,
      @NonNull AppCompatTextView adapterColorTagTv) {
    this.rootView = rootView;
    this.adapterCanvasBg = adapterCanvasBg;
    this.adapterColorNumTv = adapterColorNumTv;
    this.adapterColorTagTv = adapterColorTagTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCanvasItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCanvasItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching happens afterwards only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_canvas_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCanvasItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if adapterColorNumTv is missing, id holds R.id.adapterColorNumTv at the break,
    // adapterColorTagTv is never searched, and that id's name goes into the thrown message.
    missingId: {
      id = R.id.adapterCanvasBg;
      View adapterCanvasBg = ViewBindings.findChildViewById(rootView, id);
      if (adapterCanvasBg == null) {
        break missingId;
      }

      id = R.id.adapterColorNumTv;
      AppCompatTextView adapterColorNumTv = ViewBindings.findChildViewById(rootView, id);
      if (adapterColorNumTv == null) {
        break missingId;
      }

      id = R.id.adapterColorTagTv;
      AppCompatTextView adapterColorTagTv = ViewBindings.findChildViewById(rootView, id);
      if (adapterColorTagTv == null) {
        break missingId;
      }

      // Reached only when all three views are found; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new AdapterCanvasItemBinding((ConstraintLayout) rootView, adapterCanvasBg,
          adapterColorNumTv, adapterColorTagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
