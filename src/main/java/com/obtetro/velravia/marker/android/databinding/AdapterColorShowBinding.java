/*
 * Wraps the inflated adapter_color_show layout: a root ConstraintLayout with an inner
 * ConstraintLayout and two text views. The inflate overloads create the tree and defer to bind.
 * bind looks up the three children in a fixed order and stops at the first absent one, so
 * construction succeeds only when all three exist.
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

public final class AdapterColorShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdapterColorShowLayout;

  @NonNull
  public final AppCompatTextView tvColorNumContent;

  @NonNull
  public final AppCompatTextView tvColorTagContent;

  private AdapterColorShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdapterColorShowLayout,
      @NonNull AppCompatTextView tvColorNumContent,
      @NonNull AppCompatTextView tvColorTagContent) {
    this.rootView = rootView;
    this.clAdapterColorShowLayout = clAdapterColorShowLayout;
    this.tvColorNumContent = tvColorNumContent;
    this.tvColorTagContent = tvColorTagContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterColorShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterColorShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only lends layout parameters to the root. The explicit addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_color_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterColorShowBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if several ids are absent the error names the first;
      // clAdapterColorShowLayout is reported before either text view.
      id = R.id.clAdapterColorShowLayout;
      ConstraintLayout clAdapterColorShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (clAdapterColorShowLayout == null) {
        break missingId;
      }

      id = R.id.tvColorNumContent;
      AppCompatTextView tvColorNumContent = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNumContent == null) {
        break missingId;
      }

      id = R.id.tvColorTagContent;
      AppCompatTextView tvColorTagContent = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTagContent == null) {
        break missingId;
      }

      return new AdapterColorShowBinding((ConstraintLayout) rootView, clAdapterColorShowLayout,
          tvColorNumContent, tvColorTagContent);
    }
    // Reached only after a break. The id's resource name, not its raw integer, goes into the
    // message, so the missing view can be traced in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
