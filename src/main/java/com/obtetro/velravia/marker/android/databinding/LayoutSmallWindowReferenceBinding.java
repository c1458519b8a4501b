/*
 * Binds the views of layout_small_window_reference to typed fields: two FrameLayout containers,
 * two AppCompatImageView icons and two ShowReferenceImgView views, named in big and small pairs.
 * inflate builds the tree and passes its root to bind. bind looks up all six by ID in a fixed
 * order and builds the binding only if every one is found; otherwise it throws with the resource
 * name of the first missing ID.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.ShowReferenceImgView;

public final class LayoutSmallWindowReferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flReferenceBigView;

  @NonNull
  public final FrameLayout flReferenceSmallView;

  @NonNull
  public final AppCompatImageView ivReferenceBigIcon;

  /**
   * Typed as ShowReferenceImgView, so the view found for this ID in bind must be of that class, or
   * the assignment fails with ClassCastException.
   */
  @NonNull
  public final ShowReferenceImgView ivReferenceBigImgView;

  @NonNull
  public final AppCompatImageView ivReferenceSmallIcon;

  @NonNull
  public final ShowReferenceImgView ivReferenceSmallImgView;

  private LayoutSmallWindowReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flReferenceBigView, @NonNull FrameLayout flReferenceSmallView,
      @NonNull AppCompatImageView ivReferenceBigIcon,
      @NonNull ShowReferenceImgView ivReferenceBigImgView,
      @NonNull AppCompatImageView ivReferenceSmallIcon,
      @NonNull ShowReferenceImgView ivReferenceSmallImgView) {
    this.rootView = rootView;
    this.flReferenceBigView = flReferenceBigView;
    this.flReferenceSmallView = flReferenceSmallView;
    this.ivReferenceBigIcon = ivReferenceBigIcon;
    this.ivReferenceBigImgView = ivReferenceBigImgView;
    this.ivReferenceSmallIcon = ivReferenceSmallIcon;
    this.ivReferenceSmallImgView = ivReferenceSmallImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received and cast, which is the top of the
    // inflated tree.
    return rootView;
  }

  @NonNull
  public static LayoutSmallWindowReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmallWindowReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets parent supply layout parameters without
    // attaching. The addView below attaches only on request.
    View root = inflater.inflate(R.layout.layout_small_window_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmallWindowReferenceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Lookups stop at the first null, so later IDs in the list are not searched once one fails.
    missingId: {
      id = R.id.flReferenceBigView;
      FrameLayout flReferenceBigView = ViewBindings.findChildViewById(rootView, id);
      if (flReferenceBigView == null) {
        break missingId;
      }

      id = R.id.flReferenceSmallView;
      FrameLayout flReferenceSmallView = ViewBindings.findChildViewById(rootView, id);
      if (flReferenceSmallView == null) {
        break missingId;
      }

      id = R.id.ivReferenceBigIcon;
      AppCompatImageView ivReferenceBigIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceBigIcon == null) {
        break missingId;
      }

      id = R.id.ivReferenceBigImgView;
      ShowReferenceImgView ivReferenceBigImgView = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceBigImgView == null) {
        break missingId;
      }

      id = R.id.ivReferenceSmallIcon;
      AppCompatImageView ivReferenceSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceSmallIcon == null) {
        break missingId;
      }

      id = R.id.ivReferenceSmallImgView;
      ShowReferenceImgView ivReferenceSmallImgView = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceSmallImgView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast requires the layout's root to
      // be a ConstraintLayout.
      return new LayoutSmallWindowReferenceBinding((ConstraintLayout) rootView, flReferenceBigView,
          flReferenceSmallView, ivReferenceBigIcon, ivReferenceBigImgView, ivReferenceSmallIcon,
          ivReferenceSmallImgView);
    }
    // For example, if only ivReferenceSmallImgView is missing, every earlier lookup succeeds, id
    // is left at R.id.ivReferenceSmallImgView, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
