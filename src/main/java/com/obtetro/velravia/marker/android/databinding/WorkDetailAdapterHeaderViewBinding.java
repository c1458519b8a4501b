/*
 * Binds the work_detail_adapter_header_view layout to eleven typed child views under a
 * ConstraintLayout root. inflate builds the tree from the layout and passes its root to bind. bind
 * resolves every child by id in a fixed order and gives up at the first that is absent. All
 * references are final, so a binding always mirrors the tree it was built from. Some fields use
 * widget classes from outside libraries, so the layout must declare those same classes for the
 * typed lookups to succeed.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

import me.grantland.widget.AutofitTextView;

public final class WorkDetailAdapterHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivWorkDetailsCommentTitle;

  @NonNull
  public final ImageView ivWorkDetailsImage;

  /**
   * Both the declared RoundTextView type and the AutofitTextView below come from outside
   * libraries, so the layout must use those widget classes at these ids.
   */
  @NonNull
  public final RoundTextView tvCardNameNum;

  @NonNull
  public final TextView tvWorkDetailsContent;

  @NonNull
  public final AppCompatTextView tvWorkDetailsCopyable;

  @NonNull
  public final AppCompatTextView tvWorkDetailsCopyableStatus;

  @NonNull
  public final TextView tvWorkDetailsDownloadable;

  @NonNull
  public final TextView tvWorkDetailsNoComments;

  @NonNull
  public final TextView tvWorkDetailsSize;

  @NonNull
  public final AutofitTextView tvWorkDetailsTitle;

  /**
   * Typed only as View, so any widget at this id satisfies the lookup.
   */
  @NonNull
  public final View vWorkDetailsCommentDivider;

  @NonNull
  public static WorkDetailAdapterHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add the root to a
    // container, for example when a header view is added to a list adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDetailAdapterHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent serves only to create the root's layout params.
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.work_detail_adapter_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private WorkDetailAdapterHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivWorkDetailsCommentTitle,
      @NonNull ImageView ivWorkDetailsImage, @NonNull RoundTextView tvCardNameNum,
      @NonNull TextView tvWorkDetailsContent, @NonNull AppCompatTextView tvWorkDetailsCopyable,
      @NonNull AppCompatTextView tvWorkDetailsCopyableStatus,
      @NonNull TextView tvWorkDetailsDownloadable, @NonNull TextView tvWorkDetailsNoComments,
      @NonNull TextView tvWorkDetailsSize, @NonNull AutofitTextView tvWorkDetailsTitle,
      @NonNull View vWorkDetailsCommentDivider) {
    this.rootView = rootView;
    this.ivWorkDetailsCommentTitle = ivWorkDetailsCommentTitle;
    this.ivWorkDetailsImage = ivWorkDetailsImage;
    this.tvCardNameNum = tvCardNameNum;
    this.tvWorkDetailsContent = tvWorkDetailsContent;
    this.tvWorkDetailsCopyable = tvWorkDetailsCopyable;
    this.tvWorkDetailsCopyableStatus = tvWorkDetailsCopyableStatus;
    this.tvWorkDetailsDownloadable = tvWorkDetailsDownloadable;
    this.tvWorkDetailsNoComments = tvWorkDetailsNoComments;
    this.tvWorkDetailsSize = tvWorkDetailsSize;
    this.tvWorkDetailsTitle = tvWorkDetailsTitle;
    this.vWorkDetailsCommentDivider = vWorkDetailsCommentDivider;
  }

  @NonNull
  public static WorkDetailAdapterHeaderViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.ivWorkDetailsCommentTitle;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of the wrong class at this id throws ClassCastException here rather than the
      // missing-view exception.
      AppCompatImageView ivWorkDetailsCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkDetailsCommentTitle == null) {
        break missingId;
      }

      id = R.id.ivWorkDetailsImage;
      ImageView ivWorkDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkDetailsImage == null) {
        break missingId;
      }

      id = R.id.tvCardNameNum;
      RoundTextView tvCardNameNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNameNum == null) {
        break missingId;
      }

      id = R.id.tvWorkDetailsContent;
      TextView tvWorkDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDetailsContent == null) {
        break missingId;
      }

      id = R.id.tvWorkDetailsCopyable;
      AppCompatTextView tvWorkDetailsCopyable = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDetailsCopyable == null) {
        break missingId;
      }

      id = R.id.tvWorkDetailsCopyableStatus;
      AppCompatTextView tvWorkDetailsCopyableStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDetailsCopyableStatus == null) {
        break missingId;
      }

      id = R.id.tvWorkDetailsDownloadable;
      TextView tvWorkDetailsDownloadable = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDetailsDownloadable == null) {
        break missingId;
      }

      id = R.id.tvWorkDetailsNoComments;
      TextView tvWorkDetailsNoComments = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDetailsNoComments == null) {
        break missingId;
      }

      id = R.id.tvWorkDetailsSize;
      TextView tvWorkDetailsSize = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDetailsSize == null) {
        break missingId;
      }

      id = R.id.tvWorkDetailsTitle;
      AutofitTextView tvWorkDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDetailsTitle == null) {
        break missingId;
      }

      id = R.id.vWorkDetailsCommentDivider;
      // This is the last lookup. Reaching the constructor means all eleven children were found.
      View vWorkDetailsCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vWorkDetailsCommentDivider == null) {
        break missingId;
      }

      // The root is cast only after every child check passes, so a missing child is reported
      // before a root of the wrong type.
      return new WorkDetailAdapterHeaderViewBinding((ConstraintLayout) rootView,
          ivWorkDetailsCommentTitle, ivWorkDetailsImage, tvCardNameNum, tvWorkDetailsContent,
          tvWorkDetailsCopyable, tvWorkDetailsCopyableStatus, tvWorkDetailsDownloadable,
          tvWorkDetailsNoComments, tvWorkDetailsSize, tvWorkDetailsTitle,
          vWorkDetailsCommentDivider);
    }
    // getResourceName turns the last attempted id into its package-qualified name, so the message
    // says which child is missing rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
