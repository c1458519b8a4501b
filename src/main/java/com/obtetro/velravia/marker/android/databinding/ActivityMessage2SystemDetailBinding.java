/*
 * Binds the activity_message2_system_detail layout, made of a toolbar, an image and three text
 * views placed with a scroll view, a container and a guideline. inflate creates the views from the
 * layout and then calls bind on the root. bind resolves the eight required children in field
 * order, stopping at the first that is missing. The private constructor keeps all eight and the
 * ConstraintLayout root in final fields, and getRoot returns that root.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;

public final class ActivityMessage2SystemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is not drawn, yet bind requires it like any other child.
   */
  @NonNull
  public final Guideline glTitleBar;

  @NonNull
  public final AppCompatImageView ivMessage2SystemDetailImage;

  @NonNull
  public final LinearLayoutCompat llMessage2SystemDetailContainer;

  /**
   * The scroll view is bound apart from the text views. Dropping either the container or the
   * scroll view from the layout therefore breaks bind even if the text views remain.
   */
  @NonNull
  public final NestedScrollView nsvMessage2SystemDetailContent;

  @NonNull
  public final CommonToolbarView titleBar;

  @NonNull
  public final AppCompatTextView tvMessage2SystemDetailContent;

  @NonNull
  public final AppCompatTextView tvMessage2SystemDetailTime;

  @NonNull
  public final AppCompatTextView tvMessage2SystemDetailTitle;

  /**
   * The private constructor means instances exist only once bind has found all eight views.
   */
  private ActivityMessage2SystemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glTitleBar, @NonNull AppCompatImageView ivMessage2SystemDetailImage,
      @NonNull LinearLayoutCompat llMessage2SystemDetailContainer,
      @NonNull NestedScrollView nsvMessage2SystemDetailContent, @NonNull CommonToolbarView titleBar,
      @NonNull AppCompatTextView tvMessage2SystemDetailContent,
      @NonNull AppCompatTextView tvMessage2SystemDetailTime,
      @NonNull AppCompatTextView tvMessage2SystemDetailTitle) {
    this.rootView = rootView;
    this.glTitleBar = glTitleBar;
    this.ivMessage2SystemDetailImage = ivMessage2SystemDetailImage;
    this.llMessage2SystemDetailContainer = llMessage2SystemDetailContainer;
    this.nsvMessage2SystemDetailContent = nsvMessage2SystemDetailContent;
    this.titleBar = titleBar;
    this.tvMessage2SystemDetailContent = tvMessage2SystemDetailContent;
    this.tvMessage2SystemDetailTime = tvMessage2SystemDetailTime;
    this.tvMessage2SystemDetailTitle = tvMessage2SystemDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessage2SystemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessage2SystemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind later casts.
    View root = inflater.inflate(R.layout.activity_message2_system_detail, parent, false);
    // This branch requires a non-null parent; the root is added only after inflating has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessage2SystemDetailBinding bind(@NonNull View rootView) {
    // The first missing child ends the lookup; its id is reported in the exception.
    int id;
    missingId: {
      // The lookup order fixes the reported view when several are missing. The first check to
      // fail, in this order, wins.
      id = R.id.glTitleBar;
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.ivMessage2SystemDetailImage;
      AppCompatImageView ivMessage2SystemDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage2SystemDetailImage == null) {
        break missingId;
      }

      id = R.id.llMessage2SystemDetailContainer;
      LinearLayoutCompat llMessage2SystemDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMessage2SystemDetailContainer == null) {
        break missingId;
      }

      id = R.id.nsvMessage2SystemDetailContent;
      NestedScrollView nsvMessage2SystemDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvMessage2SystemDetailContent == null) {
        break missingId;
      }

      // The same R.id.titleBar appears in other layouts, but the search runs only under this
      // rootView, so this binding gets the toolbar of its own tree.
      id = R.id.titleBar;
      CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // For example, if the content and time text views were both absent, the break happens here
      // and the message names tvMessage2SystemDetailContent.
      id = R.id.tvMessage2SystemDetailContent;
      AppCompatTextView tvMessage2SystemDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2SystemDetailContent == null) {
        break missingId;
      }

      id = R.id.tvMessage2SystemDetailTime;
      AppCompatTextView tvMessage2SystemDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2SystemDetailTime == null) {
        break missingId;
      }

      id = R.id.tvMessage2SystemDetailTitle;
      AppCompatTextView tvMessage2SystemDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2SystemDetailTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all eight views were found; any other root
      // class throws ClassCastException here.
      return new ActivityMessage2SystemDetailBinding((ConstraintLayout) rootView, glTitleBar,
          ivMessage2SystemDetailImage, llMessage2SystemDetailContainer, nsvMessage2SystemDetailContent,
          titleBar, tvMessage2SystemDetailContent, tvMessage2SystemDetailTime,
          tvMessage2SystemDetailTitle);
    }
    // id holds the lookup that failed, so the message names it in full, for example
    // com.obtetro.velravia.marker.android:id/tvMessage2SystemDetailTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view throws the same NullPointerException type, so callers tell cases apart only
    // by the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
