/*
 * Binds the dialog_go_to_post layout, a RoundConstraintLayout root with three required
 * AppCompatTextView children. inflate builds the tree and hands its root to bind. bind finds each
 * child by ID and returns a holder only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundConstraintLayout;
import com.obtetro.velravia.marker.android.R;

/**
 * bind is the only way to get an instance, since the constructor is private.
 */
public final class DialogGoToPostBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCreate;

  @NonNull
  public final AppCompatTextView tvLocalDraft;

  private DialogGoToPostBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvCreate,
      @NonNull AppCompatTextView tvLocalDraft) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvCreate = tvCreate;
    this.tvLocalDraft = tvLocalDraft;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with no parent, the root receives no layout parameters from a container.
   */
  @NonNull
  public static DialogGoToPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater, and addView attaches the root only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static DialogGoToPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_go_to_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RoundConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static DialogGoToPostBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Setting id before each lookup lets a break report the one that failed. The checks run
    // tvCancel, tvCreate, tvLocalDraft, and only the first missing one is named.
    missingId: {
      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      AppCompatTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvLocalDraft;
      AppCompatTextView tvLocalDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalDraft == null) {
        break missingId;
      }

      return new DialogGoToPostBinding((RoundConstraintLayout) rootView, tvCancel, tvCreate,
          tvLocalDraft);
    }
    // Looks up the resource name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
