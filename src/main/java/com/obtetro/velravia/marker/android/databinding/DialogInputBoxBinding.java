/*
 * Holds typed references to the views of the dialog_input_box layout: a RoundConstraintLayout root
 * containing a RoundEditText, an AppCompatImageView, a RecyclerView and a RoundTextView. Both
 * inflate overloads build the view tree and hand it to bind. bind resolves each child by id in a
 * fixed order and constructs the binding only when all four are found; otherwise it throws with
 * the missing id's resource name. Callers then reach the views through the public final fields,
 * and getRoot returns the top view.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundConstraintLayout;
import com.base.module.tools.model_base.view.round.RoundEditText;
import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

public final class DialogInputBoxBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Same object as rootView, because bind uses the root itself for this field instead of searching
   * for a child.
   */
  @NonNull
  public final RoundConstraintLayout clDialogInputRoot;

  @NonNull
  public final RoundEditText etDialogInputContent;

  @NonNull
  public final AppCompatImageView ivAddImg;

  @NonNull
  public final RecyclerView rvInsertImg;

  @NonNull
  public final RoundTextView tvDialogInputSendAction;

  private DialogInputBoxBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundConstraintLayout clDialogInputRoot,
      @NonNull RoundEditText etDialogInputContent, @NonNull AppCompatImageView ivAddImg,
      @NonNull RecyclerView rvInsertImg, @NonNull RoundTextView tvDialogInputSendAction) {
    this.rootView = rootView;
    this.clDialogInputRoot = clDialogInputRoot;
    this.etDialogInputContent = etDialogInputContent;
    this.ivAddImg = ivAddImg;
    this.rvInsertImg = rvInsertImg;
    this.tvDialogInputSendAction = tvDialogInputSendAction;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's XML layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so inflate returns the layout root rather than the parent,
    // which bind's root cast relies on. Passing parent only lets the root's layout params be built
    // for it, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_input_box, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBoxBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      // This cast has no lookup, so a root of any other type fails here with a ClassCastException.
      RoundConstraintLayout clDialogInputRoot = (RoundConstraintLayout) rootView;

      // id is set before every lookup so that, if several views are missing, the message names the
      // first one in this order.
      id = R.id.etDialogInputContent;
      RoundEditText etDialogInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etDialogInputContent == null) {
        break missingId;
      }

      id = R.id.ivAddImg;
      AppCompatImageView ivAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.rvInsertImg;
      RecyclerView rvInsertImg = ViewBindings.findChildViewById(rootView, id);
      if (rvInsertImg == null) {
        break missingId;
      }

      id = R.id.tvDialogInputSendAction;
      RoundTextView tvDialogInputSendAction = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogInputSendAction == null) {
        break missingId;
      }

      return new DialogInputBoxBinding((RoundConstraintLayout) rootView, clDialogInputRoot,
          etDialogInputContent, ivAddImg, rvInsertImg, tvDialogInputSendAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
