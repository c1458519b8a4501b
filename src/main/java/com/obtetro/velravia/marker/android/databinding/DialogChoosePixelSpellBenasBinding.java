/*
 * Binds the dialog_choose_pixel_spell_benas layout: a ConstraintLayout root with a close image,
 * two ConstraintLayout tiles and three titles. inflate builds the tree and calls bind. bind finds
 * the six children by id in a fixed order and builds the instance, or throws an exception naming
 * the first id it could not find, so an existing instance never has a null field.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class DialogChoosePixelSpellBenasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogChoosePixelSpellClose;

  /**
   * Typed as ConstraintLayout, so the layout must use that class at R.id.pixel_style_image; the
   * assignment in bind casts the found view and throws ClassCastException for any other type.
   */
  @NonNull
  public final ConstraintLayout pixelStyleImage;

  @NonNull
  public final TextView pixelStyleTitle;

  /**
   * Same type rule as pixelStyleImage: the view at R.id.spell_beans_image must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout spellBeansImage;

  @NonNull
  public final TextView spellBeansTitle;

  /**
   * Bound from the short id R.id.title; the lookup takes the first view found with that id beneath
   * the root.
   */
  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller and passes six views it has already checked for null.
   */
  private DialogChoosePixelSpellBenasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogChoosePixelSpellClose, @NonNull ConstraintLayout pixelStyleImage,
      @NonNull TextView pixelStyleTitle, @NonNull ConstraintLayout spellBeansImage,
      @NonNull TextView spellBeansTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogChoosePixelSpellClose = dialogChoosePixelSpellClose;
    this.pixelStyleImage = pixelStyleImage;
    this.pixelStyleTitle = pixelStyleTitle;
    this.spellBeansImage = spellBeansImage;
    this.spellBeansTitle = spellBeansTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePixelSpellBenasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePixelSpellBenasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater pick matching layout params, while false leaves attaching to
    // the step below.
    View root = inflater.inflate(R.layout.dialog_choose_pixel_spell_benas, parent, false);
    // A true attachToParent needs a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up close, pixel image, pixel title, spell image, spell title, then title. For example,
   * if both titles under spell_beans and title are absent, the block is left at the fifth lookup
   * and the message names R.id.spell_beans_title.
   */
  @NonNull
  public static DialogChoosePixelSpellBenasBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_choose_pixel_spell_close;
      ImageView dialogChoosePixelSpellClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePixelSpellClose == null) {
        break missingId;
      }

      id = R.id.pixel_style_image;
      ConstraintLayout pixelStyleImage = ViewBindings.findChildViewById(rootView, id);
      if (pixelStyleImage == null) {
        break missingId;
      }

      id = R.id.pixel_style_title;
      TextView pixelStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (pixelStyleTitle == null) {
        break missingId;
      }

      id = R.id.spell_beans_image;
      ConstraintLayout spellBeansImage = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansImage == null) {
        break missingId;
      }

      id = R.id.spell_beans_title;
      TextView spellBeansTitle = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires rootView to be a
      // ConstraintLayout.
      return new DialogChoosePixelSpellBenasBinding((ConstraintLayout) rootView,
          dialogChoosePixelSpellClose, pixelStyleImage, pixelStyleTitle, spellBeansImage,
          spellBeansTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
