/*
 * Holds typed references to the views of the canvas-size layout, so callers can reach its icons,
 * size labels, buttons and preview texts without repeated lookups. Both inflate overloads build
 * the view tree from R.layout.layout_view_canvas_size and hand its root to bind, which is the only
 * path that creates an instance. bind resolves each required id under the root in a fixed order.
 * It then either passes all of them to the private constructor or throws, naming the first id it
 * could not find. Every field is final and set once.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

/**
 * Implements ViewBinding so code written against that interface can get the top view through
 * getRoot without knowing this concrete type.
 */
public final class LayoutViewCanvasSizeBinding implements ViewBinding {
  /**
   * Returned only through getRoot; it is the same object as clCanvasSizeRootLayout, because bind
   * casts the root into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView canvasCustomIncreaseIcon;

  @NonNull
  public final AppCompatImageView canvasCustomReduceIcon;

  /**
   * Declared as a plain View, so bind accepts any view class at this id. The typed fields instead
   * throw ClassCastException at their assignment in bind if the layout holds a different class
   * there.
   */
  @NonNull
  public final View canvasCustomSizeToolsLayout;

  @NonNull
  public final AppCompatTextView canvasCustomSizeTv;

  @NonNull
  public final AppCompatTextView canvasLevel;

  @NonNull
  public final AppCompatTextView canvasNormal104Size;

  @NonNull
  public final AppCompatTextView canvasNormal156Size;

  @NonNull
  public final AppCompatTextView canvasNormal32Size;

  @NonNull
  public final AppCompatTextView canvasNormal52Size;

  @NonNull
  public final AppCompatTextView canvasNormal78Size;

  @NonNull
  public final AppCompatTextView canvasNormalMaxSize;

  @NonNull
  public final LinearLayout canvasNormalSizeLayout;

  @NonNull
  public final AppCompatTextView canvasSizeCancelTv;

  @NonNull
  public final AppCompatTextView canvasSizeFinishTv;

  @NonNull
  public final AppCompatTextView canvasSizeHintTv;

  @NonNull
  public final AppCompatTextView canvasSizeTitleTv;

  @NonNull
  public final AppCompatTextView canvasTitleCustomSize;

  @NonNull
  public final AppCompatTextView canvasTitleNormalSize;

  @NonNull
  public final AppCompatTextView canvasTitleTv;

  @NonNull
  public final ConstraintLayout clCanvasSizeContentLayout;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it refers to the same
   * view as getRoot.
   */
  @NonNull
  public final ConstraintLayout clCanvasSizeRootLayout;

  @NonNull
  public final ConstraintLayout clPreviewLayout;

  /**
   * Typed as plain View like canvasCustomSizeToolsLayout, so bind makes no class check on it.
   */
  @NonNull
  public final View dialogColorCardLineView;

  @NonNull
  public final AppCompatTextView tvMaxPreview;

  @NonNull
  public final AppCompatTextView tvMediumPreview;

  @NonNull
  public final AppCompatTextView tvMinPreview;

  @NonNull
  public final AppCompatTextView tvOriginPreview;

