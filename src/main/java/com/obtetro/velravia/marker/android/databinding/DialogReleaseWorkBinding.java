/*
 * Gathers the views of the dialog_release_work layout into sixteen public final fields plus the
 * private root. These include two EditTexts, two CheckBoxes, each with a plain View click region
 * beside it, an image inside its own ConstraintLayout, and a close ImageView. inflate builds the
 * view tree and hands it to bind, and bind can also be given a tree inflated elsewhere. bind makes
 * fifteen id lookups under the root in a fixed order and throws at the first miss, so a caller
 * never receives a partly filled binding. The sixteenth field, dialogWorkLayout, is the root
 * itself rather than a child.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class DialogReleaseWorkBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled by casting the view passed to bind, so it is the same object as
   * dialogWorkLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View copyCheckBoxClickRegion;

  @NonNull
  public final TextView dialogReleaseCopy;

  @NonNull
  public final CheckBox dialogReleaseCopyableBox;

  @NonNull
  public final TextView dialogReleaseCopyableDownloadableTips;

  @NonNull
  public final View dialogReleaseDivider;

  @NonNull
  public final TextView dialogReleaseDownloadable;

  @NonNull
  public final CheckBox dialogReleaseDownloadableBox;

  @NonNull
  public final ImageView dialogReleaseWorkClose;

  @NonNull
  public final EditText dialogReleaseWorkContent;

  @NonNull
  public final ImageView dialogReleaseWorkImage;

  @NonNull
  public final ConstraintLayout dialogReleaseWorkImageLayout;

  @NonNull
  public final TextView dialogReleaseWorkReleaseButton;

  @NonNull
  public final EditText dialogReleaseWorkTitle;

  @NonNull
  public final TextView dialogReleaseWorkTitleNumber;

  /**
   * Never looked up by id; bind fills it with the root, so this field and getRoot refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout dialogWorkLayout;

  @NonNull
  public final View downloadCheckBoxClickRegion;

  /**
   * Private, so instances come only from bind, which passes every argument only after checking it
   * is non-null.
   */
  private DialogReleaseWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull View copyCheckBoxClickRegion, @NonNull TextView dialogReleaseCopy,
      @NonNull CheckBox dialogReleaseCopyableBox,
      @NonNull TextView dialogReleaseCopyableDownloadableTips, @NonNull View dialogReleaseDivider,
      @NonNull TextView dialogReleaseDownloadable, @NonNull CheckBox dialogReleaseDownloadableBox,
      @NonNull ImageView dialogReleaseWorkClose, @NonNull EditText dialogReleaseWorkContent,
      @NonNull ImageView dialogReleaseWorkImage,
      @NonNull ConstraintLayout dialogReleaseWorkImageLayout,
      @NonNull TextView dialogReleaseWorkReleaseButton, @NonNull EditText dialogReleaseWorkTitle,
      @NonNull TextView dialogReleaseWorkTitleNumber, @NonNull ConstraintLayout dialogWorkLayout,
      @NonNull View downloadCheckBoxClickRegion) {
    this.rootView = rootView;
    this.copyCheckBoxClickRegion = copyCheckBoxClickRegion;
    this.dialogReleaseCopy = dialogReleaseCopy;
    this.dialogReleaseCopyableBox = dialogReleaseCopyableBox;
    this.dialogReleaseCopyableDownloadableTips = dialogReleaseCopyableDownloadableTips;
    this.dialogReleaseDivider = dialogReleaseDivider;
    this.dialogReleaseDownloadable = dialogReleaseDownloadable;
    this.dialogReleaseDownloadableBox = dialogReleaseDownloadableBox;
    this.dialogReleaseWorkClose = dialogReleaseWorkClose;
    this.dialogReleaseWorkContent = dialogReleaseWorkContent;
    this.dialogReleaseWorkImage = dialogReleaseWorkImage;
    this.dialogReleaseWorkImageLayout = dialogReleaseWorkImageLayout;
    this.dialogReleaseWorkReleaseButton = dialogReleaseWorkReleaseButton;
    this.dialogReleaseWorkTitle = dialogReleaseWorkTitle;
    this.dialogReleaseWorkTitleNumber = dialogReleaseWorkTitleNumber;
    this.dialogWorkLayout = dialogWorkLayout;
    this.downloadCheckBoxClickRegion = downloadCheckBoxClickRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReleaseWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReleaseWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent serves only to produce the root's layout params. The explicit addView below runs
    // only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_release_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReleaseWorkBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Because id
    // is written before each lookup, it names the view that was not found.
    missingId: {
      id = R.id.copy_check_box_click_region;
      View copyCheckBoxClickRegion = ViewBindings.findChildViewById(rootView, id);
      if (copyCheckBoxClickRegion == null) {
        break missingId;
      }

      id = R.id.dialog_release_copy;
      TextView dialogReleaseCopy = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseCopy == null) {
        break missingId;
      }

      id = R.id.dialog_release_copyable_box;
      // findChildViewById returns its result cast to the variable's type. If the view with this id
      // is not a CheckBox, the assignment throws ClassCastException instead of the missing-view
      // error.
      CheckBox dialogReleaseCopyableBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseCopyableBox == null) {
        break missingId;
      }

      id = R.id.dialog_release_copyable_downloadable_tips;
      TextView dialogReleaseCopyableDownloadableTips = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseCopyableDownloadableTips == null) {
        break missingId;
      }

      id = R.id.dialog_release_divider;
      View dialogReleaseDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseDivider == null) {
        break missingId;
      }

      id = R.id.dialog_release_downloadable;
      TextView dialogReleaseDownloadable = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseDownloadable == null) {
        break missingId;
      }

      id = R.id.dialog_release_downloadable_box;
      CheckBox dialogReleaseDownloadableBox = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseDownloadableBox == null) {
        break missingId;
      }

      id = R.id.dialog_release_work_close;
      ImageView dialogReleaseWorkClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseWorkClose == null) {
        break missingId;
      }

      id = R.id.dialog_release_work_content;
      EditText dialogReleaseWorkContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseWorkContent == null) {
        break missingId;
      }

      id = R.id.dialog_release_work_image;
      ImageView dialogReleaseWorkImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseWorkImage == null) {
        break missingId;
      }

      id = R.id.dialog_release_work_image_layout;
      ConstraintLayout dialogReleaseWorkImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseWorkImageLayout == null) {
        break missingId;
      }

      // This id is spelled in camel case, unlike the others, and must keep that spelling to match
      // the layout.
      id = R.id.dialogReleaseWorkReleaseButton;
      TextView dialogReleaseWorkReleaseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseWorkReleaseButton == null) {
        break missingId;
      }

      id = R.id.dialog_release_work_title;
      EditText dialogReleaseWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseWorkTitle == null) {
        break missingId;
      }

      id = R.id.dialog_release_work_title_number;
      TextView dialogReleaseWorkTitleNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogReleaseWorkTitleNumber == null) {
        break missingId;
      }

      // The root itself fills dialogWorkLayout, so this step cannot fail. Its cast comes before
      // the last lookup, so a root of another class throws ClassCastException here even if
      // download_check_box_click_region is also absent.
      ConstraintLayout dialogWorkLayout = (ConstraintLayout) rootView;

      id = R.id.download_check_box_click_region;
      View downloadCheckBoxClickRegion = ViewBindings.findChildViewById(rootView, id);
      if (downloadCheckBoxClickRegion == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have found a view.
      return new DialogReleaseWorkBinding((ConstraintLayout) rootView, copyCheckBoxClickRegion,
          dialogReleaseCopy, dialogReleaseCopyableBox, dialogReleaseCopyableDownloadableTips,
          dialogReleaseDivider, dialogReleaseDownloadable, dialogReleaseDownloadableBox,
          dialogReleaseWorkClose, dialogReleaseWorkContent, dialogReleaseWorkImage,
          dialogReleaseWorkImageLayout, dialogReleaseWorkReleaseButton, dialogReleaseWorkTitle,
          dialogReleaseWorkTitleNumber, dialogWorkLayout, downloadCheckBoxClickRegion);
    }
    // Example: if only dialog_release_divider is missing, the four earlier lookups pass, id still
    // holds R.id.dialog_release_divider at the break, and the message ends in
    // ":id/dialog_release_divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
