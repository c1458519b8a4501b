/*
 * Holds typed references to the views of the color-optimization layout, so callers find each one
 * once instead of calling findViewById repeatedly. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor. bind checks every view except
 * ivColorOptimizationClose and throws NullPointerException naming the first ID it cannot find. It
 * also casts the root to ConstraintLayout. Every field is final, so a binding always reflects the
 * views it was built with.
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

/**
 * Instances can only be created through inflate or bind, so any binding a caller holds has already
 * passed the required-view checks.
 */
public final class LayoutColorOptimizationViewBinding implements ViewBinding {
  /**
   * This is the same view object passed to bind, cast to ConstraintLayout, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clColorOptimizationContentLayout;

  @NonNull
  public final ConstraintLayout clColorOptimizationMergeLayout;

  @NonNull
  public final ConstraintLayout clColorOptimizationOriginLayout;

  /**
   * This is the only field whose annotation allows null, because bind stores the lookup result
   * without checking it; callers must null-check it before use.
   */
  @Nullable
  public final AppCompatImageView ivColorOptimizationClose;

  @NonNull
  public final AppCompatImageView ivColorOptimizationMergeImg;

  @NonNull
  public final AppCompatImageView ivColorOptimizationOriginImg;

  @NonNull
  public final AppCompatTextView tvColorOptimizationCancel;

  @NonNull
  public final AppCompatTextView tvColorOptimizationFinish;

  @NonNull
  public final AppCompatTextView tvColorOptimizationHint;

  @NonNull
  public final AppCompatTextView tvColorOptimizationMergeContent;

  @NonNull
  public final AppCompatTextView tvColorOptimizationMergeTitle;

  @NonNull
  public final AppCompatTextView tvColorOptimizationOriginContent;

  @NonNull
  public final AppCompatTextView tvColorOptimizationOriginTitle;

  @NonNull
  public final AppCompatTextView tvColorOptimizationTitle;

  @NonNull
  public final View viewColorOptimizationHintBg;

  @NonNull
  public final View viewColorOptimizationLine;