  private LayoutViewCanvasSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView canvasCustomIncreaseIcon,
      @NonNull AppCompatImageView canvasCustomReduceIcon,
      @NonNull View canvasCustomSizeToolsLayout, @NonNull AppCompatTextView canvasCustomSizeTv,
      @NonNull AppCompatTextView canvasLevel, @NonNull AppCompatTextView canvasNormal104Size,
      @NonNull AppCompatTextView canvasNormal156Size, @NonNull AppCompatTextView canvasNormal32Size,
      @NonNull AppCompatTextView canvasNormal52Size, @NonNull AppCompatTextView canvasNormal78Size,
      @NonNull AppCompatTextView canvasNormalMaxSize,
      @NonNull LinearLayout canvasNormalSizeLayout, @NonNull AppCompatTextView canvasSizeCancelTv,
      @NonNull AppCompatTextView canvasSizeFinishTv, @NonNull AppCompatTextView canvasSizeHintTv,
      @NonNull AppCompatTextView canvasSizeTitleTv,
      @NonNull AppCompatTextView canvasTitleCustomSize,
      @NonNull AppCompatTextView canvasTitleNormalSize, @NonNull AppCompatTextView canvasTitleTv,
      @NonNull ConstraintLayout clCanvasSizeContentLayout,
      @NonNull ConstraintLayout clCanvasSizeRootLayout, @NonNull ConstraintLayout clPreviewLayout,
      @NonNull View dialogColorCardLineView, @NonNull AppCompatTextView tvMaxPreview,
      @NonNull AppCompatTextView tvMediumPreview, @NonNull AppCompatTextView tvMinPreview,
      @NonNull AppCompatTextView tvOriginPreview) {
    this.rootView = rootView;
    this.canvasCustomIncreaseIcon = canvasCustomIncreaseIcon;
    this.canvasCustomReduceIcon = canvasCustomReduceIcon;
    this.canvasCustomSizeToolsLayout = canvasCustomSizeToolsLayout;
    this.canvasCustomSizeTv = canvasCustomSizeTv;
    this.canvasLevel = canvasLevel;
    this.canvasNormal104Size = canvasNormal104Size;
    this.canvasNormal156Size = canvasNormal156Size;
    this.canvasNormal32Size = canvasNormal32Size;
    this.canvasNormal52Size = canvasNormal52Size;
    this.canvasNormal78Size = canvasNormal78Size;
    this.canvasNormalMaxSize = canvasNormalMaxSize;
    this.canvasNormalSizeLayout = canvasNormalSizeLayout;
    this.canvasSizeCancelTv = canvasSizeCancelTv;
    this.canvasSizeFinishTv = canvasSizeFinishTv;
    this.canvasSizeHintTv = canvasSizeHintTv;
    this.canvasSizeTitleTv = canvasSizeTitleTv;
    this.canvasTitleCustomSize = canvasTitleCustomSize;
    this.canvasTitleNormalSize = canvasTitleNormalSize;
    this.canvasTitleTv = canvasTitleTv;
    this.clCanvasSizeContentLayout = clCanvasSizeContentLayout;
    this.clCanvasSizeRootLayout = clCanvasSizeRootLayout;
    this.clPreviewLayout = clPreviewLayout;
    this.dialogColorCardLineView = dialogColorCardLineView;
    this.tvMaxPreview = tvMaxPreview;
    this.tvMediumPreview = tvMediumPreview;
    this.tvMinPreview = tvMinPreview;
    this.tvOriginPreview = tvOriginPreview;
  }

  /**
   * Returns the inflated layout's own root, not any parent passed to inflate, even when
   * attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root gets no layout params from a parent and stays
   * detached; the caller must add it to a container itself.
   */
  @NonNull
  public static LayoutViewCanvasSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and adds the view afterwards by hand. Asked to attach,
   * LayoutInflater.inflate returns the parent rather than the new view, and bind needs the
   * layout's own root. A non-null parent still supplies layout params for the root.
   */
  @NonNull
  public static LayoutViewCanvasSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_view_canvas_size, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since it is dereferenced
    // here. The view is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view, as long as its root is a ConstraintLayout and every listed
   * id exists below it.
   */
  @NonNull
  public static LayoutViewCanvasSizeBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id whose lookup
    // failed, for the error message.
    int id;
    // The labeled block serves as a forward jump: each failed lookup breaks out, skipping the
    // return and falling through to the throw. Checks run in field order, so the first missing id
    // wins. If both canvasLevel and tvMinPreview were absent, only canvasLevel's resource name
    // would be reported.
    missingId: {
      id = R.id.canvasCustomIncreaseIcon;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // nothing matches, which the check below turns into a break.
      AppCompatImageView canvasCustomIncreaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (canvasCustomIncreaseIcon == null) {
        break missingId;
      }

      id = R.id.canvasCustomReduceIcon;
      AppCompatImageView canvasCustomReduceIcon = ViewBindings.findChildViewById(rootView, id);
      if (canvasCustomReduceIcon == null) {
        break missingId;
      }

      id = R.id.canvasCustomSizeToolsLayout;
      View canvasCustomSizeToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (canvasCustomSizeToolsLayout == null) {
        break missingId;
      }

      id = R.id.canvasCustomSizeTv;
      AppCompatTextView canvasCustomSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (canvasCustomSizeTv == null) {
        break missingId;
      }

      id = R.id.canvasLevel;
      AppCompatTextView canvasLevel = ViewBindings.findChildViewById(rootView, id);
      if (canvasLevel == null) {
        break missingId;
      }

      id = R.id.canvasNormal104Size;
      AppCompatTextView canvasNormal104Size = ViewBindings.findChildViewById(rootView, id);
      if (canvasNormal104Size == null) {
        break missingId;
      }

      id = R.id.canvasNormal156Size;
      AppCompatTextView canvasNormal156Size = ViewBindings.findChildViewById(rootView, id);
      if (canvasNormal156Size == null) {
        break missingId;
      }

      id = R.id.canvasNormal32Size;
      AppCompatTextView canvasNormal32Size = ViewBindings.findChildViewById(rootView, id);
      if (canvasNormal32Size == null) {
        break missingId;
      }

      id = R.id.canvasNormal52Size;
      AppCompatTextView canvasNormal52Size = ViewBindings.findChildViewById(rootView, id);
      if (canvasNormal52Size == null) {
        break missingId;
      }

      id = R.id.canvasNormal78Size;
      AppCompatTextView canvasNormal78Size = ViewBindings.findChildViewById(rootView, id);
      if (canvasNormal78Size == null) {
        break missingId;
      }

      id = R.id.canvasNormalMaxSize;
      AppCompatTextView canvasNormalMaxSize = ViewBindings.findChildViewById(rootView, id);
      if (canvasNormalMaxSize == null) {
        break missingId;
      }

      id = R.id.canvasNormalSizeLayout;
      LinearLayout canvasNormalSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (canvasNormalSizeLayout == null) {
        break missingId;
      }

      id = R.id.canvasSizeCancelTv;
      AppCompatTextView canvasSizeCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (canvasSizeCancelTv == null) {
        break missingId;
      }

      id = R.id.canvasSizeFinishTv;
      AppCompatTextView canvasSizeFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (canvasSizeFinishTv == null) {
        break missingId;
      }

      id = R.id.canvasSizeHintTv;
      AppCompatTextView canvasSizeHintTv = ViewBindings.findChildViewById(rootView, id);
      if (canvasSizeHintTv == null) {
        break missingId;
      }

      id = R.id.canvasSizeTitleTv;
      AppCompatTextView canvasSizeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (canvasSizeTitleTv == null) {
        break missingId;
      }

      id = R.id.canvasTitleCustomSize;
      AppCompatTextView canvasTitleCustomSize = ViewBindings.findChildViewById(rootView, id);
      if (canvasTitleCustomSize == null) {
        break missingId;
      }

      id = R.id.canvasTitleNormalSize;
      AppCompatTextView canvasTitleNormalSize = ViewBindings.findChildViewById(rootView, id);
      if (canvasTitleNormalSize == null) {
        break missingId;
      }

      id = R.id.canvasTitleTv;
      AppCompatTextView canvasTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (canvasTitleTv == null) {
        break missingId;
      }

      id = R.id.clCanvasSizeContentLayout;
      ConstraintLayout clCanvasSizeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clCanvasSizeContentLayout == null) {
        break missingId;
      }

      // No lookup is needed here: the root itself is the view for this field, so it cannot be
      // missing. The cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout, before the remaining lookups run.
      ConstraintLayout clCanvasSizeRootLayout = (ConstraintLayout) rootView;

      id = R.id.clPreviewLayout;
      ConstraintLayout clPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewLayout == null) {
        break missingId;
      }

      id = R.id.dialogColorCardLineView;
      View dialogColorCardLineView = ViewBindings.findChildViewById(rootView, id);
      if (dialogColorCardLineView == null) {
        break missingId;
      }

      id = R.id.tvMaxPreview;
      AppCompatTextView tvMaxPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPreview == null) {
        break missingId;
      }

      id = R.id.tvMediumPreview;
      AppCompatTextView tvMediumPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvMediumPreview == null) {
        break missingId;
      }

      id = R.id.tvMinPreview;
      AppCompatTextView tvMinPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPreview == null) {
        break missingId;
      }

      id = R.id.tvOriginPreview;
      AppCompatTextView tvOriginPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPreview == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and clCanvasSizeRootLayout
      // end up as one object.
      return new LayoutViewCanvasSizeBinding((ConstraintLayout) rootView, canvasCustomIncreaseIcon,
          canvasCustomReduceIcon, canvasCustomSizeToolsLayout, canvasCustomSizeTv, canvasLevel,
          canvasNormal104Size, canvasNormal156Size, canvasNormal32Size, canvasNormal52Size,
          canvasNormal78Size, canvasNormalMaxSize, canvasNormalSizeLayout, canvasSizeCancelTv,
          canvasSizeFinishTv, canvasSizeHintTv, canvasSizeTitleTv, canvasTitleCustomSize,
          canvasTitleNormalSize, canvasTitleTv, clCanvasSizeContentLayout, clCanvasSizeRootLayout,
          clPreviewLayout, dialogColorCardLineView, tvMaxPreview, tvMediumPreview, tvMinPreview,
          tvOriginPreview);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, package:type/entry, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
