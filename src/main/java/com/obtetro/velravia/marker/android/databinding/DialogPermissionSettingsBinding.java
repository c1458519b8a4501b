/*
 * Binds the dialog_permission_settings layout, a ConstraintLayout root holding a title, two
 * divider views, cancel and confirm text views, and two sets of choices. Each set is made of a
 * TextView, a RadioGroup and two RadioButtons. inflate creates the tree and passes it to bind,
 * which checks all thirteen child ids one after another and returns a binding only when every view
 * is present. The first missing id stops the lookup and is reported by resource name in a
 * NullPointerException, so later ids are never checked.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class DialogPermissionSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts a view of any type with this id.
   */
  @NonNull
  public final View dialogButtonDivider;

  @NonNull
  public final View dialogDivider;

  @NonNull
  public final TextView dialogPermissionCancelButton;

  @NonNull
  public final TextView dialogPermissionConfirmButton;

  @NonNull
  public final RadioButton dialogPermissionCopyableAllow;

  @NonNull
  public final TextView dialogPermissionCopyableLayout;

  /**
   * The RadioGroup and its two RadioButtons are looked up independently from the root, so bind
   * does not check that the buttons are children of this group.
   */
  @NonNull
  public final RadioGroup dialogPermissionCopyableRadio;

  @NonNull
  public final RadioButton dialogPermissionCopyableUnAllow;

  @NonNull
  public final RadioButton dialogPermissionDownloadableAllow;

  @NonNull
  public final TextView dialogPermissionDownloadableLayout;

  @NonNull
  public final RadioGroup dialogPermissionDownloadableRadio;

  @NonNull
  public final RadioButton dialogPermissionDownloadableUnAllow;

  @NonNull
  public final TextView dialogPermissionTitle;

  /**
   * Several parameters share a type, for example the cancel and confirm TextViews. Swapping two
   * such arguments still compiles but assigns views to the wrong fields.
   */
  private DialogPermissionSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogButtonDivider, @NonNull View dialogDivider,
      @NonNull TextView dialogPermissionCancelButton,
      @NonNull TextView dialogPermissionConfirmButton,
      @NonNull RadioButton dialogPermissionCopyableAllow,
      @NonNull TextView dialogPermissionCopyableLayout,
      @NonNull RadioGroup dialogPermissionCopyableRadio,
      @NonNull RadioButton dialogPermissionCopyableUnAllow,
      @NonNull RadioButton dialogPermissionDownloadableAllow,
      @NonNull TextView dialogPermissionDownloadableLayout,
      @NonNull RadioGroup dialogPermissionDownloadableRadio,
      @NonNull RadioButton dialogPermissionDownloadableUnAllow,
      @NonNull TextView dialogPermissionTitle) {
    this.rootView = rootView;
    this.dialogButtonDivider = dialogButtonDivider;
    this.dialogDivider = dialogDivider;
    this.dialogPermissionCancelButton = dialogPermissionCancelButton;
    this.dialogPermissionConfirmButton = dialogPermissionConfirmButton;
    this.dialogPermissionCopyableAllow = dialogPermissionCopyableAllow;
    this.dialogPermissionCopyableLayout = dialogPermissionCopyableLayout;
    this.dialogPermissionCopyableRadio = dialogPermissionCopyableRadio;
    this.dialogPermissionCopyableUnAllow = dialogPermissionCopyableUnAllow;
    this.dialogPermissionDownloadableAllow = dialogPermissionDownloadableAllow;
    this.dialogPermissionDownloadableLayout = dialogPermissionDownloadableLayout;
    this.dialogPermissionDownloadableRadio = dialogPermissionDownloadableRadio;
    this.dialogPermissionDownloadableUnAllow = dialogPermissionDownloadableUnAllow;
    this.dialogPermissionTitle = dialogPermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; without a parent, the root's XML layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's root; when attaching is
    // requested, addView below does it after inflation.
    View root = inflater.inflate(R.layout.dialog_permission_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionSettingsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the success path
    // returns from inside it.
    missingId: {
      // Lookups run in alphabetical order of field names, which decides which id is reported when
      // several are missing. For example, if both dialog_permission_cancel_button and
      // dialog_permission_title are absent, only the cancel button is named.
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

      id = R.id.dialog_permission_cancel_button;
      TextView dialogPermissionCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_permission_confirm_button;
      TextView dialogPermissionConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_permission_copyable_allow;
      // A view with this id of another type, such as a plain TextView, causes a ClassCastException
      // at this assignment, because the generic result is cast to RadioButton here.
      RadioButton dialogPermissionCopyableAllow = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionCopyableAllow == null) {
        break missingId;
      }

      id = R.id.dialog_permission_copyable_layout;
      TextView dialogPermissionCopyableLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionCopyableLayout == null) {
        break missingId;
      }

      id = R.id.dialog_permission_copyable_radio;
      RadioGroup dialogPermissionCopyableRadio = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionCopyableRadio == null) {
        break missingId;
      }

      id = R.id.dialog_permission_copyable_un_allow;
      RadioButton dialogPermissionCopyableUnAllow = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionCopyableUnAllow == null) {
        break missingId;
      }

      id = R.id.dialog_permission_downloadable_allow;
      RadioButton dialogPermissionDownloadableAllow = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionDownloadableAllow == null) {
        break missingId;
      }

      id = R.id.dialog_permission_downloadable_layout;
      TextView dialogPermissionDownloadableLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionDownloadableLayout == null) {
        break missingId;
      }

      id = R.id.dialog_permission_downloadable_radio;
      RadioGroup dialogPermissionDownloadableRadio = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionDownloadableRadio == null) {
        break missingId;
      }

      id = R.id.dialog_permission_downloadable_un_allow;
      RadioButton dialogPermissionDownloadableUnAllow = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionDownloadableUnAllow == null) {
        break missingId;
      }

      id = R.id.dialog_permission_title;
      TextView dialogPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPermissionTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a lookup, so a layout whose top element has
      // another type fails here with a ClassCastException.
      return new DialogPermissionSettingsBinding((ConstraintLayout) rootView, dialogButtonDivider,
          dialogDivider, dialogPermissionCancelButton, dialogPermissionConfirmButton,
          dialogPermissionCopyableAllow, dialogPermissionCopyableLayout,
          dialogPermissionCopyableRadio, dialogPermissionCopyableUnAllow,
          dialogPermissionDownloadableAllow, dialogPermissionDownloadableLayout,
          dialogPermissionDownloadableRadio, dialogPermissionDownloadableUnAllow,
          dialogPermissionTitle);
    }
    // getResourceName turns the numeric id left by the failed lookup into its qualified
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
