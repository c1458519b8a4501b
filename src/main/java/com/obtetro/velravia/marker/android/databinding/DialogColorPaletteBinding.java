/*
 * Gives typed access to the views of the dialog_color_palette layout: nineteen children that must
 * be present and two that may be absent. inflate creates the tree and passes its root to bind.
 * bind looks up the required children one at a time and throws at the first miss. It fetches the
 * two optional ones without any check, then hands everything to the private constructor. After
 * that the instance only holds references. Callers read the public fields and must null-check
 * dialogPaletteTitleTv and popupPaletteTopIcon before use.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundEditText;
import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.DualRingColorPickerView;
import com.obtetro.velravia.marker.android.view.RgbGradientSeekBarView;
import com.obtetro.velravia.marker.android.view.RoundRectView;

public final class DialogColorPaletteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dialogButtonDivider;

  @NonNull
  public final TextView dialogColorPaletteCancelButton;

  @NonNull
  public final TextView dialogColorPaletteConfirmButton;

  @NonNull
  public final View dialogDivider;

  @NonNull
  public final RoundRectView dialogPaletteColor;

  @NonNull
  public final TextView dialogPaletteColorBlue;

  @NonNull
  public final RgbGradientSeekBarView dialogPaletteColorBlueSeekBar;

  @NonNull
  public final TextView dialogPaletteColorBlueTitle;

  @NonNull
  public final TextView dialogPaletteColorGreen;

  @NonNull
  public final RgbGradientSeekBarView dialogPaletteColorGreenSeekBar;

  @NonNull
  public final TextView dialogPaletteColorGreenTitle;

  @NonNull
  public final RoundEditText dialogPaletteColorNumber;

  @NonNull
  public final ConstraintLayout dialogPaletteColorNumberLayout;

  @NonNull
  public final AppCompatTextView dialogPaletteColorNumberTitle;

  @NonNull
  public final TextView dialogPaletteColorRed;

  @NonNull
  public final RgbGradientSeekBarView dialogPaletteColorRedSeekBar;

  @NonNull
  public final TextView dialogPaletteColorRedTitle;

  @NonNull
  public final DualRingColorPickerView dialogPaletteDualRingPicker;

  /**
   * Nullable because bind looks it up without a check; it is null whenever the inflated tree has
   * no view with this id, so every use needs a null test.
   */
  @Nullable
  public final AppCompatTextView dialogPaletteTitleTv;

  @NonNull
  public final ConstraintLayout popupPaletteContentLayout;

  /**
   * Same contract as dialogPaletteTitleTv: set only if the inflated tree contains this id, null
   * otherwise.
   */
  @Nullable
  public final AppCompatImageView popupPaletteTopIcon;

  /**
   * Private, so bind is the only way to build an instance; each field is assigned once here and,
   * being final, cannot later be pointed at another view.
   */
  private DialogColorPaletteBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dialogButtonDivider, @NonNull TextView dialogColorPaletteCancelButton,
      @NonNull TextView dialogColorPaletteConfirmButton, @NonNull View dialogDivider,
      @NonNull RoundRectView dialogPaletteColor, @NonNull TextView dialogPaletteColorBlue,
      @NonNull RgbGradientSeekBarView dialogPaletteColorBlueSeekBar,
      @NonNull TextView dialogPaletteColorBlueTitle, @NonNull TextView dialogPaletteColorGreen,
      @NonNull RgbGradientSeekBarView dialogPaletteColorGreenSeekBar,
      @NonNull TextView dialogPaletteColorGreenTitle,
      @NonNull RoundEditText dialogPaletteColorNumber,
      @NonNull ConstraintLayout dialogPaletteColorNumberLayout,
      @NonNull AppCompatTextView dialogPaletteColorNumberTitle,
      @NonNull TextView dialogPaletteColorRed,
      @NonNull RgbGradientSeekBarView dialogPaletteColorRedSeekBar,
      @NonNull TextView dialogPaletteColorRedTitle,
      @NonNull DualRingColorPickerView dialogPaletteDualRingPicker,
      @Nullable AppCompatTextView dialogPaletteTitleTv,
      @NonNull ConstraintLayout popupPaletteContentLayout,
      @Nullable AppCompatImageView popupPaletteTopIcon) {
    this.rootView = rootView;
    this.dialogButtonDivider = dialogButtonDivider;
    this.dialogColorPaletteCancelButton = dialogColorPaletteCancelButton;
    this.dialogColorPaletteConfirmButton = dialogColorPaletteConfirmButton;
    this.dialogDivider = dialogDivider;
    this.dialogPaletteColor = dialogPaletteColor;
    this.dialogPaletteColorBlue = dialogPaletteColorBlue;
    this.dialogPaletteColorBlueSeekBar = dialogPaletteColorBlueSeekBar;
    this.dialogPaletteColorBlueTitle = dialogPaletteColorBlueTitle;
    this.dialogPaletteColorGreen = dialogPaletteColorGreen;
    this.dialogPaletteColorGreenSeekBar = dialogPaletteColorGreenSeekBar;
    this.dialogPaletteColorGreenTitle = dialogPaletteColorGreenTitle;
    this.dialogPaletteColorNumber = dialogPaletteColorNumber;
    this.dialogPaletteColorNumberLayout = dialogPaletteColorNumberLayout;
    this.dialogPaletteColorNumberTitle = dialogPaletteColorNumberTitle;
    this.dialogPaletteColorRed = dialogPaletteColorRed;
    this.dialogPaletteColorRedSeekBar = dialogPaletteColorRedSeekBar;
    this.dialogPaletteColorRedTitle = dialogPaletteColorRedTitle;
    this.dialogPaletteDualRingPicker = dialogPaletteDualRingPicker;
    this.dialogPaletteTitleTv = dialogPaletteTitleTv;
    this.popupPaletteContentLayout = popupPaletteContentLayout;
    this.popupPaletteTopIcon = popupPaletteTopIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, not a new view.
    return rootView;
  }

  @NonNull
  public static DialogColorPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so they
    // stay unset until the root is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the returned view is the layout
    // root itself; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_color_palette, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent whenever attachToParent is true, as addView
      // is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPaletteBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each required lookup so that, after a break, it holds the child
    // that was not found. Required children are checked in the listed order and binding stops at
    // the first miss. For example, if dialogDivider and dialogPaletteColorRed are both absent,
    // dialogButtonDivider and the two buttons resolve first, then dialogDivider fails and is the
    // only id reported.
    missingId: {
      id = R.id.dialogButtonDivider;
      View dialogButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonDivider == null) {
        break missingId;
      }

      id = R.id.dialogColorPaletteCancelButton;
      TextView dialogColorPaletteCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogColorPaletteCancelButton == null) {
        break missingId;
      }

      id = R.id.dialogColorPaletteConfirmButton;
      TextView dialogColorPaletteConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogColorPaletteConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialogDivider;
      View dialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColor;
      RoundRectView dialogPaletteColor = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColor == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorBlue;
      TextView dialogPaletteColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorBlue == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorBlueSeekBar;
      RgbGradientSeekBarView dialogPaletteColorBlueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorBlueSeekBar == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorBlueTitle;
      TextView dialogPaletteColorBlueTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorBlueTitle == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorGreen;
      TextView dialogPaletteColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorGreen == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorGreenSeekBar;
      RgbGradientSeekBarView dialogPaletteColorGreenSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorGreenSeekBar == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorGreenTitle;
      TextView dialogPaletteColorGreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorGreenTitle == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorNumber;
      RoundEditText dialogPaletteColorNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorNumber == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorNumberLayout;
      ConstraintLayout dialogPaletteColorNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorNumberLayout == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorNumberTitle;
      AppCompatTextView dialogPaletteColorNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorNumberTitle == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorRed;
      TextView dialogPaletteColorRed = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorRed == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorRedSeekBar;
      RgbGradientSeekBarView dialogPaletteColorRedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorRedSeekBar == null) {
        break missingId;
      }

      id = R.id.dialogPaletteColorRedTitle;
      TextView dialogPaletteColorRedTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteColorRedTitle == null) {
        break missingId;
      }

      // This is the last required lookup before the optional title; a miss here still breaks out
      // with this id.
      id = R.id.dialogPaletteDualRingPicker;
      DualRingColorPickerView dialogPaletteDualRingPicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogPaletteDualRingPicker == null) {
        break missingId;
      }

      // No id assignment and no break: when the view is absent the local is simply null, and
      // binding continues to the required popupPaletteContentLayout.
      AppCompatTextView dialogPaletteTitleTv = ViewBindings.findChildViewById(rootView, R.id.dialogPaletteTitleTv);

      id = R.id.popupPaletteContentLayout;
      ConstraintLayout popupPaletteContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupPaletteContentLayout == null) {
        break missingId;
      }

      // This last lookup is optional, so once popupPaletteContentLayout has resolved no further
      // lookup can break out of the block.
      AppCompatImageView popupPaletteTopIcon = ViewBindings.findChildViewById(rootView, R.id.popupPaletteTopIcon);

      // All nineteen required locals are non-null here while the two optional ones may be null.
      // Arguments follow the constructor's parameter order, and the root cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new DialogColorPaletteBinding((ConstraintLayout) rootView, dialogButtonDivider,
          dialogColorPaletteCancelButton, dialogColorPaletteConfirmButton, dialogDivider,
          dialogPaletteColor, dialogPaletteColorBlue, dialogPaletteColorBlueSeekBar,
          dialogPaletteColorBlueTitle, dialogPaletteColorGreen, dialogPaletteColorGreenSeekBar,
          dialogPaletteColorGreenTitle, dialogPaletteColorNumber, dialogPaletteColorNumberLayout,
          dialogPaletteColorNumberTitle, dialogPaletteColorRed, dialogPaletteColorRedSeekBar,
          dialogPaletteColorRedTitle, dialogPaletteDualRingPicker, dialogPaletteTitleTv,
          popupPaletteContentLayout, popupPaletteTopIcon);
    }
    // Example message: "Missing required view with ID:
    // com.obtetro.velravia.marker.android:id/dialogPaletteDualRingPicker". Neither optional id can
    // appear here.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives an instance that lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
