/*
 * Binds the activity_pic_to_pixel layout to typed fields: a loading ConstraintLayout, four
 * FrameLayouts, a LottieAnimationView and an AppCompatTextView, plus the root itself under a
 * second field name. Both inflate overloads inflate the layout and call bind. bind finds seven
 * children by id in a fixed order and reuses the root as clPicRootLayout. It throws a
 * NullPointerException naming the first missing id, so a returned binding has no null fields.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obtetro.velravia.marker.android.R;

public final class ActivityPicToPixelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInitLoadingLayout;

  /**
   * Refers to the same object as rootView and getRoot(), not to a separate child, since bind
   * assigns the root here instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout clPicRootLayout;

  @NonNull
  public final FrameLayout fmPicToPixelColorListLayout;

  @NonNull
  public final FrameLayout fmPicToPixelContentLayout;

  @NonNull
  public final FrameLayout fmPicToPixelFragmentLayout;

  @NonNull
  public final FrameLayout fmPicToPixelLayout;

  @NonNull
  public final LottieAnimationView lvPicToPririRia;

  @NonNull
  public final AppCompatTextView tvPicToPixelLoading;

  /**
   * Receives the root twice, as rootView and as clPicRootLayout; bind passes the same cast root
   * for both.
   */
  private ActivityPicToPixelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInitLoadingLayout, @NonNull ConstraintLayout clPicRootLayout,
      @NonNull FrameLayout fmPicToPixelColorListLayout,
      @NonNull FrameLayout fmPicToPixelContentLayout,
      @NonNull FrameLayout fmPicToPixelFragmentLayout, @NonNull FrameLayout fmPicToPixelLayout,
      @NonNull LottieAnimationView lvPicToPririRia,
      @NonNull AppCompatTextView tvPicToPixelLoading) {
    this.rootView = rootView;
    this.clInitLoadingLayout = clInitLoadingLayout;
    this.clPicRootLayout = clPicRootLayout;
    this.fmPicToPixelColorListLayout = fmPicToPixelColorListLayout;
    this.fmPicToPixelContentLayout = fmPicToPixelContentLayout;
    this.fmPicToPixelFragmentLayout = fmPicToPixelFragmentLayout;
    this.fmPicToPixelLayout = fmPicToPixelLayout;
    this.lvPicToPririRia = lvPicToPririRia;
    this.tvPicToPixelLoading = tvPicToPixelLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicToPixelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicToPixelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pic_to_pixel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicToPixelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clInitLoadingLayout;
      ConstraintLayout clInitLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (clInitLoadingLayout == null) {
        break missingId;
      }

      // findChildViewById would not match the root itself, so the root is cast and reused. id is
      // left unchanged here, and a root that is not a ConstraintLayout throws a ClassCastException
      // at this point, after only clInitLoadingLayout has been checked.
      ConstraintLayout clPicRootLayout = (ConstraintLayout) rootView;

      id = R.id.fmPicToPixelColorListLayout;
      FrameLayout fmPicToPixelColorListLayout = ViewBindings.findChildViewById(rootView, id);
      if (fmPicToPixelColorListLayout == null) {
        break missingId;
      }

      id = R.id.fmPicToPixelContentLayout;
      FrameLayout fmPicToPixelContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fmPicToPixelContentLayout == null) {
        break missingId;
      }

      id = R.id.fmPicToPixelFragmentLayout;
      FrameLayout fmPicToPixelFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fmPicToPixelFragmentLayout == null) {
        break missingId;
      }

      id = R.id.fmPicToPixelLayout;
      FrameLayout fmPicToPixelLayout = ViewBindings.findChildViewById(rootView, id);
      if (fmPicToPixelLayout == null) {
        break missingId;
      }

      // If both this view and tvPicToPixelLoading are missing, the exception names lvPicToPririRia
      // because it is checked first.
      id = R.id.lvPicToPririRia;
      LottieAnimationView lvPicToPririRia = ViewBindings.findChildViewById(rootView, id);
      if (lvPicToPririRia == null) {
        break missingId;
      }

      id = R.id.tvPicToPixelLoading;
      AppCompatTextView tvPicToPixelLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvPicToPixelLoading == null) {
        break missingId;
      }

      return new ActivityPicToPixelBinding((ConstraintLayout) rootView, clInitLoadingLayout,
          clPicRootLayout, fmPicToPixelColorListLayout, fmPicToPixelContentLayout,
          fmPicToPixelFragmentLayout, fmPicToPixelLayout, lvPicToPririRia, tvPicToPixelLoading);
    }
    // Only a break reaches here; getResourceName expands the stored id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
