/*
 * Binds the popup_code_hide layout: eight child views under a ConstraintLayout root, among them a
 * nested ConstraintLayout, a RecyclerView, two text views and four image views. Both inflate
 * overloads create the tree detached and pass its root to bind, adding it to the parent afterwards
 * only on request. bind searches for the eight children in the constructor's argument order and
 * stops at the first one that is absent. It turns that view's ID into a resource name for the
 * NullPointerException, so it never returns a binding with a null field.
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

public final class PopupCodeHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView popupCodeBottomView;

  @NonNull
  public final AppCompatImageView popupCodeHideAllIcon;

  @NonNull
  public final AppCompatImageView popupCodeHideCloseIcon;

  @NonNull
  public final RecyclerView popupCodeHideRecyclerView;

  @NonNull
  public final AppCompatTextView popupCodeHideTitleTv;

  /**
   * A ConstraintLayout found under the root, a separate object from rootView; it is looked up, not
   * cast from the root.
   */
  @NonNull
  public final ConstraintLayout popupCodeHideTopLayout;

  @NonNull
  public final AppCompatTextView popupCodeHideTotalTv;

  @NonNull
  public final AppCompatImageView popupCodeTopView;

  /**
   * Private; bind supplies all nine views only after it has checked each child for null.
   */
  private PopupCodeHideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView popupCodeBottomView,
      @NonNull AppCompatImageView popupCodeHideAllIcon,
      @NonNull AppCompatImageView popupCodeHideCloseIcon,
      @NonNull RecyclerView popupCodeHideRecyclerView,
      @NonNull AppCompatTextView popupCodeHideTitleTv,
      @NonNull ConstraintLayout popupCodeHideTopLayout,
      @NonNull AppCompatTextView popupCodeHideTotalTv,
      @NonNull AppCompatImageView popupCodeTopView) {
    this.rootView = rootView;
    this.popupCodeBottomView = popupCodeBottomView;
    this.popupCodeHideAllIcon = popupCodeHideAllIcon;
    this.popupCodeHideCloseIcon = popupCodeHideCloseIcon;
    this.popupCodeHideRecyclerView = popupCodeHideRecyclerView;
    this.popupCodeHideTitleTv = popupCodeHideTitleTv;
    this.popupCodeHideTopLayout = popupCodeHideTopLayout;
    this.popupCodeHideTotalTv = popupCodeHideTotalTv;
    this.popupCodeTopView = popupCodeTopView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCodeHideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and its XML layout params are not applied
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCodeHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached here, so bind gets the layout's own root; parent, if non-null, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.popup_code_hide, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCodeHideBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.popupCodeBottomView;
      AppCompatImageView popupCodeBottomView = ViewBindings.findChildViewById(rootView, id);
      if (popupCodeBottomView == null) {
        break missingId;
      }

      id = R.id.popupCodeHideAllIcon;
      AppCompatImageView popupCodeHideAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupCodeHideAllIcon == null) {
        break missingId;
      }

      id = R.id.popupCodeHideCloseIcon;
      AppCompatImageView popupCodeHideCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupCodeHideCloseIcon == null) {
        break missingId;
      }

      id = R.id.popupCodeHideRecyclerView;
      RecyclerView popupCodeHideRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popupCodeHideRecyclerView == null) {
        break missingId;
      }

      id = R.id.popupCodeHideTitleTv;
      AppCompatTextView popupCodeHideTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (popupCodeHideTitleTv == null) {
        break missingId;
      }

      id = R.id.popupCodeHideTopLayout;
      // The generic lookup is typed by this local, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      ConstraintLayout popupCodeHideTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupCodeHideTopLayout == null) {
        break missingId;
      }

      id = R.id.popupCodeHideTotalTv;
      AppCompatTextView popupCodeHideTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (popupCodeHideTotalTv == null) {
        break missingId;
      }

      id = R.id.popupCodeTopView;
      AppCompatImageView popupCodeTopView = ViewBindings.findChildViewById(rootView, id);
      if (popupCodeTopView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PopupCodeHideBinding((ConstraintLayout) rootView, popupCodeBottomView,
          popupCodeHideAllIcon, popupCodeHideCloseIcon, popupCodeHideRecyclerView,
          popupCodeHideTitleTv, popupCodeHideTopLayout, popupCodeHideTotalTv, popupCodeTopView);
    }
    // Example: if popupCodeHideTitleTv and popupCodeTopView are both missing, the break at the
    // title lookup fires first. id keeps R.id.popupCodeHideTitleTv, and only that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
