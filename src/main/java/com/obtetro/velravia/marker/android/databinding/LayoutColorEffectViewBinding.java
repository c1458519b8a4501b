/*
 * Gives typed access to the children of the color-effect layout: three SeekBarView controls, each
 * with a title and a number text view, plus title, finish and several optional views. Both inflate
 * overloads inflate R.layout.layout_color_effect_view and hand the root to bind, which searches
 * for each id once, stops at the first missing required view, and passes everything to the private
 * constructor. Six of the references may be null because bind never stops for them, so code using
 * this binding must check those before use. getRoot returns the ConstraintLayout the tree was
 * bound from.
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
import com.obtetro.velravia.marker.android.view.SeekBarView;

public final class LayoutColorEffectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View rather than a ConstraintLayout, so bind accepts any view type under
   * this id and callers get only View methods without a cast.
   */
  @Nullable
  public final View clColorEffectBgLayout;

  @NonNull
  public final ConstraintLayout clColorEffectContentLayout;

  /**
   * Optional like the background view, so a tree without this id still binds and this field is
   * null.
   */
  @Nullable
  public final ConstraintLayout clColorEffectLayout;

  @Nullable
  public final AppCompatImageView ivColorEffectClose;

  /**
   * Brightness, contrast and saturation each have a SeekBarView, a title and a number text view,
   * and bind requires all nine of these.
   */
  @NonNull
  public final SeekBarView svBrightnessProgress;

  @NonNull
  public final SeekBarView svContrastProgress;

  @NonNull
  public final SeekBarView svSaturationProgress;

  @NonNull
  public final AppCompatTextView tvBrightnessNumber;

  @NonNull
  public final AppCompatTextView tvBrightnessTitle;

  /**
   * Unlike tvColorEffectFinish, which bind requires, the cancel text may be absent, so callers
   * must null-check it before wiring a click handler.
   */
  @Nullable
  public final AppCompatTextView tvColorEffectCancel;

  @NonNull
  public final AppCompatTextView tvColorEffectFinish;

  @NonNull
  public final AppCompatTextView tvColorEffectTitle;

  @NonNull
  public final AppCompatTextView tvContrastNum;

  @NonNull
  public final AppCompatTextView tvContrastTitle;

  @NonNull
  public final AppCompatTextView tvSaturationNum;

  @NonNull
  public final AppCompatTextView tvSaturationTitle;

  /**
   * R.id.viewColorChangeLine is the same id constant the color-change binding requires, but here
   * bind tolerates its absence and leaves the field null.
   */
  @Nullable
  public final View viewColorChangeLine;

  @Nullable
  public final View viewEmptyTransView;

  private LayoutColorEffectViewBinding(@NonNull ConstraintLayout rootView,
      @Nullable View clColorEffectBgLayout,
      @NonNull ConstraintLayout clColorEffectContentLayout,
      @Nullable ConstraintLayout clColorEffectLayout,
      @Nullable AppCompatImageView ivColorEffectClose,
      @NonNull SeekBarView svBrightnessProgress, @NonNull SeekBarView svContrastProgress,
      @NonNull SeekBarView svSaturationProgress,
      @NonNull AppCompatTextView tvBrightnessNumber,
      @NonNull AppCompatTextView tvBrightnessTitle,
      @Nullable AppCompatTextView tvColorEffectCancel,
      @NonNull AppCompatTextView tvColorEffectFinish,
      @NonNull AppCompatTextView tvColorEffectTitle,
      @NonNull AppCompatTextView tvContrastNum, @NonNull AppCompatTextView tvContrastTitle,
      @NonNull AppCompatTextView tvSaturationNum,
      @NonNull AppCompatTextView tvSaturationTitle,
      @Nullable View viewColorChangeLine, @Nullable View viewEmptyTransView) {
    this.rootView = rootView;
    this.clColorEffectBgLayout = clColorEffectBgLayout;
    this.clColorEffectContentLayout = clColorEffectContentLayout;
    this.clColorEffectLayout = clColorEffectLayout;
    this.ivColorEffectClose = ivColorEffectClose;
    this.svBrightnessProgress = svBrightnessProgress;
    this.svContrastProgress = svContrastProgress;
    this.svSaturationProgress = svSaturationProgress;
    this.tvBrightnessNumber = tvBrightnessNumber;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvColorEffectCancel = tvColorEffectCancel;
    this.tvColorEffectFinish = tvColorEffectFinish;
    this.tvColorEffectTitle = tvColorEffectTitle;
    this.tvContrastNum = tvContrastNum;
    this.tvContrastTitle = tvContrastTitle;
    this.tvSaturationNum = tvSaturationNum;
    this.tvSaturationTitle = tvSaturationTitle;
    this.viewColorChangeLine = viewColorChangeLine;
    this.viewEmptyTransView = viewEmptyTransView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColorEffectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent layout params
    // until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorEffectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it, and attachment is done by
    // addView afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_color_effect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorEffectViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id; optional views may be null.
    int id;
    // Lookups run in field order and each writes its id first, so the reported id is the first
    // missing required view. Example: if svBrightnessProgress exists but svContrastProgress does
    // not, the break leaves id at R.id.svContrastProgress and the later views are never searched.
    missingId: {
      // The first lookup is optional; id holds its value only until the next required assignment
      // overwrites it, so a missing background view never produces an error.
      id = R.id.clColorEffectBgLayout;
      View clColorEffectBgLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clColorEffectContentLayout;
      ConstraintLayout clColorEffectContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorEffectContentLayout == null) {
        break missingId;
      }

      id = R.id.clColorEffectLayout;
      ConstraintLayout clColorEffectLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivColorEffectClose;
      AppCompatImageView ivColorEffectClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.svBrightnessProgress;
      SeekBarView svBrightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (svBrightnessProgress == null) {
        break missingId;
      }

      id = R.id.svContrastProgress;
      SeekBarView svContrastProgress = ViewBindings.findChildViewById(rootView, id);
      if (svContrastProgress == null) {
        break missingId;
      }

      id = R.id.svSaturationProgress;
      SeekBarView svSaturationProgress = ViewBindings.findChildViewById(rootView, id);
      if (svSaturationProgress == null) {
        break missingId;
      }

      id = R.id.tvBrightnessNumber;
      AppCompatTextView tvBrightnessNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessNumber == null) {
        break missingId;
      }

      id = R.id.tvBrightnessTitle;
      AppCompatTextView tvBrightnessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessTitle == null) {
        break missingId;
      }

      // Optional, with no break, so a missing cancel view is passed on as null and the following
      // finish lookup replaces id.
      id = R.id.tvColorEffectCancel;
      AppCompatTextView tvColorEffectCancel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvColorEffectFinish;
      AppCompatTextView tvColorEffectFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvColorEffectFinish == null) {
        break missingId;
      }

      id = R.id.tvColorEffectTitle;
      AppCompatTextView tvColorEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorEffectTitle == null) {
        break missingId;
      }

      id = R.id.tvContrastNum;
      AppCompatTextView tvContrastNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContrastNum == null) {
        break missingId;
      }

      id = R.id.tvContrastTitle;
      AppCompatTextView tvContrastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContrastTitle == null) {
        break missingId;
      }

      id = R.id.tvSaturationNum;
      AppCompatTextView tvSaturationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturationNum == null) {
        break missingId;
      }

      id = R.id.tvSaturationTitle;
      AppCompatTextView tvSaturationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturationTitle == null) {
        break missingId;
      }

      id = R.id.viewColorChangeLine;
      View viewColorChangeLine = ViewBindings.findChildViewById(rootView, id);

      // This last lookup is optional as well, so once the saturation title is found, nothing after
      // it can fail and the binding is always built.
      id = R.id.viewEmptyTransView;
      View viewEmptyTransView = ViewBindings.findChildViewById(rootView, id);

      // The cast makes bind throw ClassCastException when the root view is not a ConstraintLayout,
      // even if all required children are present.
      return new LayoutColorEffectViewBinding((ConstraintLayout) rootView, clColorEffectBgLayout,
          clColorEffectContentLayout, clColorEffectLayout, ivColorEffectClose,
          svBrightnessProgress, svContrastProgress, svSaturationProgress, tvBrightnessNumber,
          tvBrightnessTitle, tvColorEffectCancel, tvColorEffectFinish, tvColorEffectTitle,
          tvContrastNum, tvContrastTitle, tvSaturationNum, tvSaturationTitle, viewColorChangeLine,
          viewEmptyTransView);
    }
    // Reached only through a break; getResourceName converts the stored id into its
    // package:type/entry name, and it throws Resources.NotFoundException instead if the id is not
    // known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
