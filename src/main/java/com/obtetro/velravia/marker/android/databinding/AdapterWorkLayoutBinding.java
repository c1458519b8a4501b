/*
 * Holds typed references to the views of the adapter_work_layout resource, whose root is a
 * FrameLayout holding eleven required child views. Both inflate overloads build the tree and pass
 * its root to bind. bind resolves the ids one at a time and builds an instance only if every one
 * is found, so callers can read any field without a null check. The first id that cannot be found
 * ends the lookups with a NullPointerException that names it, and a root of another class fails
 * the FrameLayout cast.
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

import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

/**
 * Instances come only from bind, because the constructor is private. All view references are final
 * and fixed when bind returns.
 */
public final class AdapterWorkLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because bind casts to FrameLayout, the layout's root element must be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is the child found under the matching R.id. None of them is ever null
   * on a built instance.
   */
  @NonNull
  public final ConstraintLayout adapterWorkDelete;

  @NonNull
  public final AppCompatTextView adapterWorkDraftDesc;

  @NonNull
  public final AppCompatTextView adapterWorkDraftTitle;

  @NonNull
  public final ConstraintLayout adapterWorkParentLayout;

  @NonNull
  public final AppCompatImageView adapterWorkShowImage;

  @NonNull
  public final ConstraintLayout adapterWorkToBePublished;

  @NonNull
  public final AppCompatImageView ivAdapterEdit;

  @NonNull
  public final AppCompatImageView ivAdapterLocalCover;

  @NonNull
  public final AppCompatTextView ivWorkDate;

  @NonNull
  public final AppCompatImageView ivWorkDelete;

  /**
   * A RoundTextView from the base tools module. The lookup in bind returns it already typed, so
   * callers can use its own methods without a cast.
   */
  @NonNull
  public final RoundTextView tvBusinessTypeLabel;

  private AdapterWorkLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout adapterWorkDelete,
      @NonNull AppCompatTextView adapterWorkDraftDesc,
      @NonNull AppCompatTextView adapterWorkDraftTitle,
      @NonNull ConstraintLayout adapterWorkParentLayout,
      @NonNull AppCompatImageView adapterWorkShowImage,
      @NonNull ConstraintLayout adapterWorkToBePublished,
      @NonNull AppCompatImageView ivAdapterEdit, @NonNull AppCompatImageView ivAdapterLocalCover,
      @NonNull AppCompatTextView ivWorkDate, @NonNull AppCompatImageView ivWorkDelete,
      @NonNull RoundTextView tvBusinessTypeLabel) {
    this.rootView = rootView;
    this.adapterWorkDelete = adapterWorkDelete;
    this.adapterWorkDraftDesc = adapterWorkDraftDesc;
    this.adapterWorkDraftTitle = adapterWorkDraftTitle;
    this.adapterWorkParentLayout = adapterWorkParentLayout;
    this.adapterWorkShowImage = adapterWorkShowImage;
    this.adapterWorkToBePublished = adapterWorkToBePublished;
    this.ivAdapterEdit = ivAdapterEdit;
    this.ivAdapterLocalCover = ivAdapterLocalCover;
    this.ivWorkDate = ivWorkDate;
    this.ivWorkDelete = ivWorkDelete;
    this.tvBusinessTypeLabel = tvBusinessTypeLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWorkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWorkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root's layout params for that container.
    // attachToRoot stays false so the returned view is the layout root, which bind expects, rather
    // than parent.
    View root = inflater.inflate(R.layout.adapter_work_layout, parent, false);
    if (attachToParent) {
      // The root is attached here only on request, and parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWorkLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of checks decides which id is reported. If adapterWorkDelete and ivWorkDate were
      // both absent, only adapterWorkDelete would appear in the message.
      id = R.id.adapterWorkDelete;
      ConstraintLayout adapterWorkDelete = ViewBindings.findChildViewById(rootView, id);
      if (adapterWorkDelete == null) {
        break missingId;
      }

      id = R.id.adapterWorkDraftDesc;
      AppCompatTextView adapterWorkDraftDesc = ViewBindings.findChildViewById(rootView, id);
      if (adapterWorkDraftDesc == null) {
        break missingId;
      }

      id = R.id.adapterWorkDraftTitle;
      AppCompatTextView adapterWorkDraftTitle = ViewBindings.findChildViewById(rootView, id);
      if (adapterWorkDraftTitle == null) {
        break missingId;
      }

      id = R.id.adapterWorkParentLayout;
      ConstraintLayout adapterWorkParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (adapterWorkParentLayout == null) {
        break missingId;
      }

      id = R.id.adapterWorkShowImage;
      AppCompatImageView adapterWorkShowImage = ViewBindings.findChildViewById(rootView, id);
      if (adapterWorkShowImage == null) {
        break missingId;
      }

      id = R.id.adapterWorkToBePublished;
      ConstraintLayout adapterWorkToBePublished = ViewBindings.findChildViewById(rootView, id);
      if (adapterWorkToBePublished == null) {
        break missingId;
      }

      id = R.id.ivAdapterEdit;
      AppCompatImageView ivAdapterEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterEdit == null) {
        break missingId;
      }

      id = R.id.ivAdapterLocalCover;
      AppCompatImageView ivAdapterLocalCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterLocalCover == null) {
        break missingId;
      }

      id = R.id.ivWorkDate;
      AppCompatTextView ivWorkDate = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkDate == null) {
        break missingId;
      }

      id = R.id.ivWorkDelete;
      AppCompatImageView ivWorkDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkDelete == null) {
        break missingId;
      }

      id = R.id.tvBusinessTypeLabel;
      // The type of the result is inferred from this assignment. A view of another class under
      // this id would throw ClassCastException here instead of the missing-view exception.
      RoundTextView tvBusinessTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTypeLabel == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups returned non-null views.
      return new AdapterWorkLayoutBinding((FrameLayout) rootView, adapterWorkDelete,
          adapterWorkDraftDesc, adapterWorkDraftTitle, adapterWorkParentLayout,
          adapterWorkShowImage, adapterWorkToBePublished, ivAdapterEdit, ivAdapterLocalCover,
          ivWorkDate, ivWorkDelete, tvBusinessTypeLabel);
    }
    // id keeps the value of the failed lookup because the labelled block was left through break
    // before it could be reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
