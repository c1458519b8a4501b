/*
 * Holds typed references to the views of the activity_level_center layout, so callers reach each
 * one without searching by id again. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds the seventeen required children one after another and, only when all
 * are present, gives them with the root to the private constructor. Each reference then stays in a
 * final field for the object's life, and getRoot returns the ConstraintLayout that bind received.
 * A missing child stops binding with a NullPointerException that names its resource id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;
import com.youth.banner.Banner;

public final class ActivityLevelCenterBinding implements ViewBinding {
  /**
   * The root of the bound tree is private and reached only through getRoot. It is typed as
   * ConstraintLayout because bind casts its argument to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerLevelCenterLevel;

  /**
   * glLeft and glRight are Guideline views, which ConstraintLayout does not draw. They are still
   * looked up like any other child, so removing either from the layout makes bind fail.
   */
  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final AppCompatImageView ivLevelCenterBack;

  @NonNull
  public final AppCompatImageView ivLevelCenterTaskTitle;

  @NonNull
  public final AppCompatImageView ivLevelCurve;

  @NonNull
  public final AppCompatImageView ivLevelDotLeft;

  @NonNull
  public final AppCompatImageView ivLevelDotMid;

  @NonNull
  public final AppCompatImageView ivLevelDotRight;

  @NonNull
  public final NestedScrollView nsvLevelCenterContent;

  @NonNull
  public final RecyclerView rvLevelCenterTask;

  @NonNull
  public final AppCompatTextView tvLevelCenterTitle;

  @NonNull
  public final AppCompatTextView tvLevelDotLeftName;

  @NonNull
  public final AppCompatTextView tvLevelDotMidName;

  @NonNull
  public final AppCompatTextView tvLevelDotRightName;

  @NonNull
  public final RoundTextView tvLevelRule;

  /**
   * This field is typed as Guideline. If a view of another class carried this id, the assignment
   * in bind would throw ClassCastException.
   */
  @NonNull
  public final Guideline vLevelCenterStatusBar;

  /**
   * The constructor is private, so instances come only from bind after every argument has been
   * checked for null. It only stores the references and never touches the views.
   */
  private ActivityLevelCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerLevelCenterLevel, @NonNull Guideline glLeft,
      @NonNull Guideline glRight, @NonNull AppCompatImageView ivLevelCenterBack,
      @NonNull AppCompatImageView ivLevelCenterTaskTitle, @NonNull AppCompatImageView ivLevelCurve,
      @NonNull AppCompatImageView ivLevelDotLeft, @NonNull AppCompatImageView ivLevelDotMid,
      @NonNull AppCompatImageView ivLevelDotRight, @NonNull NestedScrollView nsvLevelCenterContent,
      @NonNull RecyclerView rvLevelCenterTask, @NonNull AppCompatTextView tvLevelCenterTitle,
      @NonNull AppCompatTextView tvLevelDotLeftName, @NonNull AppCompatTextView tvLevelDotMidName,
      @NonNull AppCompatTextView tvLevelDotRightName, @NonNull RoundTextView tvLevelRule,
      @NonNull Guideline vLevelCenterStatusBar) {
    this.rootView = rootView;
    this.bannerLevelCenterLevel = bannerLevelCenterLevel;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.ivLevelCenterBack = ivLevelCenterBack;
    this.ivLevelCenterTaskTitle = ivLevelCenterTaskTitle;
    this.ivLevelCurve = ivLevelCurve;
    this.ivLevelDotLeft = ivLevelDotLeft;
    this.ivLevelDotMid = ivLevelDotMid;
    this.ivLevelDotRight = ivLevelDotRight;
    this.nsvLevelCenterContent = nsvLevelCenterContent;
    this.rvLevelCenterTask = rvLevelCenterTask;
    this.tvLevelCenterTitle = tvLevelCenterTitle;
    this.tvLevelDotLeftName = tvLevelDotLeftName;
    this.tvLevelDotMidName = tvLevelDotMidName;
    this.tvLevelDotRightName = tvLevelDotRightName;
    this.tvLevelRule = tvLevelRule;
    this.vLevelCenterStatusBar = vLevelCenterStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent. The root's layout params from the XML are then ignored
   * and nothing is attached, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityLevelCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityLevelCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // while a non-null parent still supplies that root's layout params. Adding the root by hand
    // below keeps root pointing at the ConstraintLayout that bind casts.
    View root = inflater.inflate(R.layout.activity_level_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every path, so a layout missing a required view fails here instead of later at
    // first use.
    return bind(root);
  }

  /**
   * bind also accepts a view that was already inflated from this layout; it must be the layout's
   * root, not one of its children.
   */
  @NonNull
  public static ActivityLevelCenterBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookup; its id is reported in the exception.
    int id;
    // The labelled block lets each failed check jump straight past the constructor call with
    // break, into the error path after the block.
    missingId: {
      id = R.id.bannerLevelCenterLevel;
      // findChildViewById searches rootView's children rather than rootView itself, and its
      // generic result is cast to Banner at this assignment.
      Banner bannerLevelCenterLevel = ViewBindings.findChildViewById(rootView, id);
      if (bannerLevelCenterLevel == null) {
        break missingId;
      }

      // The check order decides what is reported. If both glLeft and ivLevelCurve were missing,
      // this check fails first and glLeft is the id named.
      id = R.id.glLeft;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.glRight;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.ivLevelCenterBack;
      AppCompatImageView ivLevelCenterBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCenterBack == null) {
        break missingId;
      }

      id = R.id.ivLevelCenterTaskTitle;
      AppCompatImageView ivLevelCenterTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCenterTaskTitle == null) {
        break missingId;
      }

      id = R.id.ivLevelCurve;
      AppCompatImageView ivLevelCurve = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCurve == null) {
        break missingId;
      }

      id = R.id.ivLevelDotLeft;
      AppCompatImageView ivLevelDotLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelDotLeft == null) {
        break missingId;
      }

      id = R.id.ivLevelDotMid;
      AppCompatImageView ivLevelDotMid = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelDotMid == null) {
        break missingId;
      }

      id = R.id.ivLevelDotRight;
      AppCompatImageView ivLevelDotRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelDotRight == null) {
        break missingId;
      }

      id = R.id.nsvLevelCenterContent;
      NestedScrollView nsvLevelCenterContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvLevelCenterContent == null) {
        break missingId;
      }

      id = R.id.rvLevelCenterTask;
      RecyclerView rvLevelCenterTask = ViewBindings.findChildViewById(rootView, id);
      if (rvLevelCenterTask == null) {
        break missingId;
      }

      id = R.id.tvLevelCenterTitle;
      AppCompatTextView tvLevelCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvLevelDotLeftName;
      AppCompatTextView tvLevelDotLeftName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDotLeftName == null) {
        break missingId;
      }

      id = R.id.tvLevelDotMidName;
      AppCompatTextView tvLevelDotMidName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDotMidName == null) {
        break missingId;
      }

      id = R.id.tvLevelDotRightName;
      AppCompatTextView tvLevelDotRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDotRightName == null) {
        break missingId;
      }

      id = R.id.tvLevelRule;
      RoundTextView tvLevelRule = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelRule == null) {
        break missingId;
      }

      id = R.id.vLevelCenterStatusBar;
      Guideline vLevelCenterStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vLevelCenterStatusBar == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups found a view. The cast happens here,
      // so a root that is not a ConstraintLayout throws ClassCastException rather than the
      // NullPointerException below.
      return new ActivityLevelCenterBinding((ConstraintLayout) rootView, bannerLevelCenterLevel,
          glLeft, glRight, ivLevelCenterBack, ivLevelCenterTaskTitle, ivLevelCurve, ivLevelDotLeft,
          ivLevelDotMid, ivLevelDotRight, nsvLevelCenterContent, rvLevelCenterTask,
          tvLevelCenterTitle, tvLevelDotLeftName, tvLevelDotMidName, tvLevelDotRightName,
          tvLevelRule, vLevelCenterStatusBar);
    }
    // id still holds the lookup that failed, so the message names it in full, for example
    // com.obtetro.velravia.marker.android:id/glLeft.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view throws the same exception type, so the message text alone tells which
    // view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
