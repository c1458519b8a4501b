/*
 * Binds the views of the frame_params_content_layout resource to typed fields so callers can reach
 * them without repeated id lookups. Either inflate method builds the view tree from that layout
 * and hands its root to bind. bind looks up thirty-four child ids in a fixed order and, only when
 * every one is found, passes them with the root to the private constructor. The resulting object
 * holds final references that never change after construction, and getRoot returns the same root
 * view that bind received. A missing id stops binding with a NullPointerException naming that id's
 * resource, so a partly filled binding is never returned.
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
 * Implements ViewBinding so generic code can reach the layout through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class FrameParamsContentLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it is given to ConstraintLayout
   * before storing it here, so a root of any other class fails before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEffectAdjustContentLayout;

  @NonNull
  public final ConstraintLayout clPicToPixelColorModeLayout;

  @NonNull
  public final ConstraintLayout clPicToPixelDitherOptimizationLayout;

  @NonNull
  public final ConstraintLayout clPicToPixelPreviewLayout;

  @NonNull
  public final ConstraintLayout clPicToPixelSizeRootLayout;

  @NonNull
  public final ConstraintLayout clPicToPixelTopLayout;

  @NonNull
  public final AppCompatImageView imPicToPixelTitleBack;

  /**
   * Typed as the app's own ImageToPreviewImageView class, so the view with this id must be of that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageToPreviewImageView ivPicToPixelPreviewIcon;

  /**
   * Only the RecyclerView reference is held here. Nothing in this class sets an adapter or layout
   * manager on it, so callers must supply those before it shows items.
   */
  @NonNull
  public final RecyclerView rvPicToPixelColorList;

  @NonNull
  public final NestedScrollView svPicToPixelContentLayout;

  /**
   * The four tab text views are separate fields numbered 1 to 4. bind looks them up in that same
   * order, so when several tabs are absent the lowest-numbered one is reported.
   */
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
   * Typed AppCompatImageView rather than a text view, so image calls apply to it. The assignment
   * in bind enforces that type on the view found under this id.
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
   * Declared as plain View, so a view of any class with this id satisfies bind; only its presence
   * is checked.
   */
  @NonNull
  public final View viewTabLayout;

  private FrameParamsContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEffectAdjustContentLayout,
      @NonNull ConstraintLayout clPicToPixelColorModeLayout,
      @NonNull ConstraintLayout clPicToPixelDitherOptimizationLayout,
      @NonNull ConstraintLayout clPicToPixelPreviewLayout,
      @NonNull ConstraintLayout clPicToPixelSizeRootLayout,
      @NonNull ConstraintLayout clPicToPixelTopLayout,
      @NonNull AppCompatImageView imPicToPixelTitleBack,
      @NonNull ImageToPreviewImageView ivPicToPixelPreviewIcon,
      @NonNull RecyclerView rvPicToPixelColorList, @NonNull NestedScrollView svPicToPixelContentLayout,
      @NonNull AppCompatTextView tvColorListTab1, @NonNull AppCompatTextView tvColorListTab2,
      @NonNull AppCompatTextView tvColorListTab3, @NonNull AppCompatTextView tvColorListTab4,
      @NonNull AppCompatTextView tvEffectAdjustmentTitle,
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
    // Only assignments happen here. No view is modified, so building the binding leaves the view
    // hierarchy exactly as inflated.
    this.rootView = rootView;
    this.clEffectAdjustContentLayout = clEffectAdjustContentLayout;
    this.clPicToPixelColorModeLayout = clPicToPixelColorModeLayout;
    this.clPicToPixelDitherOptimizationLayout = clPicToPixelDitherOptimizationLayout;
    this.clPicToPixelPreviewLayout = clPicToPixelPreviewLayout;
    this.clPicToPixelSizeRootLayout = clPicToPixelSizeRootLayout;
    this.clPicToPixelTopLayout = clPicToPixelTopLayout;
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
   * Returns the same ConstraintLayout that bind received. It is typed narrower than ViewBinding's
   * View, so callers can use it as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params derived from
   * a container. The caller must add the returned root to a container itself.
   */
  @NonNull
  public static FrameParamsContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater but always with attach set to false, so the parent only
   * supplies layout params for the root. Attaching is then done by the explicit addView. When
   * attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static FrameParamsContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_params_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching. Lookups search only under root, so the parent's other
    // children can never be matched to these ids.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants include every id below. The
   * declared type of each local forces a ClassCastException when a found view has a different
   * class, before the next lookup runs.
   */
  @NonNull
  public static FrameParamsContentLayoutBinding bind(@NonNull View rootView) {
    // The first lookup that finds no view leaves the block with its id still in "id".
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with a single
    // break. Only the return at its end leaves the method with a binding.
    missingId: {
      // Lookups run in the order of the fields. If both tvColorListTab2 and viewTabLayout are
      // absent, the block stops at tvColorListTab2, and that is the id named in the exception.
      id = R.id.clEffectAdjustContentLayout;
      ConstraintLayout clEffectAdjustContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clEffectAdjustContentLayout == null) {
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

      id = R.id.clPicToPixelTopLayout;
      ConstraintLayout clPicToPixelTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPicToPixelTopLayout == null) {
        break missingId;
      }

      id = R.id.imPicToPixelTitleBack;
      AppCompatImageView imPicToPixelTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (imPicToPixelTitleBack == null) {
        break missingId;
      }

      id = R.id.ivPicToPixelPreviewIcon;
      // A view with this id that is not an ImageToPreviewImageView fails here with
      // ClassCastException rather than null, so it never reaches the missing-id message.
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
      // Any view class passes this lookup, because the local is declared as plain View.
      View viewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayout == null) {
        break missingId;
      }

      // This cast is the only check of rootView's own class, and it runs after all children were
      // found. A root that is not a ConstraintLayout fails here with ClassCastException even when
      // every id is present.
      return new FrameParamsContentLayoutBinding((ConstraintLayout) rootView,
          clEffectAdjustContentLayout, clPicToPixelColorModeLayout,
          clPicToPixelDitherOptimizationLayout, clPicToPixelPreviewLayout,
          clPicToPixelSizeRootLayout, clPicToPixelTopLayout, imPicToPixelTitleBack,
          ivPicToPixelPreviewIcon, rvPicToPixelColorList, svPicToPixelContentLayout, tvColorListTab1,
          tvColorListTab2, tvColorListTab3, tvColorListTab4, tvEffectAdjustmentTitle,
          tvPicToPixelCanvasIcon, tvPicToPixelCanvasNumber, tvPicToPixelCanvasSize,
          tvPicToPixelColorListControl, tvPicToPixelColorListTitle, tvPicToPixelColorMode,
          tvPicToPixelColorModeInfo, tvPicToPixelColorReset, tvPicToPixelColorSize,
          tvPicToPixelEdit, tvPicToPixelFinish, tvPicToPixelHint, tvPicToPixelOptimization,
          tvPicToPixelOptimizationInfo, tvPicToPixelParamsSetting, tvPicToPixelSize,
          tvPicToPixelTitle, tvPicToPixelTotalPixelNumber, viewTabLayout);
    }
    // getResourceName turns the integer id into its full name of the form package:type/entry, for
    // example one ending in id/tvColorListTab2, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists after this throw, so callers never hold a half-filled instance.
    // They must either catch the exception or make sure every listed id is present in the inflated
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
