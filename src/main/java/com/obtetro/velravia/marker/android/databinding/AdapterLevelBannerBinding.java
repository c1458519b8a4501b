/*
 * Binds the adapter_level_banner layout, whose root is a FrameLayout rather than a
 * ConstraintLayout, exposing that root plus one image view and two text views. inflate creates the
 * layout and attaches it if asked, then bind looks up the three children in order and throws a
 * NullPointerException naming the first missing id.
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

import com.obtetro.velravia.marker.android.R;

public final class AdapterLevelBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same FrameLayout object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final FrameLayout clLevelBannerRoot;

  @NonNull
  public final AppCompatImageView ivLevelBannerBg;

  @NonNull
  public final AppCompatTextView tvLevelBannerProgress;

  @NonNull
  public final AppCompatTextView tvLevelBannerStatus;

  private AdapterLevelBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clLevelBannerRoot, @NonNull AppCompatImageView ivLevelBannerBg,
      @NonNull AppCompatTextView tvLevelBannerProgress,
      @NonNull AppCompatTextView tvLevelBannerStatus) {
    this.rootView = rootView;
    this.clLevelBannerRoot = clLevelBannerRoot;
    this.ivLevelBannerBg = ivLevelBannerBg;
    this.tvLevelBannerProgress = tvLevelBannerProgress;
    this.tvLevelBannerStatus = tvLevelBannerStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLevelBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLevelBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params for parent without
    // adding it; the addView below does the attach.
    View root = inflater.inflate(R.layout.adapter_level_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLevelBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a FrameLayout throws ClassCastException here, before any child lookup.
      FrameLayout clLevelBannerRoot = (FrameLayout) rootView;

      id = R.id.ivLevelBannerBg;
      AppCompatImageView ivLevelBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelBannerBg == null) {
        break missingId;
      }

      id = R.id.tvLevelBannerProgress;
      AppCompatTextView tvLevelBannerProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBannerProgress == null) {
        break missingId;
      }

      id = R.id.tvLevelBannerStatus;
      AppCompatTextView tvLevelBannerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelBannerStatus == null) {
        break missingId;
      }

      return new AdapterLevelBannerBinding((FrameLayout) rootView, clLevelBannerRoot, ivLevelBannerBg,
          tvLevelBannerProgress, tvLevelBannerStatus);
    }
    // Only the first missing view is named: with both text views absent, id holds
    // R.id.tvLevelBannerProgress because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
