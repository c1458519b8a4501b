/*
 * Gives typed access to the views of the activity_pixel_edit layout, so callers do not look each
 * one up by id. There are two ways to get an instance: inflate builds the layout and passes its
 * root to bind, and bind also accepts a root that is already inflated. bind checks each required
 * child in a fixed order and throws a NullPointerException at the first missing one. When every
 * child is found, it builds an instance whose fields never change. The root is cast to
 * ConstraintLayout and stored twice: once as rootView and once as pixelEditRootLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.pixelpaint.view.ManagerPixelLayout;

/**
 * The constructor is private, so an instance only comes from bind, and every field is already
 * non-null when a caller receives it.
 */
public final class ActivityPixelEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentShowView;

  @NonNull
  public final AppCompatImageView pixelEditJumpPaintIcon;

  @NonNull
  public final ConstraintLayout pixelEditJumpPaintLayout;

  @NonNull
  public final AppCompatTextView pixelEditJumpPaintTv;

  @NonNull
  public final ConstraintLayout pixelEditRootLayout;

  @NonNull
  public final FrameLayout pixelEditToolsFrameLayout;

  @NonNull
  public final ManagerPixelLayout pixelManagerLayout;

  private ActivityPixelEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentShowView, @NonNull AppCompatImageView pixelEditJumpPaintIcon,
      @NonNull ConstraintLayout pixelEditJumpPaintLayout,
      @NonNull AppCompatTextView pixelEditJumpPaintTv,
      @NonNull ConstraintLayout pixelEditRootLayout,
      @NonNull FrameLayout pixelEditToolsFrameLayout,
      @NonNull ManagerPixelLayout pixelManagerLayout) {
    this.rootView = rootView;
    this.fragmentShowView = fragmentShowView;
    this.pixelEditJumpPaintIcon = pixelEditJumpPaintIcon;
    this.pixelEditJumpPaintLayout = pixelEditJumpPaintLayout;
    this.pixelEditJumpPaintTv = pixelEditJumpPaintTv;
    this.pixelEditRootLayout = pixelEditRootLayout;
    this.pixelEditToolsFrameLayout = pixelEditToolsFrameLayout;
    this.pixelManagerLayout = pixelManagerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPixelEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, LayoutInflater does not apply the root element's
    // layout_ attributes, so any container the root is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPixelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root itself and
    // not the parent. A non-null parent still supplies the root's layout params. Attaching is done
    // by hand just below.
    View root = inflater.inflate(R.layout.activity_pixel_edit, parent, false);
    // When attachToParent is true, the parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPixelEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's id, so
    // the code after the block can name the view that was missing.
    missingId: {
      id = R.id.fragmentShowView;
      FrameLayout fragmentShowView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShowView == null) {
        break missingId;
      }

      id = R.id.pixelEditJumpPaintIcon;
      AppCompatImageView pixelEditJumpPaintIcon = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditJumpPaintIcon == null) {
        break missingId;
      }

      id = R.id.pixelEditJumpPaintLayout;
      ConstraintLayout pixelEditJumpPaintLayout = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditJumpPaintLayout == null) {
        break missingId;
      }

      id = R.id.pixelEditJumpPaintTv;
      AppCompatTextView pixelEditJumpPaintTv = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditJumpPaintTv == null) {
        break missingId;
      }

      // This view is the root itself, so it needs no lookup. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout pixelEditRootLayout = (ConstraintLayout) rootView;

      id = R.id.pixelEditToolsFrameLayout;
      FrameLayout pixelEditToolsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (pixelEditToolsFrameLayout == null) {
        break missingId;
      }

      id = R.id.pixelManagerLayout;
      ManagerPixelLayout pixelManagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pixelManagerLayout == null) {
        break missingId;
      }

      return new ActivityPixelEditBinding((ConstraintLayout) rootView, fragmentShowView,
          pixelEditJumpPaintIcon, pixelEditJumpPaintLayout, pixelEditJumpPaintTv, pixelEditRootLayout,
          pixelEditToolsFrameLayout, pixelManagerLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
