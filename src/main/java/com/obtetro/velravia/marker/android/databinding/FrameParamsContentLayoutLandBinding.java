/*
 * Binds the views of the frame_params_content_layout_land layout to typed, final fields, so
 * callers reach each child without their own id lookups. Either inflate overload loads the layout
 * and hands its root to bind. bind looks up 35 required children by id in a fixed order and, only
 * if all are found, passes them with the root to the private constructor. The resulting object
 * never changes: every field is set once and never reassigned. If any child is absent, bind throws
 * a NullPointerException naming the first missing id instead of returning a partly filled binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.ImageToPreviewImageView;

/**
 * Instances come only from bind, since the constructor is private, so a caller holding one can
 * rely on every field being non-null: bind checks each lookup before it constructs anything.
 */
public final class FrameParamsContentLayoutLandBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with ClassCastException, but only after
   * all 35 children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to a child found under rootView by the id of the same name. They hold
   * references to views inside that hierarchy, not copies, and are assigned once in the
   * constructor.
   */
  @NonNull
  public final ConstraintLayout clEffectAdjustContentLayout;

  @NonNull
  public final ConstraintLayout clEndContentLayout;

  @NonNull
  public final ConstraintLayout clPicToPixelColorModeLayout;

  @NonNull
  public final ConstraintLayout clPicToPixelDitherOptimizationLayout;

  @NonNull
  public final ConstraintLayout clPicToPixelPreviewLayout;

  @NonNull
  public final ConstraintLayout clPicToPixelSizeRootLayout;

  @NonNull
  public final ConstraintLayout clStartContentLayout;

  @NonNull
  public final AppCompatImageView imPicToPixelTitleBack;

  /**
   * Declared with the app's own image view type, so the view under this id must be that type or a
   * subclass; otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageToPreviewImageView ivPicToPixelPreviewIcon;

  @NonNull
  public final RecyclerView rvPicToPixelColorList;

  @NonNull
  public final NestedScrollView svPicToPixelContentLayout;

  @NonNull
  public final AppCompatTextView tvColorListTab1;

  @NonNull
  public final AppCompatTextView tvColorListTab2;

  @NonNull
  public final AppCompatTextView tvColorListTab3;

  @NonNull
  public final AppCompatTextView tvColorListTab4;

  @NonNull
  public final AppCompatTextView tvEffectAdjustmentTitle;

  /**
   * Typed as AppCompatImageView rather than a text view, so the layout entry under this id must be
   * an image view of that kind for bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatImageView tvPicToPixelCanvasIcon;

  @NonNull
  public final AppCompatTextView tvPicToPixelCanvasNumber;

  @NonNull
  public final AppCompatTextView tvPicToPixelCanvasSize;

  @NonNull
  public final AppCompatTextView tvPicToPixelColorListControl;

  @NonNull
  public final AppCompatTextView tvPicToPixelColorListTitle;

  @NonNull
  public final AppCompatTextView tvPicToPixelColorMode;

  @NonNull
  public final AppCompatTextView tvPicToPixelColorModeInfo;

  @NonNull
  public final AppCompatTextView tvPicToPixelColorReset;

  @NonNull
  public final AppCompatTextView tvPicToPixelColorSize;

  @NonNull
  public final AppCompatTextView tvPicToPixelEdit;

  @NonNull
  public final AppCompatTextView tvPicToPixelFinish;

  @NonNull
  public final AppCompatTextView tvPicToPixelHint;

  @NonNull
  public final AppCompatTextView tvPicToPixelOptimization;

  @NonNull
  public final AppCompatTextView tvPicToPixelOptimizationInfo;

  @NonNull
  public final AppCompatTextView tvPicToPixelParamsSetting;

  @NonNull
  public final AppCompatTextView tvPicToPixelSize;

  @NonNull
  public final AppCompatTextView tvPicToPixelTitle;

  @NonNull
  public final AppCompatTextView tvPicToPixelTotalPixelNumber;

  /**
   * Held as a plain View, so any view class under this id is accepted; it is also the last lookup
   * bind performs.
   */
  @NonNull
  public final View viewTabLayout;

  /**
   * Called only from bind after every lookup succeeded; it stores its arguments as given without
   * checks, so its non-null guarantee rests on bind. Argument order must match the call in bind
   * exactly, because many parameters share a type and a swapped pair would still compile yet bind
   * the wrong views.
   */
  private FrameParamsContentLayoutLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEffectAdjustContentLayout,
      @NonNull ConstraintLayout clEndContentLayout,
      @NonNull ConstraintLayout clPicToPixelColorModeLayout,
      @NonNull ConstraintLayout clPicToPixelDitherOptimizationLayout,
      @NonNull ConstraintLayout clPicToPixelPreviewLayout,
      @NonNull ConstraintLayout clPicToPixelSizeRootLayout,
      @NonNull ConstraintLayout clStartContentLayout,
      @NonNull AppCompatImageView imPicToPixelTitleBack,
      @NonNull ImageToPreviewImageView ivPicToPixelPreviewIcon,
      @NonNull RecyclerView rvPicToPixelColorList,
      @NonNull NestedScrollView svPicToPixelContentLayout, @NonNull AppCompatTextView tvColorListTab1,
      @NonNull AppCompatTextView tvColorListTab2, @NonNull AppCompatTextView tvColorListTab3,
      @NonNull AppCompatTextView tvColorListTab4, @NonNull AppCompatTextView tvEffectAdjustmentTitle,
      @NonNull AppCompatImageView tvPicToPixelCanvasIcon,
      @NonNull AppCompatTextView tvPicToPixelCanvasNumber,
      @NonNull AppCompatTextView tvPicToPixelCanvasSize,
      @NonNull AppCompatTextView tvPicToPixelColorListControl,
      @NonNull AppCompatTextView tvPicToPixelColorListTitle,
      @NonNull AppCompatTextView tvPicToPixelColorMode,
      @NonNull AppCompatTextView tvPicToPixelColorModeInfo,
      @NonNull AppCompatTextView tvPicToPixelColorReset,
      @NonNull AppCompatTextView tvPicToPixelColorSize, @NonNull AppCompatTextView tvPicToPixelEdit,
      @NonNull AppCompatTextView tvPicToPixelFinish, @NonNull AppCompatTextView tvPicToPixelHint,
      @NonNull AppCompatTextView tvPicToPixelOptimization,
      @NonNull AppCompatTextView tvPicToPixelOptimizationInfo,
      @NonNull AppCompatTextView tvPicToPixelParamsSetting,
      @NonNull AppCompatTextView tvPicToPixelSize, @NonNull AppCompatTextView tvPicToPixelTitle,
      @NonNull AppCompatTextView tvPicToPixelTotalPixelNumber, @NonNull View viewTabLayout) {
    this.rootView = rootView;
    this.clEffectAdjustContentLayout = clEffectAdjustContentLayout;
    this.clEndContentLayout = clEndContentLayout;
    this.clPicToPixelColorModeLayout = clPicToPixelColorModeLayout;
    this.clPicToPixelDitherOptimizationLayout = clPicToPixelDitherOptimizationLayout;
    this.clPicToPixelPreviewLayout = clPicToPixelPreviewLayout;
    this.clPicToPixelSizeRootLayout = clPicToPixelSizeRootLayout;
    this.clStartContentLayout = clStartContentLayout;
    this.imPicToPixelTitleBack = imPicToPixelTitleBack;
    this.ivPicToPixelPreviewIcon = ivPicToPixelPreviewIcon;
    this.rvPicToPixelColorList = rvPicToPixelColorList;
    this.svPicToPixelContentLayout = svPicToPixelContentLayout;
    this.tvColorListTab1 = tvColorListTab1;
    this.tvColorListTab2 = tvColorListTab2;
    this.tvColorListTab3 = tvColorListTab3;
    this.tvColorListTab4 = tvColorListTab4;
    this.tvEffectAdjustmentTitle = tvEffectAdjustmentTitle;
    this.tvPicToPixelCanvasIcon = tvPicToPixelCanvasIcon;
    this.tvPicToPixelCanvasNumber = tvPicToPixelCanvasNumber;
    this.tvPicToPixelCanvasSize = tvPicToPixelCanvasSize;
    this.tvPicToPixelColorListControl = tvPicToPixelColorListControl;
    this.tvPicToPixelColorListTitle = tvPicToPixelColorListTitle;
    this.tvPicToPixelColorMode = tvPicToPixelColorMode;
    this.tvPicToPixelColorModeInfo = tvPicToPixelColorModeInfo;
    this.tvPicToPixelColorReset = tvPicToPixelColorReset;
    this.tvPicToPixelColorSize = tvPicToPixelColorSize;
    this.tvPicToPixelEdit = tvPicToPixelEdit;
    this.tvPicToPixelFinish = tvPicToPixelFinish;
    this.tvPicToPixelHint = tvPicToPixelHint;
    this.tvPicToPixelOptimization = tvPicToPixelOptimization;
    this.tvPicToPixelOptimizationInfo = tvPicToPixelOptimizationInfo;
    this.tvPicToPixelParamsSetting = tvPicToPixelParamsSetting;
    this.tvPicToPixelSize = tvPicToPixelSize;
    this.tvPicToPixelTitle = tvPicToPixelTitle;
    this.tvPicToPixelTotalPixelNumber = tvPicToPixelTotalPixelNumber;
    this.viewTabLayout = viewTabLayout;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
   * allows as a covariant override; it is the same root given to bind or produced by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent, LayoutInflater does not turn the
   * root element's layout_ attributes into layout params, so those attributes are not applied when
   * the root is later added somewhere.
   */
  @NonNull
  public static FrameParamsContentLayoutLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameParamsContentLayoutLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below. Passing parent still lets
    // LayoutInflater build layout params for that parent type, and with attach false inflate
    // returns the new root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.frame_params_content_layout_land, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent reaches addView and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the root has already been added to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up every required child under rootView and builds the binding. It accepts any view whose
   * hierarchy holds the expected ids, not only one produced by inflate. Lookups run in the same
   * order as the fields, and the first null one stops the block before the constructor is reached.
   */
  @NonNull
  public static FrameParamsContentLayoutLandBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error message.
    int id;
    // id always holds the id of the lookup just attempted, so after a break it names the child
    // that was null. It must be assigned before each findChildViewById call; otherwise the message
    // would name the wrong view.
    missingId: {
      id = R.id.clEffectAdjustContentLayout;
      // findChildViewById returns null when no view under rootView has the id. The result is
      // assigned straight to the declared type, so a view with the right id but the wrong class
      // throws ClassCastException here instead of taking the break.
      ConstraintLayout clEffectAdjustContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clEffectAdjustContentLayout == null) {
        break missingId;
      }

      id = R.id.clEndContentLayout;
      ConstraintLayout clEndContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clEndContentLayout == null) {
        break missingId;
      }

      id = R.id.clPicToPixelColorModeLayout;
      ConstraintLayout clPicToPixelColorModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPicToPixelColorModeLayout == null) {
        break missingId;
      }

      id = R.id.clPicToPixelDitherOptimizationLayout;
      ConstraintLayout clPicToPixelDitherOptimizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPicToPixelDitherOptimizationLayout == null) {
        break missingId;
      }

      id = R.id.clPicToPixelPreviewLayout;
      ConstraintLayout clPicToPixelPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPicToPixelPreviewLayout == null) {
        break missingId;
      }

      id = R.id.clPicToPixelSizeRootLayout;
      ConstraintLayout clPicToPixelSizeRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPicToPixelSizeRootLayout == null) {
        break missingId;
      }

      id = R.id.clStartContentLayout;
      ConstraintLayout clStartContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clStartContentLayout == null) {
        break missingId;
      }

      id = R.id.imPicToPixelTitleBack;
      AppCompatImageView imPicToPixelTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (imPicToPixelTitleBack == null) {
        break missingId;
      }

      id = R.id.ivPicToPixelPreviewIcon;
      ImageToPreviewImageView ivPicToPixelPreviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPicToPixelPreviewIcon == null) {
        break missingId;
      }

      id = R.id.rvPicToPixelColorList;
      RecyclerView rvPicToPixelColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvPicToPixelColorList == null) {
        break missingId;
      }

      id = R.id.svPicToPixelContentLayout;
      NestedScrollView svPicToPixelContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (svPicToPixelContentLayout == null) {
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

      // Trace: if tvColorListTab3 is absent, thirteen lookups have already succeeded, id is set to
      // R.id.tvColorListTab3 at the fourteenth, and the break skips the remaining 21 lookups and
      // the constructor. The thrown message then names tvColorListTab3.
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

      id = R.id.tvEffectAdjustmentTitle;
      AppCompatTextView tvEffectAdjustmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectAdjustmentTitle == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelCanvasIcon;
      AppCompatImageView tvPicToPixelCanvasIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelCanvasIcon == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelCanvasNumber;
      AppCompatTextView tvPicToPixelCanvasNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelCanvasNumber == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelCanvasSize;
      AppCompatTextView tvPicToPixelCanvasSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelCanvasSize == null) {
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

      id = R.id.tvPicToPixelColorReset;
      AppCompatTextView tvPicToPixelColorReset = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelColorReset == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelColorSize;
      AppCompatTextView tvPicToPixelColorSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelColorSize == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelEdit;
      AppCompatTextView tvPicToPixelEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelEdit == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelFinish;
      AppCompatTextView tvPicToPixelFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelFinish == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelHint;
      AppCompatTextView tvPicToPixelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelHint == null) {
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

      id = R.id.tvPicToPixelParamsSetting;
      AppCompatTextView tvPicToPixelParamsSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelParamsSetting == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelSize;
      AppCompatTextView tvPicToPixelSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelSize == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelTitle;
      AppCompatTextView tvPicToPixelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelTitle == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelTotalPixelNumber;
      AppCompatTextView tvPicToPixelTotalPixelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelTotalPixelNumber == null) {
        break missingId;
      }

      id = R.id.viewTabLayout;
      View viewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayout == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null. The root is cast here, after the
      // children, and the arguments follow the constructor's parameter order one for one.
      return new FrameParamsContentLayoutLandBinding((ConstraintLayout) rootView,
          clEffectAdjustContentLayout, clEndContentLayout, clPicToPixelColorModeLayout,
          clPicToPixelDitherOptimizationLayout, clPicToPixelPreviewLayout,
          clPicToPixelSizeRootLayout, clStartContentLayout, imPicToPixelTitleBack,
          ivPicToPixelPreviewIcon, rvPicToPixelColorList, svPicToPixelContentLayout, tvColorListTab1,
          tvColorListTab2, tvColorListTab3, tvColorListTab4, tvEffectAdjustmentTitle,
          tvPicToPixelCanvasIcon, tvPicToPixelCanvasNumber, tvPicToPixelCanvasSize,
          tvPicToPixelColorListControl, tvPicToPixelColorListTitle, tvPicToPixelColorMode,
          tvPicToPixelColorModeInfo, tvPicToPixelColorReset, tvPicToPixelColorSize,
          tvPicToPixelEdit, tvPicToPixelFinish, tvPicToPixelHint, tvPicToPixelOptimization,
          tvPicToPixelOptimizationInfo, tvPicToPixelParamsSetting, tvPicToPixelSize,
          tvPicToPixelTitle, tvPicToPixelTotalPixelNumber, viewTabLayout);
    }
    // Only the first id found absent, in the order above, is reported; later children are not
    // checked. The name has the form package:type/entry, e.g. "Missing required view with ID:
    // com.obtetro.velravia.marker.android:id/clEndContentLayout". This local String does not clash
    // with the block label missingId, since Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from getResourceName just above, which needs id to be known to rootView's
    // Resources and would otherwise throw Resources.NotFoundException in place of this exception;
    // every id here comes from R.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
