/*
 * Binds the work-details screen layout, holding typed references to its root and its nine required
 * child views. The two inflate overloads inflate the layout resource and hand the root to bind,
 * and a caller may also call bind directly. bind resolves the children one by one in a fixed order
 * and stops at the first id that is not found. It throws with that id's resource name, so a
 * binding either exists with every view present or is not created at all.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundEditText;
import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

public final class ActivityWorkDetailsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and typed as ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field below is final and non-null, and is assigned once by the private constructor.
   */
  @NonNull
  public final ConstraintLayout clWorkDetailsInputContainer;

  /**
   * Typed as RoundEditText, so the view with this id must be that class or a subclass, or the
   * lookup's implicit cast fails.
   */
  @NonNull
  public final RoundEditText etWorkDetailsInputContent;

  @NonNull
  public final FrameLayout flWorkDetailsFrame;

  @NonNull
  public final FrameLayout flWorkDetailsInputActionBar;

  @NonNull
  public final FrameLayout fmWorkDetailsContentLayout;

  @NonNull
  public final AppCompatImageView ivWorkDetailsInputAddImg;

  @NonNull
  public final RecyclerView rvWorkDetailsInputImgList;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final RoundTextView tvWorkDetailsInputSendAction;

  /**
   * Only bind calls this constructor, and only after every argument has been checked against null.
   */
  private ActivityWorkDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWorkDetailsInputContainer,
      @NonNull RoundEditText etWorkDetailsInputContent, @NonNull FrameLayout flWorkDetailsFrame,
      @NonNull FrameLayout flWorkDetailsInputActionBar,
      @NonNull FrameLayout fmWorkDetailsContentLayout,
      @NonNull AppCompatImageView ivWorkDetailsInputAddImg,
      @NonNull RecyclerView rvWorkDetailsInputImgList, @NonNull AppCompatTextView tvEmpty,
      @NonNull RoundTextView tvWorkDetailsInputSendAction) {
    this.rootView = rootView;
    this.clWorkDetailsInputContainer = clWorkDetailsInputContainer;
    this.etWorkDetailsInputContent = etWorkDetailsInputContent;
    this.flWorkDetailsFrame = flWorkDetailsFrame;
    this.flWorkDetailsInputActionBar = flWorkDetailsInputActionBar;
    this.fmWorkDetailsContentLayout = fmWorkDetailsContentLayout;
    this.ivWorkDetailsInputAddImg = ivWorkDetailsInputAddImg;
    this.rvWorkDetailsInputImgList = rvWorkDetailsInputImgList;
    this.tvEmpty = tvEmpty;
    this.tvWorkDetailsInputSendAction = tvWorkDetailsInputSendAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form that inflates without a parent; the null parent is safe here because
   * attachToParent is false.
   */
  @NonNull
  public static ActivityWorkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false whatever the flag says, so the returned view is the layout
    // root itself and can go straight to bind.
    View root = inflater.inflate(R.layout.activity_work_details, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so a break leaves id pointing at the exact view that was
    // missing.
    missingId: {
      id = R.id.clWorkDetailsInputContainer;
      ConstraintLayout clWorkDetailsInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clWorkDetailsInputContainer == null) {
        break missingId;
      }

      id = R.id.etWorkDetailsInputContent;
      RoundEditText etWorkDetailsInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etWorkDetailsInputContent == null) {
        break missingId;
      }

      id = R.id.flWorkDetailsFrame;
      FrameLayout flWorkDetailsFrame = ViewBindings.findChildViewById(rootView, id);
      if (flWorkDetailsFrame == null) {
        break missingId;
      }

      id = R.id.flWorkDetailsInputActionBar;
      FrameLayout flWorkDetailsInputActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flWorkDetailsInputActionBar == null) {
        break missingId;
      }

      id = R.id.fmWorkDetailsContentLayout;
      FrameLayout fmWorkDetailsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fmWorkDetailsContentLayout == null) {
        break missingId;
      }

      id = R.id.ivWorkDetailsInputAddImg;
      AppCompatImageView ivWorkDetailsInputAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkDetailsInputAddImg == null) {
        break missingId;
      }

      // Example: if the first six views are found but rvWorkDetailsInputImgList is not, the break
      // exits with id equal to R.id.rvWorkDetailsInputImgList. tvEmpty and
      // tvWorkDetailsInputSendAction are never looked up.
      id = R.id.rvWorkDetailsInputImgList;
      RecyclerView rvWorkDetailsInputImgList = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkDetailsInputImgList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvWorkDetailsInputSendAction;
      RoundTextView tvWorkDetailsInputSendAction = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDetailsInputSendAction == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivityWorkDetailsBinding((ConstraintLayout) rootView, clWorkDetailsInputContainer,
          etWorkDetailsInputContent, flWorkDetailsFrame, flWorkDetailsInputActionBar,
          fmWorkDetailsContentLayout, ivWorkDetailsInputAddImg, rvWorkDetailsInputImgList, tvEmpty,
          tvWorkDetailsInputSendAction);
    }
    // Converts the numeric id into its readable package:id/name form so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
