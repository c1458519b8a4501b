/*
 * Exposes the views of the color_canvas_size_layout resource as typed, final fields so callers can
 * reach them without repeated id lookups. The two inflate methods build the view tree with a
 * LayoutInflater, optionally add it to a parent, and hand it to bind. bind looks up every view by
 * id under the root and passes the results to the private constructor. If any required id is
 * absent, bind throws a NullPointerException that names that resource, so no instance ever holds a
 * null in a field marked non-null. Instances hold only the view references fixed at construction
 * and have no other state.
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
 * Implements ViewBinding so getRoot returns the top of the tree. The constructor is private, so
 * bind is the only way to obtain an instance, and every inflate call goes through it.
 */
public final class ColorCanvasSizeLayoutBinding implements ViewBinding {
  /**
   * Holds the object passed to bind, cast to ConstraintLayout. clCanvasSizeRootLayout refers to
   * the very same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView canvasCustomIncreaseIcon;

  @NonNull
  public final AppCompatImageView canvasCustomReduceIcon;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id. Code that needs subclass
   * methods must cast it itself.
   */
  @NonNull
  public final View canvasCustomSizeToolsLayout;

  @NonNull
  public final AppCompatTextView canvasCustomSizeTv;

  @NonNull
  public final AppCompatTextView canvasLevel;

  /**
   * The six canvasNormal text views and their LinearLayout container are all required. bind fails
   * if the layout lacks any one of them.
   */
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
   * This is the root view itself, not a child found by id. It is the same reference getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clCanvasSizeRootLayout;

  @NonNull
  public final ConstraintLayout clMaxPreviewLayout;

  @NonNull
  public final ConstraintLayout clMediumPreviewLayout;

  @NonNull
  public final ConstraintLayout clMinPreviewLayout;

  @NonNull
  public final ConstraintLayout clOriginLayout;

  @NonNull
  public final ConstraintLayout clPreviewLayout;

  /**
   * May be null when the inflated layout has no view with this id. bind does not fail in that
   * case, so callers must check for null before use.
   */
  @Nullable
  public final View dialogColorCardLineView;

  /**
   * Nullable for the same reason as dialogColorCardLineView. Code that sets a click listener on it
   * must check for null first.
   */
  @Nullable
  public final AppCompatImageView ivCanvasSizeClose;

  /**
   * The four preview groups each pair an image view with a text view and a ConstraintLayout
   * container. All twelve of these views are required by bind.
   */
  @NonNull
  public final AppCompatImageView ivMaxPreview;

  @NonNull
  public final AppCompatImageView ivMediumPreview;

  @NonNull
  public final AppCompatImageView ivMinPreview;

  @NonNull
  public final AppCompatImageView ivOriginPreview;

  @NonNull
  public final AppCompatTextView tvMaxPreview;

  @NonNull
  public final AppCompatTextView tvMediumPreview;

  @NonNull
  public final AppCompatTextView tvMinPreview;

  @NonNull
  public final AppCompatTextView tvOriginPreview;

