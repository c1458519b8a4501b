/*
 * Wraps the view_stub_edit_tools_land_view layout in an object that holds one typed, final
 * reference per required view, so callers reach those views through fields instead of repeated
 * lookups. Control enters through either inflate overload, which inflates the layout and hands its
 * root to bind, or through bind directly when a tree already exists. bind looks up each required
 * id under the root in a fixed order. It stops at the first id that is absent and throws a
 * NullPointerException naming it. Otherwise it passes every found view, by position, to the
 * private constructor. The object keeps no other state, and getRoot returns the root view that was
 * given to bind.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.activity.edit.view.CircleItemView;
import com.obtetro.velravia.marker.android.view.ActivityIndicatorView;
import com.obtetro.velravia.marker.android.view.BgSelectView;

/**
 * Only the static inflate and bind methods can create an instance, since the constructor is
 * private, so every instance has passed bind's check that each listed id was found and every field
 * is non-null for the object's life. The class is final and all fields are final, so the set of
 * views never changes after binding; to refer to a different tree, bind that tree again.
 */
public final class ViewStubEditToolsLandViewBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout, not a view found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout assistantDrawingBottomWindowContentLayout;

  @NonNull
  public final AppCompatTextView assistantDrawingBottomWindowTv;

  @NonNull
  public final ConstraintLayout assistantDrawingContentLayout;

  @NonNull
  public final ConstraintLayout assistantDrawingMinWindowContentLayout;

  @NonNull
  public final AppCompatTextView assistantDrawingMinWindowTv;

  @NonNull
  public final ConstraintLayout assistantDrawingSymmetryViewContentLayout;

  @NonNull
  public final AppCompatTextView assistantDrawingSymmetryViewTv;

  /**
   * Typed as FrameLayout; the binding adds nothing to it, so any children it holds come from the
   * layout or from callers.
   */
  @NonNull
  public final FrameLayout editToolsAddViewLayout;

  /**
   * Found by its own id under the root, so it is a separate lookup from rootView even though both
   * are ConstraintLayouts; a caller wanting the outermost view uses getRoot instead.
   */
  @NonNull
  public final ConstraintLayout editToolsAllRootLayout;

  @NonNull
  public final AppCompatImageView editToolsBackIcon;

  /**
   * Declared as plain View, so callers get only View methods on it, and any view class placed
   * under this id in the layout satisfies bind.
   */
  @NonNull
  public final View editToolsCanvasShowSizeBg;

  @NonNull
  public final AppCompatTextView editToolsCanvasSizeTv;

  @NonNull
  public final AppCompatImageView editToolsClipIcon;

  @NonNull
  public final AppCompatImageView editToolsColorIcon;

  @NonNull
  public final ConstraintLayout editToolsContentLayout;

  /**
   * Uses the project's CircleItemView class; if the layout puts a view of another class under this
   * id, bind fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final CircleItemView editToolsCustomColorIcon;

  @NonNull
  public final AppCompatImageView editToolsDrawingToolsBg;

  @NonNull
  public final AppCompatTextView editToolsDrawingToolsFreePaintTv;

  @NonNull
  public final ConstraintLayout editToolsDrawingToolsLayout;

  @NonNull
  public final AppCompatTextView editToolsDrawingToolsQuickPaintTv;

  @NonNull
  public final AppCompatTextView editToolsDrawingToolsRecommendedColorTv;

  @NonNull
  public final AppCompatTextView editToolsEditColorCode;

  /**
   * The checked state is neither read nor set by the binding; the layout decides the starting
   * state, and callers own any listeners.
   */
  @NonNull
  public final AppCompatCheckBox editToolsEditShowAll;

  @NonNull
  public final AppCompatImageView editToolsFillIcon;

  @NonNull
  public final ConstraintLayout editToolsFinishLayout;

  @NonNull
  public final AppCompatTextView editToolsFinishTv;

  @NonNull
  public final ConstraintLayout editToolsFreePaintLayout;

  /**
   * The binding attaches no adapter or layout manager to this list or to the other two
   * RecyclerView fields; callers must set them before the list can show items.
   */
  @NonNull
  public final RecyclerView editToolsFreePaintRecyclerView;

  @NonNull
  public final AppCompatTextView editToolsFreePaintTitleTv;

  /**
   * Project type ActivityIndicatorView; this class only stores the reference and configures
   * nothing on it.
   */
  @NonNull
  public final ActivityIndicatorView editToolsIndicatorView;

  @NonNull
  public final AppCompatImageView editToolsLastStepIcon;

  /**
   * Plain View like editToolsCanvasShowSizeBg, so its lookup in bind can fail only when the id is
   * absent, never on class.
   */
  @NonNull
  public final View editToolsLineBg;

  /**
   * The only LinearLayout field; bind needs a LinearLayout or a subclass under this id.
   */
  @NonNull
  public final LinearLayout editToolsLinearLayout;

  @NonNull
  public final ConstraintLayout editToolsMoreFunLayout;

  @NonNull
  public final AppCompatImageView editToolsNextStepIcon;

  @NonNull
  public final AppCompatTextView editToolsPaintAssistantTv;

  @NonNull
  public final ConstraintLayout editToolsPaintCanvasSizeLayout;

  @NonNull
  public final AppCompatTextView editToolsPaintColorPaletteChangeTv;

  @NonNull
  public final AppCompatTextView editToolsPaintColorPaletteTv;

  @NonNull
  public final AppCompatTextView editToolsPaintColorSelectColorCodeNameTv;

  @NonNull
  public final AppCompatImageView editToolsPaintIcon;

  @NonNull
  public final ConstraintLayout editToolsPaintSettingRootLayout;

  @NonNull
  public final AppCompatTextView editToolsPaintSettingTv;

  @NonNull
  public final AppCompatImageView editToolsPickUpIcon;

  @NonNull
  public final AppCompatImageView editToolsPinDouImgIcon;

  @NonNull
  public final ConstraintLayout editToolsPinDouLayout;

  @NonNull
  public final AppCompatTextView editToolsPinDouTv;

  @NonNull
  public final AppCompatImageView editToolsPixelImgIcon;

  @NonNull
  public final AppCompatTextView editToolsPixelTv;

  @NonNull
  public final ConstraintLayout editToolsPixelViewLayout;

  @NonNull
  public final ConstraintLayout editToolsQuickPaintLayout;

  /**
   * Second of the three RecyclerView fields; as with editToolsFreePaintRecyclerView, no adapter is
   * set here.
   */
  @NonNull
  public final RecyclerView editToolsQuickPaintRecyclerView;

  @NonNull
  public final ConstraintLayout editToolsRecommendedPaintLayout;

  /**
   * Third RecyclerView field, also left without an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView editToolsRecommendedPaintRecyclerView;

  @NonNull
  public final AppCompatTextView editToolsRecommendedPaintTitleTv;

  @NonNull
  public final AppCompatImageView editToolsRubberIcon;

  @NonNull
  public final ConstraintLayout editToolsSaveLayout;

  @NonNull
  public final AppCompatTextView editToolsSaveTv;

  @NonNull
  public final ConstraintLayout editToolsSettingBgColorLayout;

  @NonNull
  public final ConstraintLayout editToolsSettingCanvasLineLayout;

  /**
   * Plain View; the binding neither draws on it nor configures it.
   */
  @NonNull
  public final View editToolsSettingColorPaletteView;

  /**
   * Second checkbox field; like editToolsEditShowAll, its state is left to the layout and to
   * callers.
   */
  @NonNull
  public final AppCompatCheckBox editToolsShowSymmetricLock;

  /**
   * Second FrameLayout field, alongside editToolsAddViewLayout; both are stored with no children
   * added.
   */
  @NonNull
  public final FrameLayout editToolsSmallWindowLayout;

  @NonNull
  public final ConstraintLayout editToolsStartLayout;

  @NonNull
  public final ConstraintLayout editToolsStyleLayout;

  @NonNull
  public final View editToolsTitleBg;

  @NonNull
  public final AppCompatTextView editToolsTitleMoreFunTv;

  @NonNull
  public final AppCompatTextView editToolsTitleStyleTv;

  @NonNull
  public final AppCompatTextView editToolsTitleToolsTv;

  @NonNull
  public final ConstraintLayout editToolsTopLayout;

  @NonNull
  public final ConstraintLayout fillIconBgOneLayout;

  @NonNull
  public final ConstraintLayout fillIconBgTwoLayout;

  @NonNull
  public final AppCompatImageView fillIconDeleteIcon;

  @NonNull
  public final AppCompatImageView fillIconSaveIcon;

  @NonNull
  public final AppCompatImageView pixelEditQuickColoringHintIcon;

  /**
   * Project type BgSelectView; stored only, with no setup by the binding.
   */
  @NonNull
  public final BgSelectView settingBgSelectView;

  /**
   * The last of the fields declared as plain View.
   */
  @NonNull
  public final View viewStubBg;

  /**
   * Last id in bind's lookup order, so it is checked only when every earlier id was found.
   */
  @NonNull
  public final ConstraintLayout viewStubEditToolsBottomLayout;

  /**
   * Parameters mirror the fields one for one, and bind calls this constructor positionally, so the
   * argument list there must follow this exact order. Many neighbours share a type, so swapping
   * two of them still compiles but stores each view in the other's field.
   */
  private ViewStubEditToolsLandViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assistantDrawingBottomWindowContentLayout,
      @NonNull AppCompatTextView assistantDrawingBottomWindowTv,
      @NonNull ConstraintLayout assistantDrawingContentLayout,
      @NonNull ConstraintLayout assistantDrawingMinWindowContentLayout,
      @NonNull AppCompatTextView assistantDrawingMinWindowTv,
      @NonNull ConstraintLayout assistantDrawingSymmetryViewContentLayout,
      @NonNull AppCompatTextView assistantDrawingSymmetryViewTv,
      @NonNull FrameLayout editToolsAddViewLayout,
      @NonNull ConstraintLayout editToolsAllRootLayout, @NonNull AppCompatImageView editToolsBackIcon,
      @NonNull View editToolsCanvasShowSizeBg, @NonNull AppCompatTextView editToolsCanvasSizeTv,
      @NonNull AppCompatImageView editToolsClipIcon,
      @NonNull AppCompatImageView editToolsColorIcon,
      @NonNull ConstraintLayout editToolsContentLayout,
      @NonNull CircleItemView editToolsCustomColorIcon,
      @NonNull AppCompatImageView editToolsDrawingToolsBg,
      @NonNull AppCompatTextView editToolsDrawingToolsFreePaintTv,
      @NonNull ConstraintLayout editToolsDrawingToolsLayout,
      @NonNull AppCompatTextView editToolsDrawingToolsQuickPaintTv,
      @NonNull AppCompatTextView editToolsDrawingToolsRecommendedColorTv,
      @NonNull AppCompatTextView editToolsEditColorCode,
      @NonNull AppCompatCheckBox editToolsEditShowAll, @NonNull AppCompatImageView editToolsFillIcon,
      @NonNull ConstraintLayout editToolsFinishLayout, @NonNull AppCompatTextView editToolsFinishTv,
      @NonNull ConstraintLayout editToolsFreePaintLayout,
      @NonNull RecyclerView editToolsFreePaintRecyclerView,
      @NonNull AppCompatTextView editToolsFreePaintTitleTv,
      @NonNull ActivityIndicatorView editToolsIndicatorView,
      @NonNull AppCompatImageView editToolsLastStepIcon, @NonNull View editToolsLineBg,
      @NonNull LinearLayout editToolsLinearLayout,
      @NonNull ConstraintLayout editToolsMoreFunLayout,
      @NonNull AppCompatImageView editToolsNextStepIcon,
      @NonNull AppCompatTextView editToolsPaintAssistantTv,
      @NonNull ConstraintLayout editToolsPaintCanvasSizeLayout,
      @NonNull AppCompatTextView editToolsPaintColorPaletteChangeTv,
      @NonNull AppCompatTextView editToolsPaintColorPaletteTv,
      @NonNull AppCompatTextView editToolsPaintColorSelectColorCodeNameTv,
      @NonNull AppCompatImageView editToolsPaintIcon,
      @NonNull ConstraintLayout editToolsPaintSettingRootLayout,
      @NonNull AppCompatTextView editToolsPaintSettingTv,
      @NonNull AppCompatImageView editToolsPickUpIcon,
      @NonNull AppCompatImageView editToolsPinDouImgIcon,
      @NonNull ConstraintLayout editToolsPinDouLayout, @NonNull AppCompatTextView editToolsPinDouTv,
      @NonNull AppCompatImageView editToolsPixelImgIcon,
      @NonNull AppCompatTextView editToolsPixelTv,
      @NonNull ConstraintLayout editToolsPixelViewLayout,
      @NonNull ConstraintLayout editToolsQuickPaintLayout,
      @NonNull RecyclerView editToolsQuickPaintRecyclerView,
      @NonNull ConstraintLayout editToolsRecommendedPaintLayout,
      @NonNull RecyclerView editToolsRecommendedPaintRecyclerView,
      @NonNull AppCompatTextView editToolsRecommendedPaintTitleTv,
      @NonNull AppCompatImageView editToolsRubberIcon,
      @NonNull ConstraintLayout editToolsSaveLayout, @NonNull AppCompatTextView editToolsSaveTv,
      @NonNull ConstraintLayout editToolsSettingBgColorLayout,
      @NonNull ConstraintLayout editToolsSettingCanvasLineLayout,
      @NonNull View editToolsSettingColorPaletteView,
      @NonNull AppCompatCheckBox editToolsShowSymmetricLock,
      @NonNull FrameLayout editToolsSmallWindowLayout,
      @NonNull ConstraintLayout editToolsStartLayout, @NonNull ConstraintLayout editToolsStyleLayout,
      @NonNull View editToolsTitleBg, @NonNull AppCompatTextView editToolsTitleMoreFunTv,
      @NonNull AppCompatTextView editToolsTitleStyleTv,
      @NonNull AppCompatTextView editToolsTitleToolsTv,
      @NonNull ConstraintLayout editToolsTopLayout,
      @NonNull ConstraintLayout fillIconBgOneLayout,
      @NonNull ConstraintLayout fillIconBgTwoLayout,
      @NonNull AppCompatImageView fillIconDeleteIcon, @NonNull AppCompatImageView fillIconSaveIcon,
      @NonNull AppCompatImageView pixelEditQuickColoringHintIcon,
      @NonNull BgSelectView settingBgSelectView, @NonNull View viewStubBg,
      @NonNull ConstraintLayout viewStubEditToolsBottomLayout) {
    // Plain assignments with no checks; non-null values are guaranteed only by bind's earlier
    // lookups, which is why the constructor stays private.
    this.rootView = rootView;
    this.assistantDrawingBottomWindowContentLayout = assistantDrawingBottomWindowContentLayout;
    this.assistantDrawingBottomWindowTv = assistantDrawingBottomWindowTv;
    this.assistantDrawingContentLayout = assistantDrawingContentLayout;
    this.assistantDrawingMinWindowContentLayout = assistantDrawingMinWindowContentLayout;
    this.assistantDrawingMinWindowTv = assistantDrawingMinWindowTv;
    this.assistantDrawingSymmetryViewContentLayout = assistantDrawingSymmetryViewContentLayout;
    this.assistantDrawingSymmetryViewTv = assistantDrawingSymmetryViewTv;
    this.editToolsAddViewLayout = editToolsAddViewLayout;
    this.editToolsAllRootLayout = editToolsAllRootLayout;
    this.editToolsBackIcon = editToolsBackIcon;
    this.editToolsCanvasShowSizeBg = editToolsCanvasShowSizeBg;
    this.editToolsCanvasSizeTv = editToolsCanvasSizeTv;
    this.editToolsClipIcon = editToolsClipIcon;
    this.editToolsColorIcon = editToolsColorIcon;
    this.editToolsContentLayout = editToolsContentLayout;
    this.editToolsCustomColorIcon = editToolsCustomColorIcon;
    this.editToolsDrawingToolsBg = editToolsDrawingToolsBg;
    this.editToolsDrawingToolsFreePaintTv = editToolsDrawingToolsFreePaintTv;
    this.editToolsDrawingToolsLayout = editToolsDrawingToolsLayout;
    this.editToolsDrawingToolsQuickPaintTv = editToolsDrawingToolsQuickPaintTv;
    this.editToolsDrawingToolsRecommendedColorTv = editToolsDrawingToolsRecommendedColorTv;
    this.editToolsEditColorCode = editToolsEditColorCode;
    this.editToolsEditShowAll = editToolsEditShowAll;
    this.editToolsFillIcon = editToolsFillIcon;
    this.editToolsFinishLayout = editToolsFinishLayout;
    this.editToolsFinishTv = editToolsFinishTv;
    this.editToolsFreePaintLayout = editToolsFreePaintLayout;
    this.editToolsFreePaintRecyclerView = editToolsFreePaintRecyclerView;
    this.editToolsFreePaintTitleTv = editToolsFreePaintTitleTv;
    this.editToolsIndicatorView = editToolsIndicatorView;
    this.editToolsLastStepIcon = editToolsLastStepIcon;
    this.editToolsLineBg = editToolsLineBg;
    this.editToolsLinearLayout = editToolsLinearLayout;
    this.editToolsMoreFunLayout = editToolsMoreFunLayout;
    this.editToolsNextStepIcon = editToolsNextStepIcon;
    this.editToolsPaintAssistantTv = editToolsPaintAssistantTv;
    this.editToolsPaintCanvasSizeLayout = editToolsPaintCanvasSizeLayout;
    this.editToolsPaintColorPaletteChangeTv = editToolsPaintColorPaletteChangeTv;
    this.editToolsPaintColorPaletteTv = editToolsPaintColorPaletteTv;
    this.editToolsPaintColorSelectColorCodeNameTv = editToolsPaintColorSelectColorCodeNameTv;
    this.editToolsPaintIcon = editToolsPaintIcon;
    this.editToolsPaintSettingRootLayout = editToolsPaintSettingRootLayout;
    this.editToolsPaintSettingTv = editToolsPaintSettingTv;
    this.editToolsPickUpIcon = editToolsPickUpIcon;
    this.editToolsPinDouImgIcon = editToolsPinDouImgIcon;
    this.editToolsPinDouLayout = editToolsPinDouLayout;
    this.editToolsPinDouTv = editToolsPinDouTv;
    this.editToolsPixelImgIcon = editToolsPixelImgIcon;
    this.editToolsPixelTv = editToolsPixelTv;
    this.editToolsPixelViewLayout = editToolsPixelViewLayout;
    this.editToolsQuickPaintLayout = editToolsQuickPaintLayout;
    this.editToolsQuickPaintRecyclerView = editToolsQuickPaintRecyclerView;
    this.editToolsRecommendedPaintLayout = editToolsRecommendedPaintLayout;
    this.editToolsRecommendedPaintRecyclerView = editToolsRecommendedPaintRecyclerView;
    this.editToolsRecommendedPaintTitleTv = editToolsRecommendedPaintTitleTv;
    this.editToolsRubberIcon = editToolsRubberIcon;
    this.editToolsSaveLayout = editToolsSaveLayout;
    this.editToolsSaveTv = editToolsSaveTv;
    this.editToolsSettingBgColorLayout = editToolsSettingBgColorLayout;
    this.editToolsSettingCanvasLineLayout = editToolsSettingCanvasLineLayout;
    this.editToolsSettingColorPaletteView = editToolsSettingColorPaletteView;
    this.editToolsShowSymmetricLock = editToolsShowSymmetricLock;
    this.editToolsSmallWindowLayout = editToolsSmallWindowLayout;
    this.editToolsStartLayout = editToolsStartLayout;
    this.editToolsStyleLayout = editToolsStyleLayout;
    this.editToolsTitleBg = editToolsTitleBg;
    this.editToolsTitleMoreFunTv = editToolsTitleMoreFunTv;
    this.editToolsTitleStyleTv = editToolsTitleStyleTv;
    this.editToolsTitleToolsTv = editToolsTitleToolsTv;
    this.editToolsTopLayout = editToolsTopLayout;
    this.fillIconBgOneLayout = fillIconBgOneLayout;
    this.fillIconBgTwoLayout = fillIconBgTwoLayout;
    this.fillIconDeleteIcon = fillIconDeleteIcon;
    this.fillIconSaveIcon = fillIconSaveIcon;
    this.pixelEditQuickColoringHintIcon = pixelEditQuickColoringHintIcon;
    this.settingBgSelectView = settingBgSelectView;
    this.viewStubBg = viewStubBg;
    this.viewStubEditToolsBottomLayout = viewStubEditToolsBottomLayout;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers can
   * use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call; no view is created or looked up.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view tree for it to be shown.
   */
  @NonNull
  public static ViewStubEditToolsLandViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied until the caller adds it with params of its
    // own.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is used to add
   * the root.
   */
  @NonNull
  public static ViewStubEditToolsLandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, even when the caller asked to attach, because
    // with true LayoutInflater.inflate returns the parent rather than the layout's root, and bind
    // needs the root. Passing parent still lets the inflater build the root's layout params from
    // it.
    View root = inflater.inflate(R.layout.view_stub_edit_tools_land_view, parent, false);
    // Adding the root after inflating gives the same tree as inflating with attach set to true,
    // while root still points at the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether attached or not; if bind throws, a root added above stays in the
    // parent, since the add happens first.
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one made by inflate; rootView must itself be a
   * ConstraintLayout, because the return statement casts it, otherwise ClassCastException is
   * thrown after all lookups have succeeded.
   */
  @NonNull
  public static ViewStubEditToolsLandViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below with one break,
    // skipping the return; it shares its name with the later local String, which Java allows
    // because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.assistantDrawingBottomWindowContentLayout;
      // findChildViewById is generic and its result type is inferred from this assignment, so a
      // view found under this id but of an unrelated class throws ClassCastException here, and
      // that case never reaches the missing-view message.
      ConstraintLayout assistantDrawingBottomWindowContentLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView carries this id; break leaves id holding this
      // id for the message.
      if (assistantDrawingBottomWindowContentLayout == null) {
        break missingId;
      }

      id = R.id.assistantDrawingBottomWindowTv;
      AppCompatTextView assistantDrawingBottomWindowTv = ViewBindings.findChildViewById(rootView, id);
      // If this is the first lookup to fail, id still equals R.id.assistantDrawingBottomWindowTv
      // when control reaches the throw, and the message reads "Missing required view with ID: "
      // followed by a name of the form package:id/assistantDrawingBottomWindowTv.
      if (assistantDrawingBottomWindowTv == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several ids are missing only the first in the
      // order is reported; once that one is present, the next run may report another.
      id = R.id.assistantDrawingContentLayout;
      ConstraintLayout assistantDrawingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (assistantDrawingContentLayout == null) {
        break missingId;
      }

      id = R.id.assistantDrawingMinWindowContentLayout;
      ConstraintLayout assistantDrawingMinWindowContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (assistantDrawingMinWindowContentLayout == null) {
        break missingId;
      }

      id = R.id.assistantDrawingMinWindowTv;
      AppCompatTextView assistantDrawingMinWindowTv = ViewBindings.findChildViewById(rootView, id);
      if (assistantDrawingMinWindowTv == null) {
        break missingId;
      }

      id = R.id.assistantDrawingSymmetryViewContentLayout;
      ConstraintLayout assistantDrawingSymmetryViewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (assistantDrawingSymmetryViewContentLayout == null) {
        break missingId;
      }

      id = R.id.assistantDrawingSymmetryViewTv;
      AppCompatTextView assistantDrawingSymmetryViewTv = ViewBindings.findChildViewById(rootView, id);
      if (assistantDrawingSymmetryViewTv == null) {
        break missingId;
      }

      // Needs a FrameLayout; a ConstraintLayout under this id would fail the inferred cast rather
      // than count as missing.
      id = R.id.editToolsAddViewLayout;
      FrameLayout editToolsAddViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsAddViewLayout == null) {
        break missingId;
      }

      id = R.id.editToolsAllRootLayout;
      ConstraintLayout editToolsAllRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsAllRootLayout == null) {
        break missingId;
      }

      id = R.id.editToolsBackIcon;
      AppCompatImageView editToolsBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsBackIcon == null) {
        break missingId;
      }

      id = R.id.editToolsCanvasShowSizeBg;
      // Declared as View, so this step checks presence only.
      View editToolsCanvasShowSizeBg = ViewBindings.findChildViewById(rootView, id);
      if (editToolsCanvasShowSizeBg == null) {
        break missingId;
      }

      id = R.id.editToolsCanvasSizeTv;
      AppCompatTextView editToolsCanvasSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsCanvasSizeTv == null) {
        break missingId;
      }

      id = R.id.editToolsClipIcon;
      AppCompatImageView editToolsClipIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsClipIcon == null) {
        break missingId;
      }

      id = R.id.editToolsColorIcon;
      AppCompatImageView editToolsColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsColorIcon == null) {
        break missingId;
      }

      id = R.id.editToolsContentLayout;
      ConstraintLayout editToolsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsContentLayout == null) {
        break missingId;
      }

      id = R.id.editToolsCustomColorIcon;
      // Needs the project's CircleItemView or a subclass under this id.
      CircleItemView editToolsCustomColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsCustomColorIcon == null) {
        break missingId;
      }

      id = R.id.editToolsDrawingToolsBg;
      AppCompatImageView editToolsDrawingToolsBg = ViewBindings.findChildViewById(rootView, id);
      if (editToolsDrawingToolsBg == null) {
        break missingId;
      }

      id = R.id.editToolsDrawingToolsFreePaintTv;
      AppCompatTextView editToolsDrawingToolsFreePaintTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsDrawingToolsFreePaintTv == null) {
        break missingId;
      }

      id = R.id.editToolsDrawingToolsLayout;
      ConstraintLayout editToolsDrawingToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsDrawingToolsLayout == null) {
        break missingId;
      }

      id = R.id.editToolsDrawingToolsQuickPaintTv;
      AppCompatTextView editToolsDrawingToolsQuickPaintTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsDrawingToolsQuickPaintTv == null) {
        break missingId;
      }

      id = R.id.editToolsDrawingToolsRecommendedColorTv;
      AppCompatTextView editToolsDrawingToolsRecommendedColorTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsDrawingToolsRecommendedColorTv == null) {
        break missingId;
      }

      id = R.id.editToolsEditColorCode;
      AppCompatTextView editToolsEditColorCode = ViewBindings.findChildViewById(rootView, id);
      if (editToolsEditColorCode == null) {
        break missingId;
      }

      id = R.id.editToolsEditShowAll;
      // A view under this id that is not an AppCompatCheckBox fails the inferred cast here.
      AppCompatCheckBox editToolsEditShowAll = ViewBindings.findChildViewById(rootView, id);
      if (editToolsEditShowAll == null) {
        break missingId;
      }

      id = R.id.editToolsFillIcon;
      AppCompatImageView editToolsFillIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsFillIcon == null) {
        break missingId;
      }

      id = R.id.editToolsFinishLayout;
      ConstraintLayout editToolsFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsFinishLayout == null) {
        break missingId;
      }

      id = R.id.editToolsFinishTv;
      AppCompatTextView editToolsFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsFinishTv == null) {
        break missingId;
      }

      id = R.id.editToolsFreePaintLayout;
      ConstraintLayout editToolsFreePaintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsFreePaintLayout == null) {
        break missingId;
      }

      id = R.id.editToolsFreePaintRecyclerView;
      // Only presence and class are checked; the list's contents and setup are untouched.
      RecyclerView editToolsFreePaintRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editToolsFreePaintRecyclerView == null) {
        break missingId;
      }

      id = R.id.editToolsFreePaintTitleTv;
      AppCompatTextView editToolsFreePaintTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsFreePaintTitleTv == null) {
        break missingId;
      }

      id = R.id.editToolsIndicatorView;
      // Checked for presence and class only; the binding calls nothing on the found view.
      ActivityIndicatorView editToolsIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (editToolsIndicatorView == null) {
        break missingId;
      }

      id = R.id.editToolsLastStepIcon;
      AppCompatImageView editToolsLastStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsLastStepIcon == null) {
        break missingId;
      }

      id = R.id.editToolsLineBg;
      View editToolsLineBg = ViewBindings.findChildViewById(rootView, id);
      if (editToolsLineBg == null) {
        break missingId;
      }

      id = R.id.editToolsLinearLayout;
      // Needs a LinearLayout or subclass; any other ViewGroup under this id fails the cast.
      LinearLayout editToolsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsLinearLayout == null) {
        break missingId;
      }

      id = R.id.editToolsMoreFunLayout;
      ConstraintLayout editToolsMoreFunLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsMoreFunLayout == null) {
        break missingId;
      }

      id = R.id.editToolsNextStepIcon;
      AppCompatImageView editToolsNextStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsNextStepIcon == null) {
        break missingId;
      }

      id = R.id.editToolsPaintAssistantTv;
      AppCompatTextView editToolsPaintAssistantTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPaintAssistantTv == null) {
        break missingId;
      }

      id = R.id.editToolsPaintCanvasSizeLayout;
      ConstraintLayout editToolsPaintCanvasSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPaintCanvasSizeLayout == null) {
        break missingId;
      }

      id = R.id.editToolsPaintColorPaletteChangeTv;
      AppCompatTextView editToolsPaintColorPaletteChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPaintColorPaletteChangeTv == null) {
        break missingId;
      }

      id = R.id.editToolsPaintColorPaletteTv;
      AppCompatTextView editToolsPaintColorPaletteTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPaintColorPaletteTv == null) {
        break missingId;
      }

      id = R.id.editToolsPaintColorSelectColorCodeNameTv;
      AppCompatTextView editToolsPaintColorSelectColorCodeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPaintColorSelectColorCodeNameTv == null) {
        break missingId;
      }

      id = R.id.editToolsPaintIcon;
      AppCompatImageView editToolsPaintIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPaintIcon == null) {
        break missingId;
      }

      id = R.id.editToolsPaintSettingRootLayout;
      ConstraintLayout editToolsPaintSettingRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPaintSettingRootLayout == null) {
        break missingId;
      }

      id = R.id.editToolsPaintSettingTv;
      AppCompatTextView editToolsPaintSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPaintSettingTv == null) {
        break missingId;
      }

      id = R.id.editToolsPickUpIcon;
      AppCompatImageView editToolsPickUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPickUpIcon == null) {
        break missingId;
      }

      id = R.id.editToolsPinDouImgIcon;
      AppCompatImageView editToolsPinDouImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPinDouImgIcon == null) {
        break missingId;
      }

      id = R.id.editToolsPinDouLayout;
      ConstraintLayout editToolsPinDouLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPinDouLayout == null) {
        break missingId;
      }

      id = R.id.editToolsPinDouTv;
      AppCompatTextView editToolsPinDouTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPinDouTv == null) {
        break missingId;
      }

      id = R.id.editToolsPixelImgIcon;
      AppCompatImageView editToolsPixelImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPixelImgIcon == null) {
        break missingId;
      }

      id = R.id.editToolsPixelTv;
      AppCompatTextView editToolsPixelTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPixelTv == null) {
        break missingId;
      }

      id = R.id.editToolsPixelViewLayout;
      ConstraintLayout editToolsPixelViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsPixelViewLayout == null) {
        break missingId;
      }

      id = R.id.editToolsQuickPaintLayout;
      ConstraintLayout editToolsQuickPaintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsQuickPaintLayout == null) {
        break missingId;
      }

      id = R.id.editToolsQuickPaintRecyclerView;
      // Each RecyclerView id is looked up separately, so each of the three can fail on its own and
      // be the one reported.
      RecyclerView editToolsQuickPaintRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editToolsQuickPaintRecyclerView == null) {
        break missingId;
      }

      id = R.id.editToolsRecommendedPaintLayout;
      ConstraintLayout editToolsRecommendedPaintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsRecommendedPaintLayout == null) {
        break missingId;
      }

      id = R.id.editToolsRecommendedPaintRecyclerView;
      RecyclerView editToolsRecommendedPaintRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editToolsRecommendedPaintRecyclerView == null) {
        break missingId;
      }

      id = R.id.editToolsRecommendedPaintTitleTv;
      AppCompatTextView editToolsRecommendedPaintTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsRecommendedPaintTitleTv == null) {
        break missingId;
      }

      id = R.id.editToolsRubberIcon;
      AppCompatImageView editToolsRubberIcon = ViewBindings.findChildViewById(rootView, id);
      if (editToolsRubberIcon == null) {
        break missingId;
      }

      id = R.id.editToolsSaveLayout;
      ConstraintLayout editToolsSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsSaveLayout == null) {
        break missingId;
      }

      id = R.id.editToolsSaveTv;
      AppCompatTextView editToolsSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsSaveTv == null) {
        break missingId;
      }

      id = R.id.editToolsSettingBgColorLayout;
      ConstraintLayout editToolsSettingBgColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsSettingBgColorLayout == null) {
        break missingId;
      }

      id = R.id.editToolsSettingCanvasLineLayout;
      ConstraintLayout editToolsSettingCanvasLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsSettingCanvasLineLayout == null) {
        break missingId;
      }

      id = R.id.editToolsSettingColorPaletteView;
      View editToolsSettingColorPaletteView = ViewBindings.findChildViewById(rootView, id);
      if (editToolsSettingColorPaletteView == null) {
        break missingId;
      }

      id = R.id.editToolsShowSymmetricLock;
      // The second checkbox lookup, under the same class rule as editToolsEditShowAll.
      AppCompatCheckBox editToolsShowSymmetricLock = ViewBindings.findChildViewById(rootView, id);
      if (editToolsShowSymmetricLock == null) {
        break missingId;
      }

      id = R.id.editToolsSmallWindowLayout;
      FrameLayout editToolsSmallWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsSmallWindowLayout == null) {
        break missingId;
      }

      id = R.id.editToolsStartLayout;
      ConstraintLayout editToolsStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsStartLayout == null) {
        break missingId;
      }

      id = R.id.editToolsStyleLayout;
      ConstraintLayout editToolsStyleLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsStyleLayout == null) {
        break missingId;
      }

      id = R.id.editToolsTitleBg;
      View editToolsTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (editToolsTitleBg == null) {
        break missingId;
      }

      id = R.id.editToolsTitleMoreFunTv;
      AppCompatTextView editToolsTitleMoreFunTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsTitleMoreFunTv == null) {
        break missingId;
      }

      id = R.id.editToolsTitleStyleTv;
      AppCompatTextView editToolsTitleStyleTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsTitleStyleTv == null) {
        break missingId;
      }

      id = R.id.editToolsTitleToolsTv;
      AppCompatTextView editToolsTitleToolsTv = ViewBindings.findChildViewById(rootView, id);
      if (editToolsTitleToolsTv == null) {
        break missingId;
      }

      id = R.id.editToolsTopLayout;
      // A ConstraintLayout under the root, found like the other layouts by id, not by position in
      // the tree.
      ConstraintLayout editToolsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsTopLayout == null) {
        break missingId;
      }

      id = R.id.fillIconBgOneLayout;
      ConstraintLayout fillIconBgOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillIconBgOneLayout == null) {
        break missingId;
      }

      id = R.id.fillIconBgTwoLayout;
      ConstraintLayout fillIconBgTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillIconBgTwoLayout == null) {
        break missingId;
      }

      id = R.id.fillIconDeleteIcon;
      AppCompatImageView fillIconDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (fillIconDeleteIcon == null) {
        break missingId;
      }

      id = R.id.fillIconSaveIcon;
      AppCompatImageView fillIconSaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (fillIconSaveIcon == null) {
        break missingId;
      }

      id = R.id.pixelEditQuickColoringHintIcon;
      AppCompatImageView pixelEditQuickColoringHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditQuickColoringHintIcon == null) {
        break missingId;
      }

      id = R.id.settingBgSelectView;
      // Needs the project's BgSelectView or a subclass under this id.
      BgSelectView settingBgSelectView = ViewBindings.findChildViewById(rootView, id);
      if (settingBgSelectView == null) {
        break missingId;
      }

      id = R.id.viewStubBg;
      View viewStubBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBg == null) {
        break missingId;
      }

      id = R.id.viewStubEditToolsBottomLayout;
      // The final lookup; passing this check means every required id was found.
      ConstraintLayout viewStubEditToolsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewStubEditToolsBottomLayout == null) {
        break missingId;
      }

      // Reached only when no break ran. The cast assumes the root itself is a ConstraintLayout,
      // which nothing above checks because the lookups search only below the root, and the
      // argument order here must match the constructor's parameter order.
      return new ViewStubEditToolsLandViewBinding((ConstraintLayout) rootView,
          assistantDrawingBottomWindowContentLayout, assistantDrawingBottomWindowTv,
          assistantDrawingContentLayout, assistantDrawingMinWindowContentLayout,
          assistantDrawingMinWindowTv, assistantDrawingSymmetryViewContentLayout,
          assistantDrawingSymmetryViewTv, editToolsAddViewLayout, editToolsAllRootLayout,
          editToolsBackIcon, editToolsCanvasShowSizeBg, editToolsCanvasSizeTv, editToolsClipIcon,
          editToolsColorIcon, editToolsContentLayout, editToolsCustomColorIcon,
          editToolsDrawingToolsBg, editToolsDrawingToolsFreePaintTv, editToolsDrawingToolsLayout,
          editToolsDrawingToolsQuickPaintTv, editToolsDrawingToolsRecommendedColorTv,
          editToolsEditColorCode, editToolsEditShowAll, editToolsFillIcon, editToolsFinishLayout,
          editToolsFinishTv, editToolsFreePaintLayout, editToolsFreePaintRecyclerView,
          editToolsFreePaintTitleTv, editToolsIndicatorView, editToolsLastStepIcon, editToolsLineBg,
          editToolsLinearLayout, editToolsMoreFunLayout, editToolsNextStepIcon,
          editToolsPaintAssistantTv, editToolsPaintCanvasSizeLayout,
          editToolsPaintColorPaletteChangeTv, editToolsPaintColorPaletteTv,
          editToolsPaintColorSelectColorCodeNameTv, editToolsPaintIcon,
          editToolsPaintSettingRootLayout, editToolsPaintSettingTv, editToolsPickUpIcon,
          editToolsPinDouImgIcon, editToolsPinDouLayout, editToolsPinDouTv, editToolsPixelImgIcon,
          editToolsPixelTv, editToolsPixelViewLayout, editToolsQuickPaintLayout,
          editToolsQuickPaintRecyclerView, editToolsRecommendedPaintLayout,
          editToolsRecommendedPaintRecyclerView, editToolsRecommendedPaintTitleTv,
          editToolsRubberIcon, editToolsSaveLayout, editToolsSaveTv,
          editToolsSettingBgColorLayout, editToolsSettingCanvasLineLayout,
          editToolsSettingColorPaletteView, editToolsShowSymmetricLock, editToolsSmallWindowLayout,
          editToolsStartLayout, editToolsStyleLayout, editToolsTitleBg, editToolsTitleMoreFunTv,
          editToolsTitleStyleTv, editToolsTitleToolsTv, editToolsTopLayout, fillIconBgOneLayout,
          fillIconBgTwoLayout, fillIconDeleteIcon, fillIconSaveIcon, pixelEditQuickColoringHintIcon,
          settingBgSelectView, viewStubBg, viewStubEditToolsBottomLayout);
    }
    // Reached only through a break, so id holds the first id that was not found; getResourceName
    // turns it into a readable package:type/entry name, and throws Resources.NotFoundException if
    // the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block; catching it leaves the caller with
    // no binding, since no instance was constructed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
