/*
 * Binds the dialog_work_details_settings layout, whose root is a RoundConstraintLayout, along with
 * eleven required children. The children are eight LinearLayouts, a HorizontalScrollView, an
 * AppCompatImageView and an AppCompatTextView. The inflate overloads create the tree and pass its
 * root to bind, which resolves the children by id in declaration order and only then calls the
 * private constructor. A binding therefore always carries all eleven views, and a missing one ends
 * bind with a NullPointerException that names its id.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundConstraintLayout;
import com.obtetro.velravia.marker.android.R;

public final class DialogWorkDetailsSettingsBinding implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout so that getRoot returns that class directly; the cast in bind
   * is what guarantees the type.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonCancelRelease;

  @NonNull
  public final LinearLayout buttonEditRelease;

  @NonNull
  public final LinearLayout buttonSaveAlbum;

  @NonNull
  public final LinearLayout buttonShare;

  @NonNull
  public final HorizontalScrollView dialogWorkDetailsSettingsLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llDrawPreviewLayout;

  @NonNull
  public final LinearLayout menuItemContainer;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final LinearLayout unCreatorButtonGoCopy;

  @NonNull
  public final LinearLayout unCreatorButtonReportWork;

  /**
   * Takes eleven view arguments in declaration order. bind is the only caller and passes them in
   * that same order, so adding a view means changing the field, this signature and bind together.
   */
  private DialogWorkDetailsSettingsBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull LinearLayout buttonCancelRelease, @NonNull LinearLayout buttonEditRelease,
      @NonNull LinearLayout buttonSaveAlbum, @NonNull LinearLayout buttonShare,
      @NonNull HorizontalScrollView dialogWorkDetailsSettingsLayout,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llDrawPreviewLayout,
      @NonNull LinearLayout menuItemContainer, @NonNull AppCompatTextView tvMore,
      @NonNull LinearLayout unCreatorButtonGoCopy,
      @NonNull LinearLayout unCreatorButtonReportWork) {
    this.rootView = rootView;
    this.buttonCancelRelease = buttonCancelRelease;
    this.buttonEditRelease = buttonEditRelease;
    this.buttonSaveAlbum = buttonSaveAlbum;
    this.buttonShare = buttonShare;
    this.dialogWorkDetailsSettingsLayout = dialogWorkDetailsSettingsLayout;
    this.ivClose = ivClose;
    this.llDrawPreviewLayout = llDrawPreviewLayout;
    this.menuItemContainer = menuItemContainer;
    this.tvMore = tvMore;
    this.unCreatorButtonGoCopy = unCreatorButtonGoCopy;
    this.unCreatorButtonReportWork = unCreatorButtonReportWork;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorkDetailsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorkDetailsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so that bind gets the root of the layout
    // itself and not the parent. parent only supplies layout params. The addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_work_details_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorkDetailsSettingsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.buttonCancelRelease;
      LinearLayout buttonCancelRelease = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelRelease == null) {
        break missingId;
      }

      id = R.id.buttonEditRelease;
      LinearLayout buttonEditRelease = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditRelease == null) {
        break missingId;
      }

      id = R.id.buttonSaveAlbum;
      LinearLayout buttonSaveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveAlbum == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      LinearLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.dialogWorkDetailsSettingsLayout;
      // The generic lookup casts to HorizontalScrollView at this assignment. An element of another
      // class under this id therefore throws ClassCastException instead of reaching the message
      // below.
      HorizontalScrollView dialogWorkDetailsSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogWorkDetailsSettingsLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDrawPreviewLayout;
      LinearLayout llDrawPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDrawPreviewLayout == null) {
        break missingId;
      }

      id = R.id.menuItemContainer;
      LinearLayout menuItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuItemContainer == null) {
        break missingId;
      }

      // Trace: if only tvMore is absent, eight lookups succeed and id becomes R.id.tvMore. The
      // null check then breaks out, the two unCreator lookups are skipped, and the exception names
      // tvMore.
      id = R.id.tvMore;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.unCreatorButtonGoCopy;
      LinearLayout unCreatorButtonGoCopy = ViewBindings.findChildViewById(rootView, id);
      if (unCreatorButtonGoCopy == null) {
        break missingId;
      }

      id = R.id.unCreatorButtonReportWork;
      LinearLayout unCreatorButtonReportWork = ViewBindings.findChildViewById(rootView, id);
      if (unCreatorButtonReportWork == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned views. A root of any class other than
      // RoundConstraintLayout throws ClassCastException here.
      return new DialogWorkDetailsSettingsBinding((RoundConstraintLayout) rootView,
          buttonCancelRelease, buttonEditRelease, buttonSaveAlbum, buttonShare,
          dialogWorkDetailsSettingsLayout, ivClose, llDrawPreviewLayout, menuItemContainer, tvMore,
          unCreatorButtonGoCopy, unCreatorButtonReportWork);
    }
    // getResourceName turns the stored int back into its package:id/name form. A layout that
    // renamed a view is therefore reported under the id that bind expected.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
