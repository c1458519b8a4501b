/*
 * Binds the adapter_message2_activity layout, a FrameLayout holding a cover image, a title, a
 * description and a RoundTextView for the time. Unlike the other child fields,
 * clMessage2ActivityRoot is not looked up but is the root view itself, so it and getRoot() are the
 * same object. inflate creates the tree and passes it to bind. bind returns a binding only when
 * all four child views are present, and otherwise throws a NullPointerException naming the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

public final class AdapterMessage2ActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final FrameLayout clMessage2ActivityRoot;

  @NonNull
  public final AppCompatImageView ivMessage2ActivityCover;

  @NonNull
  public final AppCompatTextView tvMessage2ActivityDes;

  @NonNull
  public final RoundTextView tvMessage2ActivityTime;

  @NonNull
  public final AppCompatTextView tvMessage2ActivityTitle;

  private AdapterMessage2ActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clMessage2ActivityRoot,
      @NonNull AppCompatImageView ivMessage2ActivityCover,
      @NonNull AppCompatTextView tvMessage2ActivityDes,
      @NonNull RoundTextView tvMessage2ActivityTime,
      @NonNull AppCompatTextView tvMessage2ActivityTitle) {
    this.rootView = rootView;
    this.clMessage2ActivityRoot = clMessage2ActivityRoot;
    this.ivMessage2ActivityCover = ivMessage2ActivityCover;
    this.tvMessage2ActivityDes = tvMessage2ActivityDes;
    this.tvMessage2ActivityTime = tvMessage2ActivityTime;
    this.tvMessage2ActivityTitle = tvMessage2ActivityTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessage2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessage2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added separately. attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_message2_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessage2ActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when every child exists. The root itself is never checked by id,
      // so it cannot be reported missing.
      FrameLayout clMessage2ActivityRoot = (FrameLayout) rootView;

      // For example, if only tvMessage2ActivityTime is absent, the cover and description checks
      // pass, id becomes R.id.tvMessage2ActivityTime, and the title is never searched.
      id = R.id.ivMessage2ActivityCover;
      AppCompatImageView ivMessage2ActivityCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage2ActivityCover == null) {
        break missingId;
      }

      id = R.id.tvMessage2ActivityDes;
      AppCompatTextView tvMessage2ActivityDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2ActivityDes == null) {
        break missingId;
      }

      id = R.id.tvMessage2ActivityTime;
      RoundTextView tvMessage2ActivityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2ActivityTime == null) {
        break missingId;
      }

      id = R.id.tvMessage2ActivityTitle;
      AppCompatTextView tvMessage2ActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2ActivityTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding root and once as clMessage2ActivityRoot.
      return new AdapterMessage2ActivityBinding((FrameLayout) rootView, clMessage2ActivityRoot,
          ivMessage2ActivityCover, tvMessage2ActivityDes, tvMessage2ActivityTime,
          tvMessage2ActivityTitle);
    }
    // Only the first missing view is named, because the break skips every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
