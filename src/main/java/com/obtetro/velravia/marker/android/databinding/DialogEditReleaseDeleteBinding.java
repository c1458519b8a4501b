/*
 * Binds the dialog_edit_release_delete layout, whose RelativeLayout root holds four required
 * TextView children. inflate creates the tree and hands its root to bind. bind resolves each child
 * by ID and returns a holder only when all four exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

/**
 * The private constructor means bind is the only way to obtain an instance, and it never yields
 * one with a null field.
 */
public final class DialogEditReleaseDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView shareButton;

  private DialogEditReleaseDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView copyButton, @NonNull TextView deleteButton, @NonNull TextView editButton,
      @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and carries no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogEditReleaseDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout parameters even when attachToParent is false. Attachment is done
   * separately by addView, which requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogEditReleaseDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_release_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, since the return casts it; a different root type throws
   * ClassCastException.
   */
  @NonNull
  public static DialogEditReleaseDeleteBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Each lookup first stores its ID in id, so a break carries the missing ID to the error code.
    // The checks run copy_button, delete_button, edit_button, share_button, and only the first
    // absent one is reported.
    missingId: {
      id = R.id.copy_button;
      // The result is cast to TextView, so a view of an unrelated class under this ID throws
      // rather than producing null.
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new DialogEditReleaseDeleteBinding((RelativeLayout) rootView, copyButton, deleteButton,
          editButton, shareButton);
    }
    // Resolves the numeric ID to its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