  /**
   * Stores the references exactly as given, with no checks. The nullability annotations are not
   * enforced at runtime, so the non-null guarantee rests entirely on bind.
   */
  private ColorCanvasSizeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView canvasCustomIncreaseIcon,
      @NonNull AppCompatImageView canvasCustomReduceIcon,
      @NonNull View canvasCustomSizeToolsLayout, @NonNull AppCompatTextView canvasCustomSizeTv,
      @NonNull AppCompatTextView canvasLevel, @NonNull AppCompatTextView canvasNormal104Size,
      @NonNull AppCompatTextView canvasNormal156Size,
      @NonNull AppCompatTextView canvasNormal32Size,
      @NonNull AppCompatTextView canvasNormal52Size, @NonNull AppCompatTextView canvasNormal78Size,
      @NonNull AppCompatTextView canvasNormalMaxSize,
      @NonNull LinearLayout canvasNormalSizeLayout, @NonNull AppCompatTextView canvasSizeCancelTv,
      @NonNull AppCompatTextView canvasSizeFinishTv, @NonNull AppCompatTextView canvasSizeHintTv,
      @NonNull AppCompatTextView canvasSizeTitleTv, @NonNull AppCompatTextView canvasTitleCustomSize,
      @NonNull AppCompatTextView canvasTitleNormalSize, @NonNull AppCompatTextView canvasTitleTv,
      @NonNull ConstraintLayout clCanvasSizeContentLayout,
      @NonNull ConstraintLayout clCanvasSizeRootLayout,
      @NonNull ConstraintLayout clMaxPreviewLayout,
      @NonNull ConstraintLayout clMediumPreviewLayout,
      @NonNull ConstraintLayout clMinPreviewLayout, @NonNull ConstraintLayout clOriginLayout,
      @NonNull ConstraintLayout clPreviewLayout, @Nullable View dialogColorCardLineView,
      @Nullable AppCompatImageView ivCanvasSizeClose, @NonNull AppCompatImageView ivMaxPreview,
      @NonNull AppCompatImageView ivMediumPreview, @NonNull AppCompatImageView ivMinPreview,
      @NonNull AppCompatImageView ivOriginPreview,
      @NonNull AppCompatTextView tvMaxPreview, @NonNull AppCompatTextView tvMediumPreview,
      @NonNull AppCompatTextView tvMinPreview, @NonNull AppCompatTextView tvOriginPreview) {
    // A plain field copy for every argument. An argument passed in the wrong order would still
    // compile wherever the types match, so the order must mirror the parameter list.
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
    this.clMaxPreviewLayout = clMaxPreviewLayout;
    this.clMediumPreviewLayout = clMediumPreviewLayout;
    this.clMinPreviewLayout = clMinPreviewLayout;
    this.clOriginLayout = clOriginLayout;
    this.clPreviewLayout = clPreviewLayout;
    this.dialogColorCardLineView = dialogColorCardLineView;
    this.ivCanvasSizeClose = ivCanvasSizeClose;
    this.ivMaxPreview = ivMaxPreview;
    this.ivMediumPreview = ivMediumPreview;
    this.ivMinPreview = ivMinPreview;
    this.ivOriginPreview = ivOriginPreview;
    this.tvMaxPreview = tvMaxPreview;
    this.tvMediumPreview = tvMediumPreview;
    this.tvMinPreview = tvMinPreview;
    this.tvOriginPreview = tvOriginPreview;
  }

  /**
   * Returns the stored root, which is the view to add to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach flag. The root's XML layout parameters are therefore not
   * resolved against any parent container.
   */
  @NonNull
  public static ColorCanvasSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null. Otherwise parent.addView
   * throws a NullPointerException after the tree has been inflated.
   */
  @NonNull
  public static ColorCanvasSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so LayoutInflater returns the inflated root rather
    // than the parent. The parent is still passed so it can supply the layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.color_canvas_size_layout, parent, false);
    // Attaching happens before bind runs. If bind then throws, the root stays added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and validation happen in bind, so both inflate overloads share its failure
    // behaviour.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere. rootView must be a ConstraintLayout that
   * contains every required id; otherwise the cast at the root step fails with a
   * ClassCastException, unless an earlier lookup has already failed.
   */
  @NonNull
  public static ColorCanvasSizeLayoutBinding bind(@NonNull View rootView) {
    // Holds the most recently requested required id. It is declared outside the labeled block so
    // the error path after the block can read which lookup failed.
    int id;
    // Any break leaves the block and falls through to the throw below. The return inside is
    // reached only when no required lookup returned null.
    missingId: {
      // Each required lookup assigns id before searching. The reported view is therefore the first
      // missing one in this sequence: for example, if both canvasLevel and tvMinPreview are
      // absent, only canvasLevel is named.
      id = R.id.canvasCustomIncreaseIcon;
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

      // The root is cast directly instead of looked up, because findChildViewById searches only
      // the children of rootView and would not match the root itself.
      ConstraintLayout clCanvasSizeRootLayout = (ConstraintLayout) rootView;

      id = R.id.clMaxPreviewLayout;
      ConstraintLayout clMaxPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMaxPreviewLayout == null) {
        break missingId;
      }

      id = R.id.clMediumPreviewLayout;
      ConstraintLayout clMediumPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMediumPreviewLayout == null) {
        break missingId;
      }

      id = R.id.clMinPreviewLayout;
      ConstraintLayout clMinPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMinPreviewLayout == null) {
        break missingId;
      }

      id = R.id.clOriginLayout;
      ConstraintLayout clOriginLayout = ViewBindings.findChildViewById(rootView, id);
      if (clOriginLayout == null) {
        break missingId;
      }

      id = R.id.clPreviewLayout;
      ConstraintLayout clPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewLayout == null) {
        break missingId;
      }

      // Optional views: present only in some layout variants
      View dialogColorCardLineView = ViewBindings.findChildViewById(rootView,
          R.id.dialogColorCardLineView);
      // Neither optional lookup assigns id, so id still holds R.id.clPreviewLayout here. No break
      // happens before id is reassigned for ivMaxPreview, so the stale value is never reported.
      AppCompatImageView ivCanvasSizeClose = ViewBindings.findChildViewById(rootView,
          R.id.ivCanvasSizeClose);

      // The remaining lookups return to the required pattern: assign id, search, break on null.
      id = R.id.ivMaxPreview;
      AppCompatImageView ivMaxPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMaxPreview == null) {
        break missingId;
      }

      id = R.id.ivMediumPreview;
      AppCompatImageView ivMediumPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMediumPreview == null) {
        break missingId;
      }

      id = R.id.ivMinPreview;
      AppCompatImageView ivMinPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMinPreview == null) {
        break missingId;
      }

      id = R.id.ivOriginPreview;
      AppCompatImageView ivOriginPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginPreview == null) {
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

      // Reached only when every required view was found. rootView is cast again here and is the
      // same object as clCanvasSizeRootLayout.
      return new ColorCanvasSizeLayoutBinding((ConstraintLayout) rootView,
          canvasCustomIncreaseIcon, canvasCustomReduceIcon, canvasCustomSizeToolsLayout,
          canvasCustomSizeTv, canvasLevel, canvasNormal104Size, canvasNormal156Size,
          canvasNormal32Size, canvasNormal52Size, canvasNormal78Size, canvasNormalMaxSize,
          canvasNormalSizeLayout, canvasSizeCancelTv, canvasSizeFinishTv, canvasSizeHintTv,
          canvasSizeTitleTv, canvasTitleCustomSize, canvasTitleNormalSize, canvasTitleTv,
          clCanvasSizeContentLayout, clCanvasSizeRootLayout, clMaxPreviewLayout,
          clMediumPreviewLayout, clMinPreviewLayout, clOriginLayout, clPreviewLayout,
          dialogColorCardLineView, ivCanvasSizeClose, ivMaxPreview, ivMediumPreview, ivMinPreview,
          ivOriginPreview, tvMaxPreview, tvMediumPreview, tvMinPreview, tvOriginPreview);
    }
    // The resource name has the form package:type/entry, for example
    // "com.obtetro.velravia.marker.android:id/canvasLevel".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException even though nothing was dereferenced, so
    // callers that want to catch it must catch that type. For example, a missing tvMaxPreview
    // produces a message ending in id/tvMaxPreview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
