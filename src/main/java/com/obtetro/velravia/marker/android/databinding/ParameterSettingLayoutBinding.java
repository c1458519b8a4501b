/*
 * Binds parameter_setting_layout, which holds three parallel rows for brightness, contrast and
 * saturation. Each row has a title TextView, a number TextView and a SeekBarView. inflate inflates
 * the layout and passes its root to bind, which resolves all nine children under a
 * ConstraintLayout root. If any child is missing, bind throws and no binding is created. The
 * result is a set of final references that callers use to read or change the row views; the
 * binding keeps no state of its own.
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
import com.obtetro.velravia.marker.android.view.SeekBarView;

public final class ParameterSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are grouped by row, in the order num, progress, title. The constructor and bind keep
   * the same order.
   */
  @NonNull
  public final TextView brightnessNum;

  @NonNull
  public final SeekBarView brightnessProgress;

  @NonNull
  public final TextView brightnessTitle;

  @NonNull
  public final TextView contrastNum;

  @NonNull
  public final SeekBarView contrastProgress;

  @NonNull
  public final TextView contrastTitle;

  @NonNull
  public final TextView saturationNum;

  @NonNull
  public final SeekBarView saturationProgress;

  @NonNull
  public final TextView saturationTitle;

  private ParameterSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brightnessNum, @NonNull SeekBarView brightnessProgress,
      @NonNull TextView brightnessTitle, @NonNull TextView contrastNum,
      @NonNull SeekBarView contrastProgress, @NonNull TextView contrastTitle,
      @NonNull TextView saturationNum, @NonNull SeekBarView saturationProgress,
      @NonNull TextView saturationTitle) {
    this.rootView = rootView;
    this.brightnessNum = brightnessNum;
    this.brightnessProgress = brightnessProgress;
    this.brightnessTitle = brightnessTitle;
    this.contrastNum = contrastNum;
    this.contrastProgress = contrastProgress;
    this.contrastTitle = contrastTitle;
    this.saturationNum = saturationNum;
    this.saturationProgress = saturationProgress;
    this.saturationTitle = saturationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParameterSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParameterSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the layout root instead of parent.
    // When attachToParent is true, the root is added to parent in a separate step before binding.
    View root = inflater.inflate(R.layout.parameter_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParameterSettingLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // The nine lookups run in a fixed order of brightness, then contrast, then saturation. id is
    // updated before each one, so a break always leaves the id of the first view that was not
    // found.
    missingId: {
      // Resource ids use snake_case, such as brightness_num, while fields use camelCase. The
      // pairing between them is fixed by these assignments.
      id = R.id.brightness_num;
      TextView brightnessNum = ViewBindings.findChildViewById(rootView, id);
      if (brightnessNum == null) {
        break missingId;
      }

      id = R.id.brightness_progress;
      SeekBarView brightnessProgress = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgress == null) {
        break missingId;
      }

      id = R.id.brightness_title;
      TextView brightnessTitle = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTitle == null) {
        break missingId;
      }

      id = R.id.contrast_num;
      TextView contrastNum = ViewBindings.findChildViewById(rootView, id);
      if (contrastNum == null) {
        break missingId;
      }

      id = R.id.contrast_progress;
      SeekBarView contrastProgress = ViewBindings.findChildViewById(rootView, id);
      if (contrastProgress == null) {
        break missingId;
      }

      id = R.id.contrast_title;
      TextView contrastTitle = ViewBindings.findChildViewById(rootView, id);
      if (contrastTitle == null) {
        break missingId;
      }

      id = R.id.saturation_num;
      TextView saturationNum = ViewBindings.findChildViewById(rootView, id);
      if (saturationNum == null) {
        break missingId;
      }

      id = R.id.saturation_progress;
      SeekBarView saturationProgress = ViewBindings.findChildViewById(rootView, id);
      if (saturationProgress == null) {
        break missingId;
      }

      id = R.id.saturation_title;
      TextView saturationTitle = ViewBindings.findChildViewById(rootView, id);
      if (saturationTitle == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new ParameterSettingLayoutBinding((ConstraintLayout) rootView, brightnessNum,
          brightnessProgress, brightnessTitle, contrastNum, contrastProgress, contrastTitle,
          saturationNum, saturationProgress, saturationTitle);
    }
    // getResourceName turns the failing id into its package:id/name form. A missing
    // saturation_progress, for example, yields a message ending in ":id/saturation_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
