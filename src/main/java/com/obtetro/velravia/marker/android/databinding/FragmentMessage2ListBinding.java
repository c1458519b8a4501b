/*
 * Collects the views of a message list layout: a SmartRefreshLayout root, two RecyclerViews, a
 * RetryView, and an input area built from a ConstraintLayout, a RoundEditText, a FrameLayout, an
 * AppCompatImageView and a RoundTextView. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. The refresh layout is the root, so getRoot and srlMessage2ListRefresh return the same
 * object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundEditText;
import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.RetryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMessage2ListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clMessage2InputContainer;

  @NonNull
  public final RoundEditText etMessage2InputContent;

  @NonNull
  public final FrameLayout flMessage2InputActionBar;

  @NonNull
  public final RetryView flMessage2Retry;

  @NonNull
  public final AppCompatImageView ivMessage2InputAddImg;

  @NonNull
  public final RecyclerView rvMessage2InputImgList;

  @NonNull
  public final RecyclerView rvMessage2List;

  /**
   * Not found by id: bind fills this with the root view, so it always aliases the value of
   * getRoot.
   */
  @NonNull
  public final SmartRefreshLayout srlMessage2ListRefresh;

  @NonNull
  public final RoundTextView tvMessage2InputSendAction;

  private FragmentMessage2ListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ConstraintLayout clMessage2InputContainer,
      @NonNull RoundEditText etMessage2InputContent,
      @NonNull FrameLayout flMessage2InputActionBar, @NonNull RetryView flMessage2Retry,
      @NonNull AppCompatImageView ivMessage2InputAddImg,
      @NonNull RecyclerView rvMessage2InputImgList, @NonNull RecyclerView rvMessage2List,
      @NonNull SmartRefreshLayout srlMessage2ListRefresh,
      @NonNull RoundTextView tvMessage2InputSendAction) {
    this.rootView = rootView;
    this.clMessage2InputContainer = clMessage2InputContainer;
    this.etMessage2InputContent = etMessage2InputContent;
    this.flMessage2InputActionBar = flMessage2InputActionBar;
    this.flMessage2Retry = flMessage2Retry;
    this.ivMessage2InputAddImg = ivMessage2InputAddImg;
    this.rvMessage2InputImgList = rvMessage2InputImgList;
    this.rvMessage2List = rvMessage2List;
    this.srlMessage2ListRefresh = srlMessage2ListRefresh;
    this.tvMessage2InputSendAction = tvMessage2InputSendAction;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessage2ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses attachToRoot false so parent only shapes layout params. Attaching is done
   * afterward by addView and requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentMessage2ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_message2_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessage2ListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // The order of lookups decides which view the error names. For example, if both
    // etMessage2InputContent and tvMessage2InputSendAction are absent, the edit text is reported
    // because it is searched first.
    missingId: {
      id = R.id.clMessage2InputContainer;
      ConstraintLayout clMessage2InputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMessage2InputContainer == null) {
        break missingId;
      }

      id = R.id.etMessage2InputContent;
      RoundEditText etMessage2InputContent = ViewBindings.findChildViewById(rootView, id);
      if (etMessage2InputContent == null) {
        break missingId;
      }

      id = R.id.flMessage2InputActionBar;
      FrameLayout flMessage2InputActionBar = ViewBindings.findChildViewById(rootView, id);
      if (flMessage2InputActionBar == null) {
        break missingId;
      }

      id = R.id.flMessage2Retry;
      // findChildViewById is generic, so the declared type here is applied as a cast on
      // assignment. If the layout declares a different class under this id, bind throws
      // ClassCastException rather than the missing-view exception.
      RetryView flMessage2Retry = ViewBindings.findChildViewById(rootView, id);
      if (flMessage2Retry == null) {
        break missingId;
      }

      id = R.id.ivMessage2InputAddImg;
      AppCompatImageView ivMessage2InputAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage2InputAddImg == null) {
        break missingId;
      }

      id = R.id.rvMessage2InputImgList;
      RecyclerView rvMessage2InputImgList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage2InputImgList == null) {
        break missingId;
      }

      id = R.id.rvMessage2List;
      RecyclerView rvMessage2List = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage2List == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, and id keeps the previous value. A root that is
      // not a SmartRefreshLayout throws ClassCastException here before the remaining lookup runs.
      SmartRefreshLayout srlMessage2ListRefresh = (SmartRefreshLayout) rootView;

      // This is the only lookup placed after the root cast. If it fails, id is reset to this
      // view's id, so the error names tvMessage2InputSendAction, not the root.
      id = R.id.tvMessage2InputSendAction;
      RoundTextView tvMessage2InputSendAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2InputSendAction == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. It is the same object as
      // srlMessage2ListRefresh, so the two fields always match.
      return new FragmentMessage2ListBinding((SmartRefreshLayout) rootView,
          clMessage2InputContainer, etMessage2InputContent, flMessage2InputActionBar,
          flMessage2Retry, ivMessage2InputAddImg, rvMessage2InputImgList, rvMessage2List,
          srlMessage2ListRefresh, tvMessage2InputSendAction);
    }
    // getResourceName maps the id left by the failed lookup to its full package:type/entry name.
    // For example, a missing rvMessage2List produces a message ending in id/rvMessage2List.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
