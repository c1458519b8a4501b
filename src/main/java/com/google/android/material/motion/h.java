package com.google.android.material.motion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.BackEventCompat;
import androidx.annotation.GravityInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.R;

import animation.AnimationHelper;

/**
 * Helper class for applying predictive back gesture animations to side container sheet views using
 * one-way scaling.
 *
 * <p>The scaling of this animation targets somewhat consistent percentage scaling. As such, we set
 * maximum distances by which the container can be scaled so that it doesn't reach too large or too
 * small of a scale on any given device.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class h extends a_2<View> {

  // Maximum scale-x distance when the sheet shrinks.
  public final float k;
  // Maximum scale-x distance when the sheet grows.
  public final float l;
  // Maximum scale-y distance.
  public final float m;


  /**
   * Reads the three maximum distances once, in pixels, into final fields, so later resource
   * changes are not seen by this instance.
   */
  public h(@NonNull View view) {
    super(view);
    Resources resources = view.getResources();

    k = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
    l = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
    m = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
  }

  /**
   * Animates b's X and Y scale and each direct child's Y scale back to 1, all together over
   * duration e. Returns without animating when super.b() returns null.
   */
  public void f() {
    if (super.b() == null) {
      return;
    }
    final AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
            ObjectAnimator.ofFloat(b, View.SCALE_X, 1f),
            ObjectAnimator.ofFloat(b, View.SCALE_Y, 1f));

    if (b instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) b;
      for (int index = 0; index < viewGroup.getChildCount(); index++) {
        View child = viewGroup.getChildAt(index);
        animatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, 1f));
      }
    }
    animatorSet.setDuration(e);
    animatorSet.start();
  }

  /**
   * Resolves relative START and END against b's layout direction, then requires every bit of check
   * to be set, not just one.
   */
  public final boolean g(@GravityInt int gravity, @GravityInt int check) {
    return (Gravity.getAbsoluteGravity(gravity, b.getLayoutDirection()) & check) == check;
  }

  /**
   * Slides b off screen by its scaled width plus margin, with a duration interpolated from the
   * gesture progress. Translation and scale are reset when the slide ends.
   */
  public void h(
          @NonNull BackEventCompat backEvent,
          @GravityInt int sheetGravity,
          @Nullable Animator.AnimatorListener finishAnimationListener,
          @Nullable ValueAnimator.AnimatorUpdateListener animationUpdateListener) {
    boolean isOnLeft = backEvent.getSwipeEdge() == BackEventCompat.EDGE_LEFT;
    boolean isFromEnd = g(sheetGravity, Gravity.LEFT);
    float margin = i(isFromEnd);

    // For example, width 300, scale-x 0.9 and margin 16 give 286. When isFromEnd is true the sign
    // is flipped, so b moves toward negative x.
    float targetTranslationX = (b.getWidth() * b.getScaleX()) + margin;
    if (isFromEnd) {
      targetTranslationX = -targetTranslationX;
    }

    ObjectAnimator slideEdgeAnimator =
            ObjectAnimator.ofFloat(b, View.TRANSLATION_X, targetTranslationX);

    if (animationUpdateListener != null) {
      slideEdgeAnimator.addUpdateListener(animationUpdateListener);
    }

    slideEdgeAnimator.setInterpolator(new FastOutSlowInInterpolator());
    slideEdgeAnimator.setDuration(
            AnimationHelper.interpolateDuration(c, d, backEvent.getProgress()));

    slideEdgeAnimator.addListener(
            new AnimatorListenerAdapter() {
              // This reset also runs when the animation is cancelled, because a cancel is followed
              // by onAnimationEnd.
              @Override
              public void onAnimationEnd(Animator animation) {

                // Once we've completed the animation to the side of the screen,
                // we reset the current view to its original state.
                b.setTranslationX(0);
                k(0, isOnLeft, sheetGravity);
              }
            });
    if (finishAnimationListener != null) {
      slideEdgeAnimator.addListener(finishAnimationListener);
    }
    slideEdgeAnimator.start();
  }

  /**
   * Uses the left margin when isFromEnd is true and the right margin otherwise. Returns 0 when the
   * layout params carry no margins.
   */
  public final int i(boolean isFromEnd) {
    ViewGroup.LayoutParams layoutParams = b.getLayoutParams();
    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
      return isFromEnd ? marginLayoutParams.leftMargin : marginLayoutParams.rightMargin;
    }
    return 0;
  }

  public void j(@NonNull BackEventCompat backEvent) {
    super.d(backEvent);
  }

  /**
   * Applies appropriate scale to the container view and its children based on the progress and
   * edge of the back swipe gesture.
   *
   * @param progress The progress value in the range of [0, 1] representing the back gesture
   *                 progress.
   * @param fromLeftSwipeEdge {@code true} if the back swipe gesture was initiated from the left
   *                          edge or {@code false} if the gesture was initiated from the right
   *                          edge.
   */

  @VisibleForTesting
  public void k(float progress, boolean fromLeftSwipeEdge, @GravityInt int sheetGravity) {
    float interpolatedProgress = a(progress);

    boolean isFromEnd = g(sheetGravity, Gravity.LEFT);
    // Shrinks when the swipe edge matches the side found by the gravity check, and grows
    // otherwise.
    boolean shouldShrinkSheet = fromLeftSwipeEdge == isFromEnd;

    int width = b.getWidth();
    int height = b.getHeight();
    // This also prevents division by zero in the ratios below.
    if (width <= 0 || height <= 0) {
      // If the size hasn't been set, there's no reason to apply any animations yet.
      return;
    }
    // Distances become scale deltas relative to the current size. For example, 24 over a width of
    // 240 gives 0.1, so full progress shrinks scale-x to 0.9.
    float maxShrinkScaleXRatio = k / width;
    float maxGrowScaleXRatio = l / width;
    float maxScaleYRatio = m / height;

    // A pivot on the left edge (0) or the right edge (width) keeps that edge fixed while scaling.
    b.setPivotX(isFromEnd ? 0 : width);

    float scaleXDiffToApply =
            AnimationHelper.lerp(
                    0, shouldShrinkSheet ? -maxShrinkScaleXRatio : maxGrowScaleXRatio, interpolatedProgress);
    float scaleX = 1 + scaleXDiffToApply;
    float scaleY = 1 - AnimationHelper.lerp(0, maxScaleYRatio, interpolatedProgress);

    // Leaves b's scale unchanged rather than setting NaN.
    if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) {
      return;
    }
    b.setScaleX(scaleX);
    b.setScaleY(scaleY);

    if (b instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) b;

      for (int index = 0; index < viewGroup.getChildCount(); index++) {
        View child = viewGroup.getChildAt(index);
        // -child.getLeft() and -child.getTop() are the parent's left and top edges in child
        // coordinates. The other branch equals width - getLeft(), the parent's right edge.
        child.setPivotX(isFromEnd ? (width - child.getRight()) + child.getWidth() : -child.getLeft());
        child.setPivotY(-child.getTop());

        // For example, a shrink delta of -0.1 gives 1.1 here. Growing leaves the children's X
        // scale at 1.
        float scaleXRatio = shouldShrinkSheet ? 1 - scaleXDiffToApply : 1;
        // With scaleX and scaleY both 0.9 and a ratio of 1.1, the Y ratio is 1.1. A zero scaleY
        // falls back to 1 to avoid division by zero.
        float scaleYRatio = scaleY != 0 ? (scaleX / scaleY) * scaleXRatio : 1;

        if (Float.isNaN(scaleXRatio) || Float.isNaN(scaleYRatio)) {
          continue;
        }

        child.setScaleX(scaleXRatio);
        child.setScaleY(scaleYRatio);
      }
    }
  }

  /**
   * Does nothing when super.e(backEvent) returns null.
   */
  public void l(@NonNull BackEventCompat backEvent, @GravityInt int sheetGravity) {
    if (super.e(backEvent) == null) {
      return;
    }
    boolean fromLeftSwipeEdge = backEvent.getSwipeEdge() == BackEventCompat.EDGE_LEFT;
    k(backEvent.getProgress(), fromLeftSwipeEdge, sheetGravity);
  }
}
