/*
 * Binds the dialog_cancel_follow_confirm layout, pairing its ConstraintLayout root with two
 * RoundTextView children and one AppCompatTextView. inflate builds the tree and calls bind. bind
 * finds each child by id and either builds the instance or throws an exception naming the first
 * missing id. The RoundTextView fields come from the com.base.module.tools view package, so the
 * layout must use that class at those ids.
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

import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

public final class DialogCancelFollowConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the found view to a RoundTextView variable, which casts it, so a different widget
   * type at this id throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RoundTextView tvCancelFollowConfirmConfirm;

  @NonNull
  public final RoundTextView tvCancelFollowConfirmThinkAgain;

  @NonNull
  public final AppCompatTextView tvCancelFollowConfirmTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private DialogCancelFollowConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView tvCancelFollowConfirmConfirm,
      @NonNull RoundTextView tvCancelFollowConfirmThinkAgain,
      @NonNull AppCompatTextView tvCancelFollowConfirmTitle) {
    this.rootView = rootView;
    this.tvCancelFollowConfirmConfirm = tvCancelFollowConfirmConfirm;
    this.tvCancelFollowConfirmThinkAgain = tvCancelFollowConfirmThinkAgain;
    this.tvCancelFollowConfirmTitle = tvCancelFollowConfirmTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelFollowConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelFollowConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; false keeps the inflater from attaching so
    // the step below decides.
    View root = inflater.inflate(R.layout.dialog_cancel_follow_confirm, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run confirm, think-again, then title. If the think-again view is absent, the title
   * lookup never runs and the message names R.id.tvCancelFollowConfirmThinkAgain.
   */
  @NonNull
  public static DialogCancelFollowConfirmBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvCancelFollowConfirmConfirm;
      RoundTextView tvCancelFollowConfirmConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFollowConfirmConfirm == null) {
        break missingId;
      }

      id = R.id.tvCancelFollowConfirmThinkAgain;
      RoundTextView tvCancelFollowConfirmThinkAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFollowConfirmThinkAgain == null) {
        break missingId;
      }

      id = R.id.tvCancelFollowConfirmTitle;
      AppCompatTextView tvCancelFollowConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFollowConfirmTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root cast needs a ConstraintLayout.
      return new DialogCancelFollowConfirmBinding((ConstraintLayout) rootView,
          tvCancelFollowConfirmConfirm, tvCancelFollowConfirmThinkAgain, tvCancelFollowConfirmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
