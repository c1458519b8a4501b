/*
 * Holds typed references to every view in the drawing-settings layout and fills them in one pass.
 * Callers either use an inflate overload, which inflates R.layout.view_drawing_setting and hands
 * the new tree to bind, or call bind directly on a tree inflated elsewhere. bind looks up each
 * required child by resource ID in a fixed order. Only when all are found does it call the private
 * constructor, which copies each reference into a public final field. The root must be a
 * ConstraintLayout; getRoot returns it, and viewDrawingRootLayout points at the same object.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.drawing.CustomSwitchView;
import com.obtetro.velravia.marker.android.view.drawing.CustomWatermarkView;
import com.obtetro.velravia.marker.pixelpaint.view.ManagerPixelLayout;

/**
 * Instances come only from bind, because the constructor is private, so every field of an instance
 * has already passed bind's null check. There are no setters and every field is final, so the set
 * of referenced views cannot change after binding.
 */
public final class ViewDrawingSettingBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot. bind casts the passed view
   * to ConstraintLayout, so a layout whose root is any other type throws ClassCastException once
   * the lookups reach that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below refers directly to one descendant of the root, found by its ID. The
   * binding does not wrap these views, so calls made through a field act on the live view in the
   * tree.
   */
  @NonNull
  public final FrameLayout drawingSettingAddViewLayout;

  @NonNull
  public final AppCompatTextView drawingSettingColorCardTv;

  @NonNull
  public final AppCompatImageView viewBackImg;

  @NonNull
  public final AppCompatTextView viewDrawingAppTitleTv;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID; only View methods are
   * available here without a cast.
   */
  @NonNull
  public final View viewDrawingCenterLine;

  @NonNull
  public final AppCompatTextView viewDrawingColorHintTv;

  @NonNull
  public final ConstraintLayout viewDrawingColorListLayout;

  @NonNull
  public final AppCompatTextView viewDrawingColorNameTv;

  @NonNull
  public final AppCompatTextView viewDrawingColorTv;

  @NonNull
  public final AppCompatTextView viewDrawingConfirmBtnTv;

  @NonNull
  public final ConstraintLayout viewDrawingConstraintLayout;

  @NonNull
  public final AppCompatTextView viewDrawingContentTv;

  @NonNull
  public final AppCompatImageView viewDrawingEditIcon;

  /**
   * The only editable text view in the binding; no listener or input handling is attached in this
   * class.
   */
  @NonNull
  public final AppCompatEditText viewDrawingEditTv;

  @NonNull
  public final AppCompatImageView viewDrawingErCodeIcon;

  /**
   * Also typed as plain View, so its lookup in bind can only fail on a missing ID, never on a
   * class mismatch.
   */
  @NonNull
  public final View viewDrawingGrayLineView;

  @NonNull
  public final AppCompatTextView viewDrawingHorizontalMirror;

  @NonNull
  public final AppCompatImageView viewDrawingHorizontalMirrorIcon;

  @NonNull
  public final AppCompatTextView viewDrawingPixelColorListTitle;

  /**
   * Nothing in this class attaches a layout manager or adapter to this list; that setup has to
   * happen wherever the binding is used.
   */
  @NonNull
  public final RecyclerView viewDrawingPixelColorRecycler;

  @NonNull
  public final AppCompatTextView viewDrawingPixelTotalCount;

  @NonNull
  public final ConstraintLayout viewDrawingPreViewToolsLayout;

  /**
   * Declared as ManagerPixelLayout from the pixelpaint package. If the view inflated under this ID
   * is another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ManagerPixelLayout viewDrawingPreviewPixelCustomImg;

  @NonNull
  public final AppCompatTextView viewDrawingPreviewPixelSize;

  @NonNull
  public final AppCompatImageView viewDrawingQRCodeIcon;

  /**
   * Same object as rootView. bind casts the root instead of searching for it, because the child
   * lookup never matches the root's own ID.
   */
  @NonNull
  public final ConstraintLayout viewDrawingRootLayout;

  @NonNull
  public final NestedScrollView viewDrawingScrollView;

  @NonNull
  public final AppCompatTextView viewDrawingShowColor;

  @NonNull
  public final AppCompatImageView viewDrawingShowColorIcon;

  @NonNull
  public final AppCompatTextView viewDrawingShowConsumables;

  @NonNull
  public final AppCompatImageView viewDrawingShowConsumablesIcon;

  @NonNull
  public final AppCompatTextView viewDrawingShowCount;

  @NonNull
  public final AppCompatImageView viewDrawingShowCountIcon;

  @NonNull
  public final AppCompatTextView viewDrawingShowGrid;

  @NonNull
  public final AppCompatImageView viewDrawingShowGridIcon;

  @NonNull
  public final AppCompatTextView viewDrawingShowLabel;

  @NonNull
  public final AppCompatImageView viewDrawingShowLabelIcon;

  @NonNull
  public final ConstraintLayout viewDrawingShowLayout;

  @NonNull
  public final AppCompatTextView viewDrawingShowLine;

  @NonNull
  public final AppCompatImageView viewDrawingShowLineIcon;

  @NonNull
  public final AppCompatTextView viewDrawingShowSize;

  @NonNull
  public final AppCompatImageView viewDrawingShowSizeIcon;

  /**
   * CustomSwitchView and CustomWatermarkView, like ManagerPixelLayout, are app classes. bind needs
   * the layout to use exactly these classes, or a subclass, under their IDs.
   */
  @NonNull
  public final CustomSwitchView viewDrawingSwitchIcon;

  @NonNull
  public final AppCompatTextView viewDrawingTitle;

  @NonNull
  public final ConstraintLayout viewDrawingWaterBottomLayout;

  @NonNull
  public final ConstraintLayout viewDrawingWaterTopLayout;

  @NonNull
  public final ConstraintLayout viewDrawingWatermarkRootLayout;

  @NonNull
  public final CustomWatermarkView viewDrawingWatermarkView;

  /**
   * Stores each argument unchanged in the matching field and runs no null or type checks of its
   * own; it relies on bind having checked every reference. Many parameters share a type, so the
   * argument order in bind must match this list exactly: a swap would still compile but would bind
   * the wrong views.
   */
  private ViewDrawingSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout drawingSettingAddViewLayout,
      @NonNull AppCompatTextView drawingSettingColorCardTv,
      @NonNull AppCompatImageView viewBackImg, @NonNull AppCompatTextView viewDrawingAppTitleTv,
      @NonNull View viewDrawingCenterLine, @NonNull AppCompatTextView viewDrawingColorHintTv,
      @NonNull ConstraintLayout viewDrawingColorListLayout,
      @NonNull AppCompatTextView viewDrawingColorNameTv,
      @NonNull AppCompatTextView viewDrawingColorTv,
      @NonNull AppCompatTextView viewDrawingConfirmBtnTv,
      @NonNull ConstraintLayout viewDrawingConstraintLayout,
      @NonNull AppCompatTextView viewDrawingContentTv,
      @NonNull AppCompatImageView viewDrawingEditIcon,
      @NonNull AppCompatEditText viewDrawingEditTv,
      @NonNull AppCompatImageView viewDrawingErCodeIcon, @NonNull View viewDrawingGrayLineView,
      @NonNull AppCompatTextView viewDrawingHorizontalMirror,
      @NonNull AppCompatImageView viewDrawingHorizontalMirrorIcon,
      @NonNull AppCompatTextView viewDrawingPixelColorListTitle,
      @NonNull RecyclerView viewDrawingPixelColorRecycler,
      @NonNull AppCompatTextView viewDrawingPixelTotalCount,
      @NonNull ConstraintLayout viewDrawingPreViewToolsLayout,
      @NonNull ManagerPixelLayout viewDrawingPreviewPixelCustomImg,
      @NonNull AppCompatTextView viewDrawingPreviewPixelSize,
      @NonNull AppCompatImageView viewDrawingQRCodeIcon,
      @NonNull ConstraintLayout viewDrawingRootLayout,
      @NonNull NestedScrollView viewDrawingScrollView,
      @NonNull AppCompatTextView viewDrawingShowColor,
      @NonNull AppCompatImageView viewDrawingShowColorIcon,
      @NonNull AppCompatTextView viewDrawingShowConsumables,
      @NonNull AppCompatImageView viewDrawingShowConsumablesIcon,
      @NonNull AppCompatTextView viewDrawingShowCount,
      @NonNull AppCompatImageView viewDrawingShowCountIcon,
      @NonNull AppCompatTextView viewDrawingShowGrid,
      @NonNull AppCompatImageView viewDrawingShowGridIcon,
      @NonNull AppCompatTextView viewDrawingShowLabel,
      @NonNull AppCompatImageView viewDrawingShowLabelIcon,
      @NonNull ConstraintLayout viewDrawingShowLayout,
      @NonNull AppCompatTextView viewDrawingShowLine,
      @NonNull AppCompatImageView viewDrawingShowLineIcon,
      @NonNull AppCompatTextView viewDrawingShowSize,
      @NonNull AppCompatImageView viewDrawingShowSizeIcon,
      @NonNull CustomSwitchView viewDrawingSwitchIcon, @NonNull AppCompatTextView viewDrawingTitle,
      @NonNull ConstraintLayout viewDrawingWaterBottomLayout,
      @NonNull ConstraintLayout viewDrawingWaterTopLayout,
      @NonNull ConstraintLayout viewDrawingWatermarkRootLayout,
      @NonNull CustomWatermarkView viewDrawingWatermarkView) {
    // rootView and viewDrawingRootLayout receive the same object from bind, so these two fields
    // always refer to one view.
    this.rootView = rootView;
    this.drawingSettingAddViewLayout = drawingSettingAddViewLayout;
    this.drawingSettingColorCardTv = drawingSettingColorCardTv;
    this.viewBackImg = viewBackImg;
    this.viewDrawingAppTitleTv = viewDrawingAppTitleTv;
    this.viewDrawingCenterLine = viewDrawingCenterLine;
    this.viewDrawingColorHintTv = viewDrawingColorHintTv;
    this.viewDrawingColorListLayout = viewDrawingColorListLayout;
    this.viewDrawingColorNameTv = viewDrawingColorNameTv;
    this.viewDrawingColorTv = viewDrawingColorTv;
    this.viewDrawingConfirmBtnTv = viewDrawingConfirmBtnTv;
    this.viewDrawingConstraintLayout = viewDrawingConstraintLayout;
    this.viewDrawingContentTv = viewDrawingContentTv;
    this.viewDrawingEditIcon = viewDrawingEditIcon;
    this.viewDrawingEditTv = viewDrawingEditTv;
    this.viewDrawingErCodeIcon = viewDrawingErCodeIcon;
    this.viewDrawingGrayLineView = viewDrawingGrayLineView;
    this.viewDrawingHorizontalMirror = viewDrawingHorizontalMirror;
    this.viewDrawingHorizontalMirrorIcon = viewDrawingHorizontalMirrorIcon;
    this.viewDrawingPixelColorListTitle = viewDrawingPixelColorListTitle;
    this.viewDrawingPixelColorRecycler = viewDrawingPixelColorRecycler;
    this.viewDrawingPixelTotalCount = viewDrawingPixelTotalCount;
    this.viewDrawingPreViewToolsLayout = viewDrawingPreViewToolsLayout;
    this.viewDrawingPreviewPixelCustomImg = viewDrawingPreviewPixelCustomImg;
    this.viewDrawingPreviewPixelSize = viewDrawingPreviewPixelSize;
    this.viewDrawingQRCodeIcon = viewDrawingQRCodeIcon;
    this.viewDrawingRootLayout = viewDrawingRootLayout;
    this.viewDrawingScrollView = viewDrawingScrollView;
    this.viewDrawingShowColor = viewDrawingShowColor;
    this.viewDrawingShowColorIcon = viewDrawingShowColorIcon;
    this.viewDrawingShowConsumables = viewDrawingShowConsumables;
    this.viewDrawingShowConsumablesIcon = viewDrawingShowConsumablesIcon;
    this.viewDrawingShowCount = viewDrawingShowCount;
    this.viewDrawingShowCountIcon = viewDrawingShowCountIcon;
    this.viewDrawingShowGrid = viewDrawingShowGrid;
    this.viewDrawingShowGridIcon = viewDrawingShowGridIcon;
    this.viewDrawingShowLabel = viewDrawingShowLabel;
    this.viewDrawingShowLabelIcon = viewDrawingShowLabelIcon;
    this.viewDrawingShowLayout = viewDrawingShowLayout;
    this.viewDrawingShowLine = viewDrawingShowLine;
    this.viewDrawingShowLineIcon = viewDrawingShowLineIcon;
    this.viewDrawingShowSize = viewDrawingShowSize;
    this.viewDrawingShowSizeIcon = viewDrawingShowSizeIcon;
    this.viewDrawingSwitchIcon = viewDrawingSwitchIcon;
    this.viewDrawingTitle = viewDrawingTitle;
    this.viewDrawingWaterBottomLayout = viewDrawingWaterBottomLayout;
    this.viewDrawingWaterTopLayout = viewDrawingWaterTopLayout;
    this.viewDrawingWatermarkRootLayout = viewDrawingWatermarkRootLayout;
    this.viewDrawingWatermarkView = viewDrawingWatermarkView;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment. With a null parent, the inflater has no parent from
   * which to build the root's layout params, so the caller supplies them when adding the root
   * elsewhere.
   */
  @NonNull
  public static ViewDrawingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDrawingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so inflate returns the new layout's root rather than the
    // parent. Passing a non-null parent still lets the inflater build the root's layout params
    // from its layout_ attributes.
    View root = inflater.inflate(R.layout.view_drawing_setting, parent, false);
    // Attaching by hand needs a non-null parent: with attachToParent true and parent null, addView
    // throws NullPointerException. The root is added before bind runs, so if bind then throws, the
    // root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever way the tree was inflated, the binding is built only through bind, which checks
    // every required child.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout carrying all required IDs, whether
   * inflated by the overloads above or elsewhere. Lookups run in a fixed order and stop at the
   * first missing ID, so a call reports only one missing view even if several are absent.
   */
  @NonNull
  public static ViewDrawingSettingBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its ID for the error below.
    int id;
    // The labeled block is the single exit for every failure. Each check breaks out of it with id
    // still holding the ID that failed, and only the full success path returns from inside it.
    missingId: {
      id = R.id.drawingSettingAddViewLayout;
      // findChildViewById searches the root's descendants but not the root itself. Its generic
      // result is cast to the local's type, so a view of the wrong class under this ID throws
      // ClassCastException here instead of yielding null.
      FrameLayout drawingSettingAddViewLayout = ViewBindings.findChildViewById(rootView, id);
      // A null here means no descendant has this ID. Breaking leaves id set to
      // R.id.drawingSettingAddViewLayout for the message below; every later check follows this
      // same pattern.
      if (drawingSettingAddViewLayout == null) {
        break missingId;
      }

      id = R.id.drawingSettingColorCardTv;
      AppCompatTextView drawingSettingColorCardTv = ViewBindings.findChildViewById(rootView, id);
      if (drawingSettingColorCardTv == null) {
        break missingId;
      }

      id = R.id.viewBackImg;
      AppCompatImageView viewBackImg = ViewBindings.findChildViewById(rootView, id);
      if (viewBackImg == null) {
        break missingId;
      }

      id = R.id.viewDrawingAppTitleTv;
      AppCompatTextView viewDrawingAppTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingAppTitleTv == null) {
        break missingId;
      }

      id = R.id.viewDrawingCenterLine;
      View viewDrawingCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingCenterLine == null) {
        break missingId;
      }

      id = R.id.viewDrawingColorHintTv;
      AppCompatTextView viewDrawingColorHintTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingColorHintTv == null) {
        break missingId;
      }

      id = R.id.viewDrawingColorListLayout;
      ConstraintLayout viewDrawingColorListLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingColorListLayout == null) {
        break missingId;
      }

      id = R.id.viewDrawingColorNameTv;
      AppCompatTextView viewDrawingColorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingColorNameTv == null) {
        break missingId;
      }

      id = R.id.viewDrawingColorTv;
      AppCompatTextView viewDrawingColorTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingColorTv == null) {
        break missingId;
      }

      id = R.id.viewDrawingConfirmBtnTv;
      AppCompatTextView viewDrawingConfirmBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingConfirmBtnTv == null) {
        break missingId;
      }

      id = R.id.viewDrawingConstraintLayout;
      ConstraintLayout viewDrawingConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingConstraintLayout == null) {
        break missingId;
      }

      id = R.id.viewDrawingContentTv;
      AppCompatTextView viewDrawingContentTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingContentTv == null) {
        break missingId;
      }

      id = R.id.viewDrawingEditIcon;
      AppCompatImageView viewDrawingEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingEditIcon == null) {
        break missingId;
      }

      id = R.id.viewDrawingEditTv;
      AppCompatEditText viewDrawingEditTv = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingEditTv == null) {
        break missingId;
      }

      id = R.id.viewDrawingErCodeIcon;
      AppCompatImageView viewDrawingErCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingErCodeIcon == null) {
        break missingId;
      }

      id = R.id.viewDrawingGrayLineView;
      View viewDrawingGrayLineView = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingGrayLineView == null) {
        break missingId;
      }

      id = R.id.viewDrawingHorizontalMirror;
      AppCompatTextView viewDrawingHorizontalMirror = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingHorizontalMirror == null) {
        break missingId;
      }

      id = R.id.viewDrawingHorizontalMirrorIcon;
      AppCompatImageView viewDrawingHorizontalMirrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingHorizontalMirrorIcon == null) {
        break missingId;
      }

      id = R.id.viewDrawingPixelColorListTitle;
      AppCompatTextView viewDrawingPixelColorListTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingPixelColorListTitle == null) {
        break missingId;
      }

      // Typed as RecyclerView, so a plain ViewGroup or list view under this ID fails with
      // ClassCastException on the assignment, before the null check is reached.
      id = R.id.viewDrawingPixelColorRecycler;
      RecyclerView viewDrawingPixelColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingPixelColorRecycler == null) {
        break missingId;
      }

      id = R.id.viewDrawingPixelTotalCount;
      AppCompatTextView viewDrawingPixelTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingPixelTotalCount == null) {
        break missingId;
      }

      id = R.id.viewDrawingPreViewToolsLayout;
      ConstraintLayout viewDrawingPreViewToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingPreViewToolsLayout == null) {
        break missingId;
      }

      id = R.id.viewDrawingPreviewPixelCustomImg;
      ManagerPixelLayout viewDrawingPreviewPixelCustomImg = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingPreviewPixelCustomImg == null) {
        break missingId;
      }

      id = R.id.viewDrawingPreviewPixelSize;
      AppCompatTextView viewDrawingPreviewPixelSize = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingPreviewPixelSize == null) {
        break missingId;
      }

      id = R.id.viewDrawingQRCodeIcon;
      AppCompatImageView viewDrawingQRCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingQRCodeIcon == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById would not match the root's own
      // ID. This is where a root of another type throws ClassCastException, after the 25 lookups
      // above have passed. No id is assigned here, since this step never breaks out.
      ConstraintLayout viewDrawingRootLayout = (ConstraintLayout) rootView;

      // Lookups resume after the root cast. The order decides only which missing ID is reported
      // first; when every view is present, the result is the same in any order.
      id = R.id.viewDrawingScrollView;
      NestedScrollView viewDrawingScrollView = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingScrollView == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowColor;
      AppCompatTextView viewDrawingShowColor = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowColor == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowColorIcon;
      AppCompatImageView viewDrawingShowColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowColorIcon == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowConsumables;
      AppCompatTextView viewDrawingShowConsumables = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowConsumables == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowConsumablesIcon;
      AppCompatImageView viewDrawingShowConsumablesIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowConsumablesIcon == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowCount;
      AppCompatTextView viewDrawingShowCount = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowCount == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowCountIcon;
      AppCompatImageView viewDrawingShowCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowCountIcon == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowGrid;
      AppCompatTextView viewDrawingShowGrid = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowGrid == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowGridIcon;
      AppCompatImageView viewDrawingShowGridIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowGridIcon == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowLabel;
      AppCompatTextView viewDrawingShowLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowLabel == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowLabelIcon;
      AppCompatImageView viewDrawingShowLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowLabelIcon == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowLayout;
      ConstraintLayout viewDrawingShowLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowLayout == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowLine;
      AppCompatTextView viewDrawingShowLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowLine == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowLineIcon;
      AppCompatImageView viewDrawingShowLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowLineIcon == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowSize;
      AppCompatTextView viewDrawingShowSize = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowSize == null) {
        break missingId;
      }

      id = R.id.viewDrawingShowSizeIcon;
      AppCompatImageView viewDrawingShowSizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingShowSizeIcon == null) {
        break missingId;
      }

      // Like the other custom-class lookups, this one also checks the view's class through the
      // cast on assignment, not only its presence.
      id = R.id.viewDrawingSwitchIcon;
      CustomSwitchView viewDrawingSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingSwitchIcon == null) {
        break missingId;
      }

      id = R.id.viewDrawingTitle;
      AppCompatTextView viewDrawingTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingTitle == null) {
        break missingId;
      }

      id = R.id.viewDrawingWaterBottomLayout;
      ConstraintLayout viewDrawingWaterBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingWaterBottomLayout == null) {
        break missingId;
      }

      id = R.id.viewDrawingWaterTopLayout;
      ConstraintLayout viewDrawingWaterTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingWaterTopLayout == null) {
        break missingId;
      }

      id = R.id.viewDrawingWatermarkRootLayout;
      ConstraintLayout viewDrawingWatermarkRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingWatermarkRootLayout == null) {
        break missingId;
      }

      // Last of the 47 child lookups. Getting past this check means every required child exists
      // with the expected class and the root is a ConstraintLayout.
      id = R.id.viewDrawingWatermarkView;
      CustomWatermarkView viewDrawingWatermarkView = ViewBindings.findChildViewById(rootView, id);
      if (viewDrawingWatermarkView == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as viewDrawingRootLayout. The arguments
      // must follow the constructor's parameter order one for one.
      return new ViewDrawingSettingBinding((ConstraintLayout) rootView,
          drawingSettingAddViewLayout, drawingSettingColorCardTv, viewBackImg,
          viewDrawingAppTitleTv, viewDrawingCenterLine, viewDrawingColorHintTv,
          viewDrawingColorListLayout, viewDrawingColorNameTv, viewDrawingColorTv,
          viewDrawingConfirmBtnTv, viewDrawingConstraintLayout, viewDrawingContentTv,
          viewDrawingEditIcon, viewDrawingEditTv, viewDrawingErCodeIcon, viewDrawingGrayLineView,
          viewDrawingHorizontalMirror, viewDrawingHorizontalMirrorIcon,
          viewDrawingPixelColorListTitle, viewDrawingPixelColorRecycler, viewDrawingPixelTotalCount,
          viewDrawingPreViewToolsLayout, viewDrawingPreviewPixelCustomImg,
          viewDrawingPreviewPixelSize, viewDrawingQRCodeIcon, viewDrawingRootLayout,
          viewDrawingScrollView, viewDrawingShowColor, viewDrawingShowColorIcon,
          viewDrawingShowConsumables, viewDrawingShowConsumablesIcon, viewDrawingShowCount,
          viewDrawingShowCountIcon, viewDrawingShowGrid, viewDrawingShowGridIcon,
          viewDrawingShowLabel, viewDrawingShowLabelIcon, viewDrawingShowLayout, viewDrawingShowLine,
          viewDrawingShowLineIcon, viewDrawingShowSize, viewDrawingShowSizeIcon,
          viewDrawingSwitchIcon, viewDrawingTitle, viewDrawingWaterBottomLayout,
          viewDrawingWaterTopLayout, viewDrawingWatermarkRootLayout, viewDrawingWatermarkView);
    }
    // Reached only through a break, so id names the first missing view. getResourceName turns it
    // into package:type/entry form. Example: if only viewDrawingShowGrid is absent, the 32 lookups
    // before it pass, id becomes R.id.viewDrawingShowGrid, the null check breaks out, and the name
    // ends in id/viewDrawingShowGrid.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding. The
    // exception type is NullPointerException, so a caller must catch that type to recover from a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
