/*
 * Wraps the color-change layout and gives callers typed references to its child views, so they
 * never look them up by id themselves. Either inflate overload inflates
 * R.layout.layout_color_change_view and passes the root to bind. bind looks up each child once,
 * stops at the first required view it cannot find, and stores the results in final fields through
 * the private constructor. getRoot returns the ConstraintLayout at the top of that tree, and
 * because no field is ever reassigned, a binding stays tied to the one view tree it was built
 * from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class LayoutColorChangeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clColorChangeColorLayout;

  @NonNull
  public final ConstraintLayout clColorChangeContentLayout;

  @NonNull
  public final AppCompatImageView ivColorChangeNewColorIcon;

  /**
   * Nullable because bind does not stop when this id is absent from the tree, so callers must
   * check it before attaching listeners or changing it.
   */
  @Nullable
  public final AppCompatImageView ivColorChangedClose;

  @NonNull
  public final AppCompatTextView tvColorChangeCancel;

  @NonNull
  public final AppCompatTextView tvColorChangeContent;

  @NonNull
  public final AppCompatTextView tvColorChangeFinish;

  @NonNull
  public final AppCompatTextView tvColorChangeNewColor;

  @NonNull
  public final AppCompatTextView tvColorChangeOriginColor;

  @NonNull
  public final AppCompatTextView tvColorChangeTitle;

  @NonNull
  public final View viewColorChangeLine;

  private LayoutColorChangeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clColorChangeColorLayout,
      @NonNull ConstraintLayout clColorChangeContentLayout,
      @NonNull AppCompatImageView ivColorChangeNewColorIcon,
      @Nullable AppCompatImageView ivColorChangedClose,
      @NonNull AppCompatTextView tvColorChangeCancel,
      @NonNull AppCompatTextView tvColorChangeContent,
      @NonNull AppCompatTextView tvColorChangeFinish,
      @NonNull AppCompatTextView tvColorChangeNewColor,
      @NonNull AppCompatTextView tvColorChangeOriginColor,
      @NonNull AppCompatTextView tvColorChangeTitle, @NonNull View viewColorChangeLine) {
    this.rootView = rootView;
    this.clColorChangeColorLayout = clColorChangeColorLayout;
    this.clColorChangeContentLayout = clColorChangeContentLayout;
    this.ivColorChangeNewColorIcon = ivColorChangeNewColorIcon;
    this.ivColorChangedClose = ivColorChangedClose;
    this.tvColorChangeCancel = tvColorChangeCancel;
    this.tvColorChangeContent = tvColorChangeContent;
    this.tvColorChangeFinish = tvColorChangeFinish;
    this.tvColorChangeNewColor = tvColorChangeNewColor;
    this.tvColorChangeOriginColor = tvColorChangeOriginColor;
    this.tvColorChangeTitle = tvColorChangeTitle;
    this.viewColorChangeLine = viewColorChangeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the inflater builds no parent layout params
   * for the root and the caller decides where the view goes.
   */
  @NonNull
  public static LayoutColorChangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorChangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, while attachment
    // is done separately with addView after inflation; this means a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_color_change_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root goes through the same bind checks as any externally supplied view, so inflating
    // a layout that lacks a required id fails here rather than later.
    return bind(root);
  }

  @NonNull
  public static LayoutColorChangeViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id; optional views may be null.
    int id;
    // Each required lookup writes its id into id before searching, so on a break id holds exactly
    // the missing view, and since lookups run in field order the first missing one is the one
    // reported. Example: if clColorChangeColorLayout is found but clColorChangeContentLayout is
    // not, the break leaves id at R.id.clColorChangeContentLayout and no later view is searched.
    missingId: {
      id = R.id.clColorChangeColorLayout;
      ConstraintLayout clColorChangeColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorChangeColorLayout == null) {
        break missingId;
      }

      id = R.id.clColorChangeContentLayout;
      ConstraintLayout clColorChangeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorChangeContentLayout == null) {
        break missingId;
      }

      id = R.id.ivColorChangeNewColorIcon;
      AppCompatImageView ivColorChangeNewColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivColorChangeNewColorIcon == null) {
        break missingId;
      }

      // This optional lookup also overwrites id, but no break follows it and the next required
      // step reassigns id, so it never appears in an error message.
      id = R.id.ivColorChangedClose;
      AppCompatImageView ivColorChangedClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvColorChangeCancel;
      AppCompatTextView tvColorChangeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvColorChangeCancel == null) {
        break missingId;
      }

      id = R.id.tvColorChangeContent;
      AppCompatTextView tvColorChangeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvColorChangeContent == null) {
        break missingId;
      }

      id = R.id.tvColorChangeFinish;
      AppCompatTextView tvColorChangeFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvColorChangeFinish == null) {
        break missingId;
      }

      id = R.id.tvColorChangeNewColor;
      AppCompatTextView tvColorChangeNewColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColorChangeNewColor == null) {
        break missingId;
      }

      id = R.id.tvColorChangeOriginColor;
      AppCompatTextView tvColorChangeOriginColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColorChangeOriginColor == null) {
        break missingId;
      }

      id = R.id.tvColorChangeTitle;
      AppCompatTextView tvColorChangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorChangeTitle == null) {
        break missingId;
      }

      id = R.id.viewColorChangeLine;
      View viewColorChangeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewColorChangeLine == null) {
        break missingId;
      }

      // The cast means bind also fails, with a ClassCastException, when the root of the passed
      // tree is not a ConstraintLayout, even if every child id is present.
      return new LayoutColorChangeViewBinding((ConstraintLayout) rootView, clColorChangeColorLayout,
          clColorChangeContentLayout, ivColorChangeNewColorIcon, ivColorChangedClose,
          tvColorChangeCancel, tvColorChangeContent, tvColorChangeFinish, tvColorChangeNewColor,
          tvColorChangeOriginColor, tvColorChangeTitle, viewColorChangeLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name so the message names the view, and it throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
