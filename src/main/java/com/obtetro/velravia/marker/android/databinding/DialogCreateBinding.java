/*
 * Binds the dialog_create layout. inflate builds the view tree, and bind finds four required
 * children by ID and wraps them, with the ConstraintLayout root, in a holder whose fields are all
 * final. If a child is absent, bind throws a NullPointerException naming the first missing ID, so
 * every field of a returned holder is non-null.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

/**
 * Instances come only from bind, through the private constructor.
 */
public final class DialogCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogCreateClose;

  @NonNull
  public final AppCompatTextView dialogCreatePixel;

  @NonNull
  public final AppCompatTextView dialogCreateSpellBeans;

  @NonNull
  public final TextView dialogCreateTitle;

  private DialogCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogCreateClose, @NonNull AppCompatTextView dialogCreatePixel,
      @NonNull AppCompatTextView dialogCreateSpellBeans, @NonNull TextView dialogCreateTitle) {
    this.rootView = rootView;
    this.dialogCreateClose = dialogCreateClose;
    this.dialogCreatePixel = dialogCreatePixel;
    this.dialogCreateSpellBeans = dialogCreateSpellBeans;
    this.dialogCreateTitle = dialogCreateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout parameters from a container.
   */
  @NonNull
  public static DialogCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView does so only when attachToParent is
   * true, so the root is added once. parent must be non-null in that case.
   */
  @NonNull
  public static DialogCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast needs rootView to be a ConstraintLayout; otherwise ClassCastException is thrown
   * even though every lookup succeeded.
   */
  @NonNull
  public static DialogCreateBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed. The lookups
    // run in the order dialog_create_close, dialog_create_pixel, dialog_create_spell_beans,
    // dialog_create_title, and the first gap in that order is the one reported.
    missingId: {
      id = R.id.dialog_create_close;
      // A view found under this ID but of another class causes ClassCastException on assignment
      // instead of a null result.
      ImageView dialogCreateClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateClose == null) {
        break missingId;
      }

      id = R.id.dialog_create_pixel;
      AppCompatTextView dialogCreatePixel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreatePixel == null) {
        break missingId;
      }

      id = R.id.dialog_create_spell_beans;
      AppCompatTextView dialogCreateSpellBeans = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateSpellBeans == null) {
        break missingId;
      }

      id = R.id.dialog_create_title;
      TextView dialogCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCreateTitle == null) {
        break missingId;
      }

      return new DialogCreateBinding((ConstraintLayout) rootView, dialogCreateClose,
          dialogCreatePixel, dialogCreateSpellBeans, dialogCreateTitle);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
