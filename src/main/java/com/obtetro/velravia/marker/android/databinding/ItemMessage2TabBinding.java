/*
 * Binds the item_message2_tab layout: a FrameLayout root holding a RoundView and a title text
 * view. inflate builds the tree and hands it to bind, which fetches the RoundView and then the
 * title by id and stores both with the root. If either is missing, bind ends with a
 * NullPointerException naming the first missing resource id.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundView;
import com.obtetro.velravia.marker.android.R;

public final class ItemMessage2TabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundView ivMessage2TabDot;

  @NonNull
  public final AppCompatTextView tvMessage2TabTitle;

  private ItemMessage2TabBinding(@NonNull FrameLayout rootView,
      @NonNull RoundView ivMessage2TabDot, @NonNull AppCompatTextView tvMessage2TabTitle) {
    this.rootView = rootView;
    this.ivMessage2TabDot = ivMessage2TabDot;
    this.tvMessage2TabTitle = tvMessage2TabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessage2TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessage2TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message2_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessage2TabBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.ivMessage2TabDot;
      RoundView ivMessage2TabDot = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage2TabDot == null) {
        break missingId;
      }

      // Reached only after the RoundView lookup succeeded; a missing title leaves id set to
      // tvMessage2TabTitle for the error below.
      id = R.id.tvMessage2TabTitle;
      AppCompatTextView tvMessage2TabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2TabTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only now, so a root of another type fails here with a
      // ClassCastException.
      return new ItemMessage2TabBinding((FrameLayout) rootView, ivMessage2TabDot,
          tvMessage2TabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
