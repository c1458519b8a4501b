/*
 * Binds the dialog_clip layout, holding its ConstraintLayout root and three AppCompatTextView
 * children. inflate creates the tree and passes it to bind. bind finds the cancel, confirm and
 * title views by id and either builds the instance or throws with the name of the first missing
 * id.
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

import com.obtetro.velravia.marker.android.R;

public final class DialogClipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogClipCancelTv;

  @NonNull
  public final AppCompatTextView dialogClipConfirmTv;

  @NonNull
  public final AppCompatTextView dialogClipTitleTv;

  /**
   * Private; instances come only from bind after its three null checks.
   */
  private DialogClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogClipCancelTv,
      @NonNull AppCompatTextView dialogClipConfirmTv,
      @NonNull AppCompatTextView dialogClipTitleTv) {
    this.rootView = rootView;
    this.dialogClipCancelTv = dialogClipCancelTv;
    this.dialogClipConfirmTv = dialogClipConfirmTv;
    this.dialogClipTitleTv = dialogClipTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the inflater does not attach, and attaching is left
    // to the step below.
    View root = inflater.inflate(R.layout.dialog_clip, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cancel, confirm, then title. If only the confirm view is absent, the title is never
   * looked up and id stays at R.id.dialogClipConfirmTv for the message.
   */
  @NonNull
  public static DialogClipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialogClipCancelTv;
      AppCompatTextView dialogClipCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogClipCancelTv == null) {
        break missingId;
      }

      id = R.id.dialogClipConfirmTv;
      AppCompatTextView dialogClipConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogClipConfirmTv == null) {
        break missingId;
      }

      id = R.id.dialogClipTitleTv;
      AppCompatTextView dialogClipTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogClipTitleTv == null) {
        break missingId;
      }

      // Built only once all three views were found; the root cast needs a ConstraintLayout.
      return new DialogClipBinding((ConstraintLayout) rootView, dialogClipCancelTv,
          dialogClipConfirmTv, dialogClipTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
