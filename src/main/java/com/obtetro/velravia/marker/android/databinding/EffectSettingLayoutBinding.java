/*
 * Holds typed references to the views of the effect_setting_layout resource: a ConstraintLayout
 * root with three title TextViews, a nested ConstraintLayout, a HorizontalScrollView, five
 * RadioGroups and 22 RadioButtons. Callers either go through one of the inflate overloads, which
 * both end in bind, or pass an already inflated root straight to bind. bind resolves every child
 * by id in a fixed order and builds an instance only once all of them are found, so every public
 * field of a returned binding is non-null. All fields are final and set once in the private
 * constructor, which only bind calls.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class EffectSettingLayoutBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed only through getRoot; it is the same object
   * that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseSizeTitle;

  /**
   * A ConstraintLayout found below the root and separate from rootView; bind looks it up by id
   * rather than reusing the root.
   */
  @NonNull
  public final ConstraintLayout colorSuitLayout;

  @NonNull
  public final TextView colorSuitTitle;

  @NonNull
  public final TextView colorfulTitle;

  @NonNull
  public final RadioButton originalImageColorfulButtonNostalgia;

  @NonNull
  public final RadioButton originalImageColorfulButtonRelief;

  @NonNull
  public final RadioButton originalImageColorfulButtonSaturation;

  @NonNull
  public final RadioButton originalImageColorfulButtonSoft;

  @NonNull
  public final RadioButton originalImageColorfulButtonTexture;

  @NonNull
  public final RadioButton pixelColorButton128;

  @NonNull
  public final RadioButton pixelColorButton144;

  @NonNull
  public final RadioButton pixelColorButton32;

  @NonNull
  public final RadioButton pixelColorButton48;

  @NonNull
  public final RadioButton pixelColorButton64;

  /**
   * One of five RadioGroup fields; which RadioButtons sit inside each group is decided by the
   * layout resource, and this class holds groups and buttons as separate fields with no link
   * between them.
   */
  @NonNull
  public final RadioGroup pixelColorChooseSizeButton;

  @NonNull
  public final HorizontalScrollView pixelColorScroll;

  @NonNull
  public final RadioGroup pixelColorfulButton;

  @NonNull
  public final RadioButton pixelColorfulButton26;

  @NonNull
  public final RadioButton spellBeansButton128;

  @NonNull
  public final RadioButton spellBeansButton16;

  @NonNull
  public final RadioButton spellBeansButton32;

  @NonNull
  public final RadioButton spellBeansButton48;

  @NonNull
  public final RadioButton spellBeansButton64;

  @NonNull
  public final RadioGroup spellBeansChooseColorButton;

  @NonNull
  public final RadioGroup spellBeansChooseSize;

  @NonNull
  public final RadioButton spellBeansColor120;

  @NonNull
  public final RadioButton spellBeansColor178;

  @NonNull
  public final RadioButton spellBeansColor24;

  @NonNull
  public final RadioButton spellBeansColor48;

  @NonNull
  public final RadioButton spellBeansColor72;

  @NonNull
  public final RadioButton spellBeansColor96;

  @NonNull
  public final RadioGroup spellBeansColorfulButton;

  /**
   * Takes the root followed by the 32 children in the same order bind finds them; it only stores
   * references and does no checks, relying on bind to have rejected any missing view.
   */
  private EffectSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseSizeTitle, @NonNull ConstraintLayout colorSuitLayout,
      @NonNull TextView colorSuitTitle, @NonNull TextView colorfulTitle,
      @NonNull RadioButton originalImageColorfulButtonNostalgia,
      @NonNull RadioButton originalImageColorfulButtonRelief,
      @NonNull RadioButton originalImageColorfulButtonSaturation,
      @NonNull RadioButton originalImageColorfulButtonSoft,
      @NonNull RadioButton originalImageColorfulButtonTexture,
      @NonNull RadioButton pixelColorButton128, @NonNull RadioButton pixelColorButton144,
      @NonNull RadioButton pixelColorButton32, @NonNull RadioButton pixelColorButton48,
      @NonNull RadioButton pixelColorButton64, @NonNull RadioGroup pixelColorChooseSizeButton,
      @NonNull HorizontalScrollView pixelColorScroll, @NonNull RadioGroup pixelColorfulButton,
      @NonNull RadioButton pixelColorfulButton26, @NonNull RadioButton spellBeansButton128,
      @NonNull RadioButton spellBeansButton16, @NonNull RadioButton spellBeansButton32,
      @NonNull RadioButton spellBeansButton48, @NonNull RadioButton spellBeansButton64,
      @NonNull RadioGroup spellBeansChooseColorButton, @NonNull RadioGroup spellBeansChooseSize,
      @NonNull RadioButton spellBeansColor120, @NonNull RadioButton spellBeansColor178,
      @NonNull RadioButton spellBeansColor24, @NonNull RadioButton spellBeansColor48,
      @NonNull RadioButton spellBeansColor72, @NonNull RadioButton spellBeansColor96,
      @NonNull RadioGroup spellBeansColorfulButton) {
    this.rootView = rootView;
    this.chooseSizeTitle = chooseSizeTitle;
    this.colorSuitLayout = colorSuitLayout;
    this.colorSuitTitle = colorSuitTitle;
    this.colorfulTitle = colorfulTitle;
    this.originalImageColorfulButtonNostalgia = originalImageColorfulButtonNostalgia;
    this.originalImageColorfulButtonRelief = originalImageColorfulButtonRelief;
    this.originalImageColorfulButtonSaturation = originalImageColorfulButtonSaturation;
    this.originalImageColorfulButtonSoft = originalImageColorfulButtonSoft;
    this.originalImageColorfulButtonTexture = originalImageColorfulButtonTexture;
    this.pixelColorButton128 = pixelColorButton128;
    this.pixelColorButton144 = pixelColorButton144;
    this.pixelColorButton32 = pixelColorButton32;
    this.pixelColorButton48 = pixelColorButton48;
    this.pixelColorButton64 = pixelColorButton64;
    this.pixelColorChooseSizeButton = pixelColorChooseSizeButton;
    this.pixelColorScroll = pixelColorScroll;
    this.pixelColorfulButton = pixelColorfulButton;
    this.pixelColorfulButton26 = pixelColorfulButton26;
    this.spellBeansButton128 = spellBeansButton128;
    this.spellBeansButton16 = spellBeansButton16;
    this.spellBeansButton32 = spellBeansButton32;
    this.spellBeansButton48 = spellBeansButton48;
    this.spellBeansButton64 = spellBeansButton64;
    this.spellBeansChooseColorButton = spellBeansChooseColorButton;
    this.spellBeansChooseSize = spellBeansChooseSize;
    this.spellBeansColor120 = spellBeansColor120;
    this.spellBeansColor178 = spellBeansColor178;
    this.spellBeansColor24 = spellBeansColor24;
    this.spellBeansColor48 = spellBeansColor48;
    this.spellBeansColor72 = spellBeansColor72;
    this.spellBeansColor96 = spellBeansColor96;
    this.spellBeansColorfulButton = spellBeansColorfulButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout so callers can use its methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static EffectSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // is done separately below so that the returned view is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.effect_setting_layout, parent, false);
    // attachToParent true needs a non-null parent; with null the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static EffectSettingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Each lookup assigns id before searching, so when a search fails and break leaves the block,
    // id still names the view that was not found; for example, if color_suit_title and
    // colorful_title are both absent, the third lookup breaks first and only color_suit_title is
    // reported.
    missingId: {
      id = R.id.choose_size_title;
      // findChildViewById searches below rootView, not rootView itself, and returns null rather
      // than throwing when nothing has the id.
      TextView chooseSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseSizeTitle == null) {
        break missingId;
      }

      id = R.id.color_suit_layout;
      ConstraintLayout colorSuitLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorSuitLayout == null) {
        break missingId;
      }

      id = R.id.color_suit_title;
      TextView colorSuitTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorSuitTitle == null) {
        break missingId;
      }

      id = R.id.colorful_title;
      TextView colorfulTitle = ViewBindings.findChildViewById(rootView, id);
      if (colorfulTitle == null) {
        break missingId;
      }

      id = R.id.original_image_colorful_button_nostalgia;
      RadioButton originalImageColorfulButtonNostalgia = ViewBindings.findChildViewById(rootView, id);
      if (originalImageColorfulButtonNostalgia == null) {
        break missingId;
      }

      id = R.id.original_image_colorful_button_relief;
      RadioButton originalImageColorfulButtonRelief = ViewBindings.findChildViewById(rootView, id);
      if (originalImageColorfulButtonRelief == null) {
        break missingId;
      }

      id = R.id.original_image_colorful_button_saturation;
      RadioButton originalImageColorfulButtonSaturation = ViewBindings.findChildViewById(rootView, id);
      if (originalImageColorfulButtonSaturation == null) {
        break missingId;
      }

      id = R.id.original_image_colorful_button_soft;
      RadioButton originalImageColorfulButtonSoft = ViewBindings.findChildViewById(rootView, id);
      if (originalImageColorfulButtonSoft == null) {
        break missingId;
      }

      id = R.id.original_image_colorful_button_texture;
      RadioButton originalImageColorfulButtonTexture = ViewBindings.findChildViewById(rootView, id);
      if (originalImageColorfulButtonTexture == null) {
        break missingId;
      }

      // Here and for the other RadioButtons, a view found with the id but of another class gets
      // past the null check; the generic result is cast at the assignment and throws
      // ClassCastException instead of reaching the missing-id report.
      id = R.id.pixel_color_button128;
      RadioButton pixelColorButton128 = ViewBindings.findChildViewById(rootView, id);
      if (pixelColorButton128 == null) {
        break missingId;
      }

      id = R.id.pixel_color_button144;
      RadioButton pixelColorButton144 = ViewBindings.findChildViewById(rootView, id);
      if (pixelColorButton144 == null) {
        break missingId;
      }

      id = R.id.pixel_color_button32;
      RadioButton pixelColorButton32 = ViewBindings.findChildViewById(rootView, id);
      if (pixelColorButton32 == null) {
        break missingId;
      }

      id = R.id.pixel_color_button48;
      RadioButton pixelColorButton48 = ViewBindings.findChildViewById(rootView, id);
      if (pixelColorButton48 == null) {
        break missingId;
      }

      id = R.id.pixel_color_button64;
      RadioButton pixelColorButton64 = ViewBindings.findChildViewById(rootView, id);
      if (pixelColorButton64 == null) {
        break missingId;
      }

      // The groups are looked up after their related buttons, but the lookups do not depend on one
      // another, so this order only decides which missing id is reported first.
      id = R.id.pixel_color_choose_size_button;
      RadioGroup pixelColorChooseSizeButton = ViewBindings.findChildViewById(rootView, id);
      if (pixelColorChooseSizeButton == null) {
        break missingId;
      }

      id = R.id.pixel_color_scroll;
      HorizontalScrollView pixelColorScroll = ViewBindings.findChildViewById(rootView, id);
      if (pixelColorScroll == null) {
        break missingId;
      }

      id = R.id.pixel_colorful_button;
      RadioGroup pixelColorfulButton = ViewBindings.findChildViewById(rootView, id);
      if (pixelColorfulButton == null) {
        break missingId;
      }

      id = R.id.pixel_colorful_button26;
      RadioButton pixelColorfulButton26 = ViewBindings.findChildViewById(rootView, id);
      if (pixelColorfulButton26 == null) {
        break missingId;
      }

      id = R.id.spell_beans_button128;
      RadioButton spellBeansButton128 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansButton128 == null) {
        break missingId;
      }

      id = R.id.spell_beans_button16;
      RadioButton spellBeansButton16 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansButton16 == null) {
        break missingId;
      }

      id = R.id.spell_beans_button32;
      RadioButton spellBeansButton32 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansButton32 == null) {
        break missingId;
      }

      id = R.id.spell_beans_button48;
      RadioButton spellBeansButton48 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansButton48 == null) {
        break missingId;
      }

      id = R.id.spell_beans_button64;
      RadioButton spellBeansButton64 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansButton64 == null) {
        break missingId;
      }

      id = R.id.spell_beans_choose_color_button;
      RadioGroup spellBeansChooseColorButton = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansChooseColorButton == null) {
        break missingId;
      }

      id = R.id.spell_beans_choose_size;
      RadioGroup spellBeansChooseSize = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansChooseSize == null) {
        break missingId;
      }

      // The six spell_beans_color ids have an underscore before the number while the button ids do
      // not; the field names drop it either way, so a field name alone does not show which
      // spelling R.id uses.
      id = R.id.spell_beans_color_120;
      RadioButton spellBeansColor120 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansColor120 == null) {
        break missingId;
      }

      id = R.id.spell_beans_color_178;
      RadioButton spellBeansColor178 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansColor178 == null) {
        break missingId;
      }

      id = R.id.spell_beans_color_24;
      RadioButton spellBeansColor24 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansColor24 == null) {
        break missingId;
      }

      id = R.id.spell_beans_color_48;
      RadioButton spellBeansColor48 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansColor48 == null) {
        break missingId;
      }

      id = R.id.spell_beans_color_72;
      RadioButton spellBeansColor72 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansColor72 == null) {
        break missingId;
      }

      id = R.id.spell_beans_color_96;
      RadioButton spellBeansColor96 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansColor96 == null) {
        break missingId;
      }

      id = R.id.spell_beans_colorful_button;
      RadioGroup spellBeansColorfulButton = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansColorfulButton == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise, which the null checks above do
      // not guard.
      return new EffectSettingLayoutBinding((ConstraintLayout) rootView, chooseSizeTitle,
          colorSuitLayout, colorSuitTitle, colorfulTitle, originalImageColorfulButtonNostalgia,
          originalImageColorfulButtonRelief, originalImageColorfulButtonSaturation,
          originalImageColorfulButtonSoft, originalImageColorfulButtonTexture, pixelColorButton128,
          pixelColorButton144, pixelColorButton32, pixelColorButton48, pixelColorButton64,
          pixelColorChooseSizeButton, pixelColorScroll, pixelColorfulButton, pixelColorfulButton26,
          spellBeansButton128, spellBeansButton16, spellBeansButton32, spellBeansButton48,
          spellBeansButton64, spellBeansChooseColorButton, spellBeansChooseSize, spellBeansColor120,
          spellBeansColor178, spellBeansColor24, spellBeansColor48, spellBeansColor72,
          spellBeansColor96, spellBeansColorfulButton);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers catching resource or inflation
    // exceptions will not see this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