  /**
   * The constructor only assigns fields; bind has already checked every NonNull argument, which is
   * why it does no checks of its own.
   */
  private LayoutColorOptimizationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clColorOptimizationContentLayout,
      @NonNull ConstraintLayout clColorOptimizationMergeLayout,
      @NonNull ConstraintLayout clColorOptimizationOriginLayout,
      @Nullable AppCompatImageView ivColorOptimizationClose,
      @NonNull AppCompatImageView ivColorOptimizationMergeImg,
      @NonNull AppCompatImageView ivColorOptimizationOriginImg,
      @NonNull AppCompatTextView tvColorOptimizationCancel,
      @NonNull AppCompatTextView tvColorOptimizationFinish,
      @NonNull AppCompatTextView tvColorOptimizationHint,
      @NonNull AppCompatTextView tvColorOptimizationMergeContent,
      @NonNull AppCompatTextView tvColorOptimizationMergeTitle,
      @NonNull AppCompatTextView tvColorOptimizationOriginContent,
      @NonNull AppCompatTextView tvColorOptimizationOriginTitle,
      @NonNull AppCompatTextView tvColorOptimizationTitle,
      @NonNull View viewColorOptimizationHintBg, @NonNull View viewColorOptimizationLine) {
    this.rootView = rootView;
    this.clColorOptimizationContentLayout = clColorOptimizationContentLayout;
    this.clColorOptimizationMergeLayout = clColorOptimizationMergeLayout;
    this.clColorOptimizationOriginLayout = clColorOptimizationOriginLayout;
    this.ivColorOptimizationClose = ivColorOptimizationClose;
    this.ivColorOptimizationMergeImg = ivColorOptimizationMergeImg;
    this.ivColorOptimizationOriginImg = ivColorOptimizationOriginImg;
    this.tvColorOptimizationCancel = tvColorOptimizationCancel;
    this.tvColorOptimizationFinish = tvColorOptimizationFinish;
    this.tvColorOptimizationHint = tvColorOptimizationHint;
    this.tvColorOptimizationMergeContent = tvColorOptimizationMergeContent;
    this.tvColorOptimizationMergeTitle = tvColorOptimizationMergeTitle;
    this.tvColorOptimizationOriginContent = tvColorOptimizationOriginContent;
    this.tvColorOptimizationOriginTitle = tvColorOptimizationOriginTitle;
    this.tvColorOptimizationTitle = tvColorOptimizationTitle;
    this.viewColorOptimizationHintBg = viewColorOptimizationHintBg;
    this.viewColorOptimizationLine = viewColorOptimizationLine;
  }

  /**
   * For a binding made by inflate, this returns the newly inflated view rather than any parent it
   * was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no LayoutParams for the root, so the root's layout
   * attributes take effect only once a caller adds it to a parent.
   */
  @NonNull
  public static LayoutColorOptimizationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToParent false, so LayoutParams are built for
   * that parent type without attaching. attachToParent true with a null parent fails at addView
   * with NullPointerException.
   */
  @NonNull
  public static LayoutColorOptimizationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_color_optimization_view, parent, false);
    if (attachToParent) {
      // The view is added here instead of asking the inflater to attach it, because an attaching
      // inflate returns the parent, and bind needs the inflated root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a root inflated elsewhere, as long as it holds these IDs. Lookups run in
   * field order, and id always holds the ID tried last. For example, if the content layout is
   * found but R.id.clColorOptimizationMergeLayout is not, the break leaves id equal to that ID,
   * and the error names it.
   */
  @NonNull
  public static LayoutColorOptimizationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this labelled block to the throw below it; the only normal
    // way out is the return at the end.
    missingId: {
      id = R.id.clColorOptimizationContentLayout;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // If a view with this ID has another class, the assignment throws ClassCastException
      // instead.
      ConstraintLayout clColorOptimizationContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorOptimizationContentLayout == null) {
        break missingId;
      }

      id = R.id.clColorOptimizationMergeLayout;
      ConstraintLayout clColorOptimizationMergeLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorOptimizationMergeLayout == null) {
        break missingId;
      }

      id = R.id.clColorOptimizationOriginLayout;
      ConstraintLayout clColorOptimizationOriginLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorOptimizationOriginLayout == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.ivColorOptimizationClose;
      // A null result is kept here and passed to the constructor unchanged. The next assignment
      // overwrites id, so a later failure reports its own ID, not this one.
      AppCompatImageView ivColorOptimizationClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivColorOptimizationMergeImg;
      AppCompatImageView ivColorOptimizationMergeImg = ViewBindings.findChildViewById(rootView, id);
      if (ivColorOptimizationMergeImg == null) {
        break missingId;
      }

      id = R.id.ivColorOptimizationOriginImg;
      AppCompatImageView ivColorOptimizationOriginImg = ViewBindings.findChildViewById(rootView, id);
      if (ivColorOptimizationOriginImg == null) {
        break missingId;
      }

      id = R.id.tvColorOptimizationCancel;
      AppCompatTextView tvColorOptimizationCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvColorOptimizationCancel == null) {
        break missingId;
      }

      id = R.id.tvColorOptimizationFinish;
      AppCompatTextView tvColorOptimizationFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvColorOptimizationFinish == null) {
        break missingId;
      }

      id = R.id.tvColorOptimizationHint;
      AppCompatTextView tvColorOptimizationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvColorOptimizationHint == null) {
        break missingId;
      }

      id = R.id.tvColorOptimizationMergeContent;
      AppCompatTextView tvColorOptimizationMergeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvColorOptimizationMergeContent == null) {
        break missingId;
      }

      id = R.id.tvColorOptimizationMergeTitle;
      AppCompatTextView tvColorOptimizationMergeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorOptimizationMergeTitle == null) {
        break missingId;
      }

      id = R.id.tvColorOptimizationOriginContent;
      AppCompatTextView tvColorOptimizationOriginContent = ViewBindings.findChildViewById(rootView, id);
      if (tvColorOptimizationOriginContent == null) {
        break missingId;
      }

      id = R.id.tvColorOptimizationOriginTitle;
      AppCompatTextView tvColorOptimizationOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorOptimizationOriginTitle == null) {
        break missingId;
      }

      id = R.id.tvColorOptimizationTitle;
      AppCompatTextView tvColorOptimizationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorOptimizationTitle == null) {
        break missingId;
      }

      id = R.id.viewColorOptimizationHintBg;
      View viewColorOptimizationHintBg = ViewBindings.findChildViewById(rootView, id);
      if (viewColorOptimizationHintBg == null) {
        break missingId;
      }

      id = R.id.viewColorOptimizationLine;
      View viewColorOptimizationLine = ViewBindings.findChildViewById(rootView, id);
      if (viewColorOptimizationLine == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even after
      // every child lookup has succeeded.
      return new LayoutColorOptimizationViewBinding((ConstraintLayout) rootView,
          clColorOptimizationContentLayout, clColorOptimizationMergeLayout,
          clColorOptimizationOriginLayout, ivColorOptimizationClose, ivColorOptimizationMergeImg,
          ivColorOptimizationOriginImg, tvColorOptimizationCancel, tvColorOptimizationFinish,
          tvColorOptimizationHint, tvColorOptimizationMergeContent, tvColorOptimizationMergeTitle,
          tvColorOptimizationOriginContent, tvColorOptimizationOriginTitle,
          tvColorOptimizationTitle, viewColorOptimizationHintBg, viewColorOptimizationLine);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
