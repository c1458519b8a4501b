/*
 * Binds the popup_canvas_statistics layout: six child views, among them a RecyclerView, four text
 * views and an image view, held under a ConstraintLayout root. inflate creates the view tree and
 * hands its root to bind; bind can also be called on an existing view. bind checks each child in a
 * fixed order and throws on the first one that is absent. Callers therefore get either a binding
 * with every field set or an exception.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class PopupCanvasStatisticsBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, whose return type narrows the interface's View
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView popCanvasControlTv;

  @NonNull
  public final AppCompatTextView popCanvasEmptyTv;

  @NonNull
  public final RecyclerView popCanvasRecyclerView;

  @NonNull
  public final AppCompatImageView popCanvasRightIcon;

  @NonNull
  public final AppCompatTextView popCanvasTitleTv;

  @NonNull
  public final AppCompatTextView popCanvasTotalTv;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private PopupCanvasStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView popCanvasControlTv, @NonNull AppCompatTextView popCanvasEmptyTv,
      @NonNull RecyclerView popCanvasRecyclerView, @NonNull AppCompatImageView popCanvasRightIcon,
      @NonNull AppCompatTextView popCanvasTitleTv, @NonNull AppCompatTextView popCanvasTotalTv) {
    this.rootView = rootView;
    this.popCanvasControlTv = popCanvasControlTv;
    this.popCanvasEmptyTv = popCanvasEmptyTv;
    this.popCanvasRecyclerView = popCanvasRecyclerView;
    this.popCanvasRightIcon = popCanvasRightIcon;
    this.popCanvasTitleTv = popCanvasTitleTv;
    this.popCanvasTotalTv = popCanvasTotalTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCanvasStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no LayoutParams from
    // its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCanvasStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.popup_canvas_statistics, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCanvasStatisticsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookup order matches the field order. If several views are missing, only the first in this
      // order is reported.
      id = R.id.popCanvasControlTv;
      AppCompatTextView popCanvasControlTv = ViewBindings.findChildViewById(rootView, id);
      if (popCanvasControlTv == null) {
        break missingId;
      }

      id = R.id.popCanvasEmptyTv;
      AppCompatTextView popCanvasEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (popCanvasEmptyTv == null) {
        break missingId;
      }

      id = R.id.popCanvasRecyclerView;
      RecyclerView popCanvasRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popCanvasRecyclerView == null) {
        break missingId;
      }

      id = R.id.popCanvasRightIcon;
      // Each local's declared type fixes what the generic lookup returns. A view of another class
      // under this ID throws ClassCastException instead of yielding null.
      AppCompatImageView popCanvasRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (popCanvasRightIcon == null) {
        break missingId;
      }

      id = R.id.popCanvasTitleTv;
      AppCompatTextView popCanvasTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popCanvasTitleTv == null) {
        break missingId;
      }

      id = R.id.popCanvasTotalTv;
      AppCompatTextView popCanvasTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (popCanvasTotalTv == null) {
        break missingId;
      }

      // The root cast happens last and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new PopupCanvasStatisticsBinding((ConstraintLayout) rootView, popCanvasControlTv,
          popCanvasEmptyTv, popCanvasRecyclerView, popCanvasRightIcon, popCanvasTitleTv,
          popCanvasTotalTv);
    }
    // Example: with popCanvasRecyclerView absent, id equals R.id.popCanvasRecyclerView and the
    // last three lookups never run. getResourceName then gives the package:type/entry form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
