/*
 * Wraps the header layout's inflated view tree in an object whose final fields point straight at
 * its named child views, so callers skip repeated id lookups. Either inflate method builds the
 * tree from R.layout.layout_pic_header_view and hands the root to bind. bind looks up each
 * required child in a fixed order and calls the private constructor only when all of them are
 * present. When any child is absent, bind throws instead of returning a partial binding, and the
 * exception names the resource id of the first child it could not find. Instances hold no state
 * beyond these view references.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.SeekBarView;

public final class LayoutPicHeaderViewBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as LinearLayout because bind
   * casts the view it is given to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and assigned once in the constructor, and bind calls the
   * constructor only after all lookups succeed, so none of them is null on a constructed binding.
   */
  @NonNull
  public final ConstraintLayout clPicToPixelColorModeLayout;

  @NonNull
  public final ConstraintLayout clPicToPixelDitherOptimizationLayout;

  @NonNull
  public final ConstraintLayout clPicToPixelSizeRootLayout;

  @NonNull
  public final RecyclerView rvPicToPixelColorList;

  /**
   * The three SeekBarView fields share a type, so the constructor and bind must keep them in the
   * same order or they would be swapped without a compile error.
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

  @NonNull
  public final AppCompatTextView tvColorListTab1;

  @NonNull
  public final AppCompatTextView tvColorListTab2;

  @NonNull
  public final AppCompatTextView tvColorListTab3;

  @NonNull
  public final AppCompatTextView tvColorListTab4;

  @NonNull
  public final AppCompatTextView tvContrastNum;

  @NonNull
  public final AppCompatTextView tvContrastTitle;

  @NonNull
  public final AppCompatTextView tvEffectAdjustmentTitle;

  @NonNull
  public final AppCompatTextView tvPicToPixelCanvasNumber;

  @NonNull
  public final AppCompatTextView tvPicToPixelColorListControl;

  @NonNull
  public final AppCompatTextView tvPicToPixelColorListTitle;

  @NonNull
  public final AppCompatTextView tvPicToPixelColorMode;

  @NonNull
  public final AppCompatTextView tvPicToPixelColorModeInfo;

  @NonNull
  public final AppCompatTextView tvPicToPixelOptimization;

  @NonNull
  public final AppCompatTextView tvPicToPixelOptimizationInfo;

  @NonNull
  public final AppCompatTextView tvPicToPixelSize;

  @NonNull
  public final AppCompatTextView tvSaturationNum;

  @NonNull
  public final AppCompatTextView tvSaturationTitle;

  /**
   * Declared as plain View, so callers get only the base View API through this field and must cast
   * themselves if they need a subclass.
   */
  @NonNull
  public final View viewTabLayout;

  /**
   * Convenience form with no parent and no attaching; without a parent the inflater has nothing to
   * build layout params from, so the root's own size attributes are not applied until a caller
   * adds it to a container.
   */
  @NonNull
  public static LayoutPicHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPicHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, so it returns the layout
    // root rather than the parent; a given parent is still used to create layout params that match
    // that container.
    View root = inflater.inflate(R.layout.layout_pic_header_view, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so an inflated layout that lacks any required child fails
    // here with the same exception as a direct bind call.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, not a fresh lookup.
    return rootView;
  }

  /**
   * Private so that bind is the only way to create an instance; the argument order must match the
   * call at the end of bind exactly, since many parameters share a type and a swap would compile
   * silently.
   */
  private LayoutPicHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPicToPixelColorModeLayout,
      @NonNull ConstraintLayout clPicToPixelDitherOptimizationLayout,
      @NonNull ConstraintLayout clPicToPixelSizeRootLayout,
      @NonNull RecyclerView rvPicToPixelColorList, @NonNull SeekBarView svBrightnessProgress,
      @NonNull SeekBarView svContrastProgress, @NonNull SeekBarView svSaturationProgress,
      @NonNull AppCompatTextView tvBrightnessNumber, @NonNull AppCompatTextView tvBrightnessTitle,
      @NonNull AppCompatTextView tvColorListTab1, @NonNull AppCompatTextView tvColorListTab2,
      @NonNull AppCompatTextView tvColorListTab3, @NonNull AppCompatTextView tvColorListTab4,
      @NonNull AppCompatTextView tvContrastNum, @NonNull AppCompatTextView tvContrastTitle,
      @NonNull AppCompatTextView tvEffectAdjustmentTitle,
      @NonNull AppCompatTextView tvPicToPixelCanvasNumber,
      @NonNull AppCompatTextView tvPicToPixelColorListControl,
      @NonNull AppCompatTextView tvPicToPixelColorListTitle,
      @NonNull AppCompatTextView tvPicToPixelColorMode,
      @NonNull AppCompatTextView tvPicToPixelColorModeInfo,
      @NonNull AppCompatTextView tvPicToPixelOptimization,
      @NonNull AppCompatTextView tvPicToPixelOptimizationInfo,
      @NonNull AppCompatTextView tvPicToPixelSize, @NonNull AppCompatTextView tvSaturationNum,
      @NonNull AppCompatTextView tvSaturationTitle, @NonNull View viewTabLayout) {
    this.rootView = rootView;
    this.clPicToPixelColorModeLayout = clPicToPixelColorModeLayout;
    this.clPicToPixelDitherOptimizationLayout = clPicToPixelDitherOptimizationLayout;
    this.clPicToPixelSizeRootLayout = clPicToPixelSizeRootLayout;
    this.rvPicToPixelColorList = rvPicToPixelColorList;
    this.svBrightnessProgress = svBrightnessProgress;
    this.svContrastProgress = svContrastProgress;
    this.svSaturationProgress = svSaturationProgress;
    this.tvBrightnessNumber = tvBrightnessNumber;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvColorListTab1 = tvColorListTab1;
    this.tvColorListTab2 = tvColorListTab2;
    this.tvColorListTab3 = tvColorListTab3;
    this.tvColorListTab4 = tvColorListTab4;
    this.tvContrastNum = tvContrastNum;
    this.tvContrastTitle = tvContrastTitle;
    this.tvEffectAdjustmentTitle = tvEffectAdjustmentTitle;
    this.tvPicToPixelCanvasNumber = tvPicToPixelCanvasNumber;
    this.tvPicToPixelColorListControl = tvPicToPixelColorListControl;
    this.tvPicToPixelColorListTitle = tvPicToPixelColorListTitle;
    this.tvPicToPixelColorMode = tvPicToPixelColorMode;
    this.tvPicToPixelColorModeInfo = tvPicToPixelColorModeInfo;
    this.tvPicToPixelOptimization = tvPicToPixelOptimization;
    this.tvPicToPixelOptimizationInfo = tvPicToPixelOptimizationInfo;
    this.tvPicToPixelSize = tvPicToPixelSize;
    this.tvSaturationNum = tvSaturationNum;
    this.tvSaturationTitle = tvSaturationTitle;
    this.viewTabLayout = viewTabLayout;
  }

  /**
   * Looks up each required child by id, one at a time, and keeps the found views in locals until
   * all are known; rootView must be a LinearLayout or the final cast fails with a
   * ClassCastException.
   */
  @NonNull
  public static LayoutPicHeaderViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the id of that view.
    int id;
    // Any break jumps past the return at the end of this block to the error path below, so that
    // return is the only exit that yields a binding.
    missingId: {
      id = R.id.clPicToPixelColorModeLayout;
      // The generic lookup takes its type from this variable, so a view of another class under
      // this id fails with a cast exception rather than a null.
      ConstraintLayout clPicToPixelColorModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPicToPixelColorModeLayout == null) {
        break missingId;
      }

      id = R.id.clPicToPixelDitherOptimizationLayout;
      ConstraintLayout clPicToPixelDitherOptimizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPicToPixelDitherOptimizationLayout == null) {
        break missingId;
      }

      id = R.id.clPicToPixelSizeRootLayout;
      ConstraintLayout clPicToPixelSizeRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPicToPixelSizeRootLayout == null) {
        break missingId;
      }

      id = R.id.rvPicToPixelColorList;
      RecyclerView rvPicToPixelColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvPicToPixelColorList == null) {
        break missingId;
      }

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

      id = R.id.tvColorListTab1;
      AppCompatTextView tvColorListTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvColorListTab1 == null) {
        break missingId;
      }

      id = R.id.tvColorListTab2;
      AppCompatTextView tvColorListTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvColorListTab2 == null) {
        break missingId;
      }

      id = R.id.tvColorListTab3;
      AppCompatTextView tvColorListTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvColorListTab3 == null) {
        break missingId;
      }

      id = R.id.tvColorListTab4;
      AppCompatTextView tvColorListTab4 = ViewBindings.findChildViewById(rootView, id);
      if (tvColorListTab4 == null) {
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

      id = R.id.tvEffectAdjustmentTitle;
      AppCompatTextView tvEffectAdjustmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectAdjustmentTitle == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelCanvasNumber;
      AppCompatTextView tvPicToPixelCanvasNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelCanvasNumber == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelColorListControl;
      AppCompatTextView tvPicToPixelColorListControl = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelColorListControl == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelColorListTitle;
      AppCompatTextView tvPicToPixelColorListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelColorListTitle == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelColorMode;
      AppCompatTextView tvPicToPixelColorMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelColorMode == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelColorModeInfo;
      AppCompatTextView tvPicToPixelColorModeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelColorModeInfo == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelOptimization;
      AppCompatTextView tvPicToPixelOptimization = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelOptimization == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelOptimizationInfo;
      AppCompatTextView tvPicToPixelOptimizationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelOptimizationInfo == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelSize;
      AppCompatTextView tvPicToPixelSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelSize == null) {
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

      // This is the last lookup; the order of lookups decides which id is reported when several
      // children are missing, since only the first absent one is named.
      id = R.id.viewTabLayout;
      View viewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayout == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeds, so every argument here is non-null.
      return new LayoutPicHeaderViewBinding((LinearLayout) rootView, clPicToPixelColorModeLayout,
          clPicToPixelDitherOptimizationLayout, clPicToPixelSizeRootLayout, rvPicToPixelColorList,
          svBrightnessProgress, svContrastProgress, svSaturationProgress, tvBrightnessNumber,
          tvBrightnessTitle, tvColorListTab1, tvColorListTab2, tvColorListTab3, tvColorListTab4,
          tvContrastNum, tvContrastTitle, tvEffectAdjustmentTitle, tvPicToPixelCanvasNumber,
          tvPicToPixelColorListControl, tvPicToPixelColorListTitle, tvPicToPixelColorMode,
          tvPicToPixelColorModeInfo, tvPicToPixelOptimization, tvPicToPixelOptimizationInfo,
          tvPicToPixelSize, tvSaturationNum, tvSaturationTitle, viewTabLayout);
    }
    // Each lookup sets id before testing, so id here names the missing view; for example, if only
    // tvColorListTab3 is absent, the eleven lookups before it succeed, id is R.id.tvColorListTab3,
    // and getResourceName gives a string of the form package:id/tvColorListTab3.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries that name in its message, so a crash log points at
    // the layout id to check rather than at a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
