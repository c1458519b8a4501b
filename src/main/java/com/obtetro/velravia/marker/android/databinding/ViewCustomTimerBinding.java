/*
 * Binds the timer layout: inflate builds R.layout.view_custom_timer, optionally adds it to a
 * parent, and passes the root to bind. bind looks up thirteen child views by id in a fixed order:
 * three ConstraintLayout sections, five image icons, four text views and one plain View. It then
 * hands them, with the ConstraintLayout root, to the private constructor. Every inflate call ends
 * in bind, so a layout that lacks any of these ids fails the same way whichever entry point is
 * used: a NullPointerException that names the first missing id.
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

public final class ViewCustomTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTimerContentLayout;

  @NonNull
  public final ConstraintLayout clTimerEndLayout;

  @NonNull
  public final ConstraintLayout clTimerStartLayout;

  @NonNull
  public final AppCompatImageView ivControlIcon;

  @NonNull
  public final AppCompatImageView ivLeftIcon;

  @NonNull
  public final AppCompatImageView ivRestartIcon;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final AppCompatImageView ivTimerIcon;

  @NonNull
  public final AppCompatTextView tvCollapseIcon;

  @NonNull
  public final AppCompatTextView tvTimeLeftContent;

  @NonNull
  public final AppCompatTextView tvTimeRightContent;

  @NonNull
  public final AppCompatTextView tvTimerNum;

  /**
   * Typed as plain View, so the lookup accepts whatever widget class carries this id; the other
   * fields need their exact declared class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View viewMoveIcon;

  /**
   * Arguments arrive in the same order bind looks them up, which is alphabetical by field name. A
   * new view therefore needs a parameter, a field, an assignment and a lookup at matching
   * positions, or values land in the wrong fields of the same type.
   */
  private ViewCustomTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTimerContentLayout,
      @NonNull ConstraintLayout clTimerEndLayout,
      @NonNull ConstraintLayout clTimerStartLayout,
      @NonNull AppCompatImageView ivControlIcon, @NonNull AppCompatImageView ivLeftIcon,
      @NonNull AppCompatImageView ivRestartIcon, @NonNull AppCompatImageView ivRightIcon,
      @NonNull AppCompatImageView ivTimerIcon, @NonNull AppCompatTextView tvCollapseIcon,
      @NonNull AppCompatTextView tvTimeLeftContent,
      @NonNull AppCompatTextView tvTimeRightContent, @NonNull AppCompatTextView tvTimerNum,
      @NonNull View viewMoveIcon) {
    this.rootView = rootView;
    this.clTimerContentLayout = clTimerContentLayout;
    this.clTimerEndLayout = clTimerEndLayout;
    this.clTimerStartLayout = clTimerStartLayout;
    this.ivControlIcon = ivControlIcon;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRestartIcon = ivRestartIcon;
    this.ivRightIcon = ivRightIcon;
    this.ivTimerIcon = ivTimerIcon;
    this.tvCollapseIcon = tvCollapseIcon;
    this.tvTimeLeftContent = tvTimeLeftContent;
    this.tvTimeRightContent = tvTimeRightContent;
    this.tvTimerNum = tvTimerNum;
    this.viewMoveIcon = viewMoveIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container; callers
    // that later add it to a ViewGroup get that group's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the timer root and not the parent;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.view_custom_timer, parent, false);
    // This branch dereferences parent, so attachToParent true together with a null parent ends in
    // a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first overwrites id and only then searches, so at any break, id is the id that
    // was not found; the code after the block depends on that order.
    missingId: {
      id = R.id.clTimerContentLayout;
      ConstraintLayout clTimerContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTimerContentLayout == null) {
        break missingId;
      }

      id = R.id.clTimerEndLayout;
      ConstraintLayout clTimerEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTimerEndLayout == null) {
        break missingId;
      }

      id = R.id.clTimerStartLayout;
      ConstraintLayout clTimerStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTimerStartLayout == null) {
        break missingId;
      }

      id = R.id.ivControlIcon;
      AppCompatImageView ivControlIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivControlIcon == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      AppCompatImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivRestartIcon;
      AppCompatImageView ivRestartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRestartIcon == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      AppCompatImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.ivTimerIcon;
      AppCompatImageView ivTimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimerIcon == null) {
        break missingId;
      }

      id = R.id.tvCollapseIcon;
      AppCompatTextView tvCollapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapseIcon == null) {
        break missingId;
      }

      id = R.id.tvTimeLeftContent;
      AppCompatTextView tvTimeLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLeftContent == null) {
        break missingId;
      }

      id = R.id.tvTimeRightContent;
      AppCompatTextView tvTimeRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRightContent == null) {
        break missingId;
      }

      id = R.id.tvTimerNum;
      AppCompatTextView tvTimerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerNum == null) {
        break missingId;
      }

      id = R.id.viewMoveIcon;
      // findChildViewById searches the root's children, not the root itself, so this id must
      // belong to a descendant for the lookup to succeed.
      View viewMoveIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewMoveIcon == null) {
        break missingId;
      }

      // The root cast happens only here, after all thirteen lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException, not the missing-view
      // NullPointerException.
      return new ViewCustomTimerBinding((ConstraintLayout) rootView, clTimerContentLayout,
          clTimerEndLayout, clTimerStartLayout, ivControlIcon, ivLeftIcon, ivRestartIcon,
          ivRightIcon, ivTimerIcon, tvCollapseIcon, tvTimeLeftContent, tvTimeRightContent,
          tvTimerNum, viewMoveIcon);
    }
    // For example, if tvTimerNum is missing but every earlier lookup passed, id equals
    // R.id.tvTimerNum and the message names package:id/tvTimerNum; views checked after it are
    // never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
