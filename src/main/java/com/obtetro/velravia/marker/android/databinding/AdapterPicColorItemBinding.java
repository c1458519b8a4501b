/*
 * Binds the adapter_pic_color_item layout, whose root is a ConstraintLayout, to nine child views:
 * three nested ConstraintLayouts, one ColorChangeItemView and five text views. inflate builds the
 * tree and passes it to bind, which looks up each child by id in declaration order. The private
 * constructor runs only after all nine lookups return a view, so no public field is ever null. The
 * first child that is missing stops the lookups and raises an exception naming its id.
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
import com.obtetro.velravia.marker.android.ui.pic.view.ColorChangeItemView;

public final class AdapterPicColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clColorItemColorCardLayout;

  @NonNull
  public final ConstraintLayout clColorItemColorNameLayout;

  @NonNull
  public final ConstraintLayout clColorItemOperateLayout;

  /**
   * Typed as the app's own ColorChangeItemView, so the layout element with this id must be of that
   * class or assignment in bind fails.
   */
  @NonNull
  public final ColorChangeItemView ivColorItemIcon;

  @NonNull
  public final AppCompatTextView tvColorChange;

  @NonNull
  public final AppCompatTextView tvColorCurrent;

  @NonNull
  public final AppCompatTextView tvColorDelete;

  @NonNull
  public final AppCompatTextView tvColorItemNumber;

  @NonNull
  public final AppCompatTextView tvColorReturn;

  /**
   * Only bind calls this, after every lookup succeeded; the fields are final, so the binding is
   * fixed once built.
   */
  private AdapterPicColorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clColorItemColorCardLayout,
      @NonNull ConstraintLayout clColorItemColorNameLayout,
      @NonNull ConstraintLayout clColorItemOperateLayout,
      @NonNull ColorChangeItemView ivColorItemIcon, @NonNull AppCompatTextView tvColorChange,
      @NonNull AppCompatTextView tvColorCurrent, @NonNull AppCompatTextView tvColorDelete,
      @NonNull AppCompatTextView tvColorItemNumber, @NonNull AppCompatTextView tvColorReturn) {
    this.rootView = rootView;
    this.clColorItemColorCardLayout = clColorItemColorCardLayout;
    this.clColorItemColorNameLayout = clColorItemColorNameLayout;
    this.clColorItemOperateLayout = clColorItemOperateLayout;
    this.ivColorItemIcon = ivColorItemIcon;
    this.tvColorChange = tvColorChange;
    this.tvColorCurrent = tvColorCurrent;
    this.tvColorDelete = tvColorDelete;
    this.tvColorItemNumber = tvColorItemNumber;
    this.tvColorReturn = tvColorReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPicColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPicColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the inflated view itself; parent only supplies
    // layout params, and attaching happens below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_pic_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPicColorItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // id is updated before each lookup, so a break carries the first missing id; for example, if
      // tvColorDelete is absent, the lookups for tvColorItemNumber and tvColorReturn never run.
      id = R.id.clColorItemColorCardLayout;
      ConstraintLayout clColorItemColorCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorItemColorCardLayout == null) {
        break missingId;
      }

      id = R.id.clColorItemColorNameLayout;
      ConstraintLayout clColorItemColorNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorItemColorNameLayout == null) {
        break missingId;
      }

      id = R.id.clColorItemOperateLayout;
      ConstraintLayout clColorItemOperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorItemOperateLayout == null) {
        break missingId;
      }

      // The generic lookup infers ColorChangeItemView; a view of another class with this id throws
      // ClassCastException instead of returning null.
      id = R.id.ivColorItemIcon;
      ColorChangeItemView ivColorItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivColorItemIcon == null) {
        break missingId;
      }

      id = R.id.tvColorChange;
      AppCompatTextView tvColorChange = ViewBindings.findChildViewById(rootView, id);
      if (tvColorChange == null) {
        break missingId;
      }

      id = R.id.tvColorCurrent;
      AppCompatTextView tvColorCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvColorCurrent == null) {
        break missingId;
      }

      id = R.id.tvColorDelete;
      AppCompatTextView tvColorDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvColorDelete == null) {
        break missingId;
      }

      id = R.id.tvColorItemNumber;
      AppCompatTextView tvColorItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvColorItemNumber == null) {
        break missingId;
      }

      id = R.id.tvColorReturn;
      AppCompatTextView tvColorReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvColorReturn == null) {
        break missingId;
      }

      // Reached only when all nine views are non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new AdapterPicColorItemBinding((ConstraintLayout) rootView,
          clColorItemColorCardLayout, clColorItemColorNameLayout, clColorItemOperateLayout,
          ivColorItemIcon, tvColorChange, tvColorCurrent, tvColorDelete, tvColorItemNumber,
          tvColorReturn);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
