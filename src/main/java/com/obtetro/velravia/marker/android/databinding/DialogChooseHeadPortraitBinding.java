/*
 * Binds the dialog_choose__head_portrait layout, holding its ConstraintLayout root and three
 * TextView children. inflate builds the tree and calls bind. bind looks the children up by id and
 * returns an instance only if all three exist, otherwise it throws with the name of the first id
 * not found.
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

public final class DialogChooseHeadPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camel case while bind looks views up by underscore ids such as
   * R.id.dialog_camera_button, so renaming an id in the layout also means changing the R.id
   * reference in bind.
   */
  @NonNull
  public final TextView dialogCameraButton;

  @NonNull
  public final TextView dialogCancelButton;

  @NonNull
  public final TextView dialogPhotoButton;

  /**
   * Private; bind passes in the views it has already checked for null.
   */
  private DialogChooseHeadPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogCameraButton, @NonNull TextView dialogCancelButton,
      @NonNull TextView dialogPhotoButton) {
    this.rootView = rootView;
    this.dialogCameraButton = dialogCameraButton;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogPhotoButton = dialogPhotoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseHeadPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseHeadPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_choose__head_portrait, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks camera, then cancel, then photo. If the camera button is absent, id is still
   * R.id.dialog_camera_button when the block is left, so the message names it even if the others
   * are also missing.
   */
  @NonNull
  public static DialogChooseHeadPortraitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_camera_button;
      TextView dialogCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCameraButton == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_button;
      TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_photo_button;
      TextView dialogPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPhotoButton == null) {
        break missingId;
      }

      // Built only after all three lookups passed; the root must be a ConstraintLayout for the
      // cast.
      return new DialogChooseHeadPortraitBinding((ConstraintLayout) rootView, dialogCameraButton,
          dialogCancelButton, dialogPhotoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
