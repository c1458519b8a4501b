/*
 * Holds typed references to the views of the R.layout.view_stub_edit_tools layout, so callers can
 * reach each widget without their own findViewById calls. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind looks up each ID beneath that root, checks all but
 * one result against null, and passes the results to the private constructor, which stores them in
 * final fields. Callers either inflate through this class or call bind on a root they already
 * hold; in both paths the root must be a ConstraintLayout. A binding stays tied to the tree it was
 * built from, and inflating again gives a separate binding with its own views.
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
 * Instances come only from bind, because the constructor is private. Every public field is a final
 * reference into one bound tree, so holding a binding keeps that whole tree reachable for as long
 * as the binding is held.
 */
public final class ViewStubEditToolsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the View it receives to
   * ConstraintLayout before storing it here, so a root of any other class fails inside bind
   * instead of later.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by bind under R.id.assistantDrawingBottomWindowContentLayout. As with every field below
   * except editTopToolsLayout, bind throws before construction if the ID is absent, so this
   * reference is never null once a binding exists.
   */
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
   * Declared as FrameLayout, so bind accepts a FrameLayout or any subclass under this ID; a view
   * of an unrelated class causes a ClassCastException in bind, not a missing-view error.
   */
  @NonNull
  public final FrameLayout editToolsAddViewLayout;

  /**
   * Not the same view as rootView. findChildViewById only searches the root's children and their
   * descendants, so whatever carries this ID is a descendant of the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout editToolsAllRootLayout;

  @NonNull
  public final AppCompatImageView editToolsBackIcon;

  /**
   * Typed as plain View, so any widget class under R.id.editToolsCanvasShowSizeBg satisfies bind;
   * only its absence makes binding fail.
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
   * Uses the project's CircleItemView type; the view inflated under this ID must be that class or
   * a subclass for the assignment in bind to succeed.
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
   * Exposed as AppCompatCheckBox, so callers can read and set its checked state directly; bind
   * only finds it and leaves its state as the layout inflated it.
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
   * bind only finds this RecyclerView. It sets no adapter or layout manager, so those come from
   * the layout attributes or from the caller after binding.
   */
  @NonNull
  public final RecyclerView editToolsFreePaintRecyclerView;

  @NonNull
  public final AppCompatTextView editToolsFreePaintTitleTv;

  /**
   * Uses the project's ActivityIndicatorView type, so the same type rule as the other custom views
   * applies when bind assigns it.
   */
  @NonNull
  public final ActivityIndicatorView editToolsIndicatorView;

  @NonNull
  public final AppCompatImageView editToolsLastStepIcon;

  @NonNull
  public final View editToolsLineBg;

  /**
   * Declared as LinearLayout rather than a generic ViewGroup, so callers can use
   * LinearLayout-specific calls on it without casting.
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
   * A second RecyclerView, found independently of editToolsFreePaintRecyclerView; the two fields
   * never refer to the same view unless the layout reuses one ID, which findChildViewById would
   * resolve to the first match.
   */
  @NonNull
  public final RecyclerView editToolsQuickPaintRecyclerView;

  @NonNull
  public final ConstraintLayout editToolsRecommendedPaintLayout;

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

  @NonNull
  public final View editToolsSettingColorPaletteView;

  /**
   * Second checkbox in the binding, looked up by bind under R.id.editToolsShowSymmetricLock with
   * the same rules as editToolsEditShowAll.
   */
  @NonNull
  public final AppCompatCheckBox editToolsShowSymmetricLock;

  @NonNull
  public final FrameLayout editToolsSmallWindowLayout;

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

  /**
   * The only nullable view field. bind assigns whatever the lookup returns without checking it, so
   * callers must test this field for null before each use.
   */
  @Nullable
  public final ConstraintLayout editTopToolsLayout;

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
   * Project type BgSelectView; a view of another class under R.id.settingBgSelectView makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final BgSelectView settingBgSelectView;

  /**
   * Plain View like editToolsTitleBg and editToolsLineBg, so its class in the layout can change
   * without touching this binding.
   */
  @NonNull
  public final View viewStubBg;

  /**
   * Last field in the alphabetical order that the fields, constructor parameters, lookups and
   * constructor call all share.
   */
  @NonNull
  public final ConstraintLayout viewStubEditToolsBottomLayout;

  /**
   * Takes one argument per field, in field declaration order. Its only caller is bind, which is
   * why every non-null argument has already been checked. Adding a view means adding a field, a
   * parameter, an assignment, a lookup and an argument, all at matching positions. Swapping two
   * parameters of the same type still compiles but binds each field to the wrong view.
   */
  private ViewStubEditToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assistantDrawingBottomWindowContentLayout,
      @NonNull AppCompatTextView assistantDrawingBottomWindowTv,
      @NonNull ConstraintLayout assistantDrawingContentLayout,
      @NonNull ConstraintLayout assistantDrawingMinWindowContentLayout,
      @NonNull AppCompatTextView assistantDrawingMinWindowTv,
      @NonNull ConstraintLayout assistantDrawingSymmetryViewContentLayout,
      @NonNull AppCompatTextView assistantDrawingSymmetryViewTv,
      @NonNull FrameLayout editToolsAddViewLayout,
      @NonNull ConstraintLayout editToolsAllRootLayout,
      @NonNull AppCompatImageView editToolsBackIcon, @NonNull View editToolsCanvasShowSizeBg,
      @NonNull AppCompatTextView editToolsCanvasSizeTv,
      @NonNull AppCompatImageView editToolsClipIcon, @NonNull AppCompatImageView editToolsColorIcon,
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
      @NonNull AppCompatImageView editToolsPixelImgIcon, @NonNull AppCompatTextView editToolsPixelTv,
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
      @NonNull ConstraintLayout editToolsStyleLayout, @NonNull View editToolsTitleBg,
      @NonNull AppCompatTextView editToolsTitleMoreFunTv,
      @NonNull AppCompatTextView editToolsTitleStyleTv,
      @NonNull AppCompatTextView editToolsTitleToolsTv,
      @NonNull ConstraintLayout editToolsTopLayout,
      @Nullable ConstraintLayout editTopToolsLayout,
      @NonNull ConstraintLayout fillIconBgOneLayout,
      @NonNull ConstraintLayout fillIconBgTwoLayout,
      @NonNull AppCompatImageView fillIconDeleteIcon, @NonNull AppCompatImageView fillIconSaveIcon,
      @NonNull AppCompatImageView pixelEditQuickColoringHintIcon,
      @NonNull BgSelectView settingBgSelectView, @NonNull View viewStubBg,
      @NonNull ConstraintLayout viewStubEditToolsBottomLayout) {
    // Each argument is stored as passed. Nothing is copied or altered, so the fields point at the
    // very objects that bind found in the tree.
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
    this.editToolsStyleLayout = editToolsStyleLayout;
    this.editToolsTitleBg = editToolsTitleBg;
    this.editToolsTitleMoreFunTv = editToolsTitleMoreFunTv;
    this.editToolsTitleStyleTv = editToolsTitleStyleTv;
    this.editToolsTitleToolsTv = editToolsTitleToolsTv;
    this.editToolsTopLayout = editToolsTopLayout;
    // May store null, because bind passes this lookup's result through without a null check.
    this.editTopToolsLayout = editTopToolsLayout;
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
   * Returns the root stored at construction; the result is the view to add to a container or to
   * set as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object on every call, so comparing or re-adding it always refers to the one bound
    // tree.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, the layout root's layout_
   * attributes are not turned into LayoutParams, so a caller who later adds getRoot() to a
   * container must supply params or accept that container's defaults.
   */
  @NonNull
  public static ViewStubEditToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false; attachToParent must stay false here,
    // since the three-argument form would otherwise call addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only to build the root's LayoutParams during inflation; attaching is done by
   * hand. Precondition: parent must be non-null whenever attachToParent is true, because addView
   * is called on it. The binding is built from the inflated root, not from parent, so getRoot()
   * returns the new layout root in both modes.
   */
  @NonNull
  public static ViewStubEditToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. With true it
    // would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_stub_edit_tools, parent, false);
    if (attachToParent) {
      // Adds the root as parent's last child, keeping the LayoutParams that inflation created from
      // parent.
      parent.addView(root);
    }
    // If a required view is missing, bind throws here, and by then the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks IDs up in one fixed order, the same alphabetical order as the fields, and returns a
   * binding only when all required views are found. The int id always holds the ID being looked
   * up, so leaving the labelled block early leaves it naming the absent view. rootView must be a
   * ConstraintLayout and each found view must match its declared type; otherwise a
   * ClassCastException is thrown instead of the NullPointerException at the end.
   */
  @NonNull
  public static ViewStubEditToolsBinding bind(@NonNull View rootView) {
    // Every view except editTopToolsLayout is required; the first missing ID is reported.
    int id;
    // Labelled block: each failed check runs break missingId, which jumps past the return to the
    // error code after the block. The success path returns from inside the block, so the code
    // after it runs only when a required view is missing.
    missingId: {
      // id is set before each lookup so the error path can name the view. Dropping one of these
      // assignments would make a failure there report the previous ID instead.
      id = R.id.assistantDrawingBottomWindowContentLayout;
      // findChildViewById searches the views below rootView. Its generic result is cast to
      // ConstraintLayout on assignment, so a view of another class under this ID throws
      // ClassCastException here instead of counting as missing.
      ConstraintLayout assistantDrawingBottomWindowContentLayout = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks this ID, the lookup returns null and the break leaves id
      // equal to R.id.assistantDrawingBottomWindowContentLayout, so the thrown message ends with
      // that ID's resource name.
      if (assistantDrawingBottomWindowContentLayout == null) {
        break missingId;
      }

      id = R.id.assistantDrawingBottomWindowTv;
      AppCompatTextView assistantDrawingBottomWindowTv = ViewBindings.findChildViewById(rootView, id);
      if (assistantDrawingBottomWindowTv == null) {
        break missingId;
      }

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
      // Declared as View, so no type cast can fail here; only a null result stops binding.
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
      // The assignment to CircleItemView adds a type check that the plain View lookups above do
      // not have.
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
      // Must resolve to an AppCompatCheckBox or a subclass; a view of an unrelated class under
      // this ID fails with ClassCastException, not through the break below.
      AppCompatCheckBox editToolsEditShowAll = ViewBindings.findChildViewById(rootView, id);
      if (editToolsEditShowAll == null) {
        break missingId;
      }

      // Lookups run strictly in sequence and stop at the first failure. Example: if both
      // editToolsFillIcon and viewStubBg are missing, only editToolsFillIcon is reported, and
      // viewStubBg is never looked up.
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
      // Finds the RecyclerView without touching its adapter, layout manager or scroll state.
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
      // Typed lookup into the project's ActivityIndicatorView, with the same absence and type
      // rules as the rest.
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
      // LinearLayout lookup; a layout that changes this view to another ViewGroup type would break
      // binding here even though the ID still exists.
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
      // Independent lookup from editToolsFreePaintRecyclerView and
      // editToolsRecommendedPaintRecyclerView; each RecyclerView is checked on its own.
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
      // Second checkbox lookup, with the same type rule as editToolsEditShowAll.
      AppCompatCheckBox editToolsShowSymmetricLock = ViewBindings.findChildViewById(rootView, id);
      if (editToolsShowSymmetricLock == null) {
        break missingId;
      }

      id = R.id.editToolsSmallWindowLayout;
      FrameLayout editToolsSmallWindowLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsSmallWindowLayout == null) {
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
      ConstraintLayout editToolsTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (editToolsTopLayout == null) {
        break missingId;
      }

      // id is still updated here, but no check follows, so this value is never used in an error
      // message; the next assignment overwrites it.
      id = R.id.editTopToolsLayout;
      // A null result is allowed and passed straight to the constructor, so a layout without this
      // ID still binds and leaves editTopToolsLayout null.
      ConstraintLayout editTopToolsLayout = ViewBindings.findChildViewById(rootView, id);

      // Null checks resume here. If binding fails from this point on, id names the view that
      // failed, never editTopToolsLayout.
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
      // The last project-specific type in the sequence; the same ClassCastException rule applies.
      BgSelectView settingBgSelectView = ViewBindings.findChildViewById(rootView, id);
      if (settingBgSelectView == null) {
        break missingId;
      }

      id = R.id.viewStubBg;
      View viewStubBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBg == null) {
        break missingId;
      }

      // Final required lookup. If it succeeds, every non-null argument for the constructor is in
      // hand.
      id = R.id.viewStubEditToolsBottomLayout;
      ConstraintLayout viewStubEditToolsBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewStubEditToolsBottomLayout == null) {
        break missingId;
      }

      // Reached only when every required lookup has succeeded. The cast of rootView to
      // ConstraintLayout happens here, after all lookups, so a wrong root type surfaces only once
      // all children were found. Arguments must follow the constructor's parameter order exactly.
      return new ViewStubEditToolsBinding((ConstraintLayout) rootView,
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
          editToolsStyleLayout, editToolsTitleBg, editToolsTitleMoreFunTv, editToolsTitleStyleTv,
          editToolsTitleToolsTv, editToolsTopLayout, editTopToolsLayout, fillIconBgOneLayout,
          fillIconBgTwoLayout, fillIconDeleteIcon, fillIconSaveIcon, pixelEditQuickColoringHintIcon,
          settingBgSelectView, viewStubBg, viewStubEditToolsBottomLayout);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, for
    // example ending in id/editToolsBackIcon when that view was missing. The message therefore
    // names the view, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended. Neither inflate method catches it,
    // so callers of inflate receive it unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
