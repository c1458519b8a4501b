/*
 * Binds the adapter_message2_system layout, whose root is a RoundConstraintLayout. inflate creates
 * the tree, and bind resolves seven required children by id before building the holder. The root
 * cast sits between the first and second lookups, so a missing detail-hint view is reported before
 * a wrong root type would be. Construction either succeeds fully or throws, and the holder keeps
 * only final view references.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundConstraintLayout;
import com.base.module.tools.model_base.view.round.RoundView;
import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

public final class AdapterMessage2SystemBinding implements ViewBinding {
  /**
   * Set from the root cast in bind; bind fails with ClassCastException if the layout's top view is
   * not a RoundConstraintLayout.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMessage2SystemDetailHint;

  /**
   * The same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final RoundConstraintLayout clMessage2SystemRoot;

  @NonNull
  public final ShapeableImageView ivMessage2SystemIcon;

  /**
   * The view with this id must be a ConstraintLayout or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llMessage2SystemContent;

  @NonNull
  public final AppCompatTextView tvMessage2SystemContent;

  @NonNull
  public final AppCompatTextView tvMessage2SystemTime;

  @NonNull
  public final AppCompatTextView tvMessage2SystemTitle;

  @NonNull
  public final RoundView vMessage2SystemDot;

  private AdapterMessage2SystemBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ConstraintLayout clMessage2SystemDetailHint,
      @NonNull RoundConstraintLayout clMessage2SystemRoot,
      @NonNull ShapeableImageView ivMessage2SystemIcon,
      @NonNull ConstraintLayout llMessage2SystemContent,
      @NonNull AppCompatTextView tvMessage2SystemContent,
      @NonNull AppCompatTextView tvMessage2SystemTime, @NonNull AppCompatTextView tvMessage2SystemTitle,
      @NonNull RoundView vMessage2SystemDot) {
    this.rootView = rootView;
    this.clMessage2SystemDetailHint = clMessage2SystemDetailHint;
    this.clMessage2SystemRoot = clMessage2SystemRoot;
    this.ivMessage2SystemIcon = ivMessage2SystemIcon;
    this.llMessage2SystemContent = llMessage2SystemContent;
    this.tvMessage2SystemContent = tvMessage2SystemContent;
    this.tvMessage2SystemTime = tvMessage2SystemTime;
    this.tvMessage2SystemTitle = tvMessage2SystemTitle;
    this.vMessage2SystemDot = vMessage2SystemDot;
  }

  /**
   * A covariant return: callers get a RoundConstraintLayout without casting, while the ViewBinding
   * contract still sees a View.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessage2SystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessage2SystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root. The parent only shapes its
    // layout params, and attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_message2_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessage2SystemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root cast. If the detail-hint view is missing and the root has
      // the wrong type, the NullPointerException naming clMessage2SystemDetailHint is thrown and
      // the ClassCastException never happens.
      id = R.id.clMessage2SystemDetailHint;
      ConstraintLayout clMessage2SystemDetailHint = ViewBindings.findChildViewById(rootView, id);
      if (clMessage2SystemDetailHint == null) {
        break missingId;
      }

      // This is not an id lookup, so id still holds R.id.clMessage2SystemDetailHint. No break can
      // occur before id is reassigned.
      RoundConstraintLayout clMessage2SystemRoot = (RoundConstraintLayout) rootView;

      id = R.id.ivMessage2SystemIcon;
      ShapeableImageView ivMessage2SystemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage2SystemIcon == null) {
        break missingId;
      }

      id = R.id.llMessage2SystemContent;
      ConstraintLayout llMessage2SystemContent = ViewBindings.findChildViewById(rootView, id);
      if (llMessage2SystemContent == null) {
        break missingId;
      }

      id = R.id.tvMessage2SystemContent;
      AppCompatTextView tvMessage2SystemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2SystemContent == null) {
        break missingId;
      }

      id = R.id.tvMessage2SystemTime;
      AppCompatTextView tvMessage2SystemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2SystemTime == null) {
        break missingId;
      }

      id = R.id.tvMessage2SystemTitle;
      AppCompatTextView tvMessage2SystemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2SystemTitle == null) {
        break missingId;
      }

      id = R.id.vMessage2SystemDot;
      // The last lookup: when only this view is absent, all six earlier lookups succeed and the
      // message names vMessage2SystemDot.
      RoundView vMessage2SystemDot = ViewBindings.findChildViewById(rootView, id);
      if (vMessage2SystemDot == null) {
        break missingId;
      }

      return new AdapterMessage2SystemBinding((RoundConstraintLayout) rootView,
          clMessage2SystemDetailHint, clMessage2SystemRoot, ivMessage2SystemIcon,
          llMessage2SystemContent, tvMessage2SystemContent, tvMessage2SystemTime,
          tvMessage2SystemTitle, vMessage2SystemDot);
    }
    // id holds whichever lookup broke out, and it is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
