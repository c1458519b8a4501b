/*
 * Wraps the dialog_public_two_button layout in a binding that holds its root and six required
 * children: two plain divider views and four text views. Either inflate overload builds the tree
 * and hands the root to bind. bind fetches the children by id one after another and constructs the
 * binding only if none is missing. Otherwise it throws a NullPointerException that names the first
 * absent id.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class DialogPublicTwoButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogButtonDivider;

  @NonNull
  public final View dialogDivider;

  @NonNull
  public final TextView dialogPublicCancelButton;

  @NonNull
  public final TextView dialogPublicOperateButton;

  @NonNull
  public final TextView dialogPublicTips;

  @NonNull
  public final TextView dialogPublicTitle;

  /**
   * Every argument comes from bind and has already been checked to be non-null. The fields are
   * final and keep these references for the life of the binding.
   */
  private DialogPublicTwoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogButtonDivider, @NonNull View dialogDivider,
      @NonNull TextView dialogPublicCancelButton, @NonNull TextView dialogPublicOperateButton,
      @NonNull TextView dialogPublicTips, @NonNull TextView dialogPublicTitle) {
    this.rootView = rootView;
    this.dialogButtonDivider = dialogButtonDivider;
    this.dialogDivider = dialogDivider;
    this.dialogPublicCancelButton = dialogPublicCancelButton;
    this.dialogPublicOperateButton = dialogPublicOperateButton;
    this.dialogPublicTips = dialogPublicTips;
    this.dialogPublicTitle = dialogPublicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublicTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for callers without a container; it is the same as passing a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublicTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params and addView does the attaching. Passing attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_public_two_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublicTwoButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Order matters only for the message. If dialogDivider and dialog_public_tips are both absent,
    // the first break comes at dialogDivider, the second check, and only its name is reported.
    missingId: {
      id = R.id.dialogButtonDivider;
      View dialogButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonDivider == null) {
        break missingId;
      }

      id = R.id.dialogDivider;
      View dialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialog_public_cancel_button;
      TextView dialogPublicCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublicCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_public_operate_button;
      TextView dialogPublicOperateButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublicOperateButton == null) {
        break missingId;
      }

      id = R.id.dialog_public_tips;
      TextView dialogPublicTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublicTips == null) {
        break missingId;
      }

      id = R.id.dialog_public_title;
      TextView dialogPublicTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublicTitle == null) {
        break missingId;
      }

      // The cast assumes the top element of the layout is a ConstraintLayout. Any other class
      // throws ClassCastException here, after all six lookups have passed.
      return new DialogPublicTwoButtonBinding((ConstraintLayout) rootView, dialogButtonDivider,
          dialogDivider, dialogPublicCancelButton, dialogPublicOperateButton, dialogPublicTips,
          dialogPublicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
