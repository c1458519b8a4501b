/*
 * Gives typed, final access to the five child views of the dialog_public_one_button layout. Both
 * inflate overloads create the view tree and pass its root to bind, which can also wrap a view
 * that was inflated elsewhere. bind looks up each child by id in a fixed order. It calls the
 * private constructor only when all five are found, so no field of an instance is ever null.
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

public final class DialogPublicOneButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogPublicOneButtonContent;

  @NonNull
  public final View dialogPublicOneButtonDivider;

  @NonNull
  public final TextView dialogPublicOneButtonTips;

  @NonNull
  public final TextView dialogPublicOneButtonTitle;

  @NonNull
  public final TextView dialogPublicOneButtonUnderstandButton;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private DialogPublicOneButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogPublicOneButtonContent, @NonNull View dialogPublicOneButtonDivider,
      @NonNull TextView dialogPublicOneButtonTips, @NonNull TextView dialogPublicOneButtonTitle,
      @NonNull TextView dialogPublicOneButtonUnderstandButton) {
    this.rootView = rootView;
    this.dialogPublicOneButtonContent = dialogPublicOneButtonContent;
    this.dialogPublicOneButtonDivider = dialogPublicOneButtonDivider;
    this.dialogPublicOneButtonTips = dialogPublicOneButtonTips;
    this.dialogPublicOneButtonTitle = dialogPublicOneButtonTitle;
    this.dialogPublicOneButtonUnderstandButton = dialogPublicOneButtonUnderstandButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublicOneButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublicOneButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout params, but attaching is left to the addView below.
    // Calling with attachToParent true and a null parent throws at that addView.
    View root = inflater.inflate(R.layout.dialog_public_one_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublicOneButtonBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // The checks stop at the first miss. If content is found and the divider is not, id still
    // holds the divider's id at the break. Only the divider is then reported, even when later
    // views are also absent.
    missingId: {
      id = R.id.dialog_public_one_button_content;
      TextView dialogPublicOneButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublicOneButtonContent == null) {
        break missingId;
      }

      id = R.id.dialog_public_one_button_divider;
      View dialogPublicOneButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublicOneButtonDivider == null) {
        break missingId;
      }

      id = R.id.dialog_public_one_button_tips;
      TextView dialogPublicOneButtonTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublicOneButtonTips == null) {
        break missingId;
      }

      id = R.id.dialog_public_one_button_title;
      TextView dialogPublicOneButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublicOneButtonTitle == null) {
        break missingId;
      }

      id = R.id.dialog_public_one_button_understand_button;
      TextView dialogPublicOneButtonUnderstandButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPublicOneButtonUnderstandButton == null) {
        break missingId;
      }

      return new DialogPublicOneButtonBinding((ConstraintLayout) rootView,
          dialogPublicOneButtonContent, dialogPublicOneButtonDivider, dialogPublicOneButtonTips,
          dialogPublicOneButtonTitle, dialogPublicOneButtonUnderstandButton);
    }
    // getResourceName gives the id in package:type/entry form, here ending in id/ plus the view's
    // id from the layout, so the message points to the XML element.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
