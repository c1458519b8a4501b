/*
 * Binds the symmetric-drawing layout to typed references for its fourteen required child views:
 * two nested ConstraintLayouts, a ColorSelectView, a CustomSwitchView, eight text views and two
 * plain views. Either inflate overload produces the root and hands it to bind, or a caller binds a
 * root that is already inflated. bind resolves each ID in a fixed order and either returns a fully
 * filled binding or throws, naming the first view it could not find. Every field is final and set
 * once in the private constructor, so a binding never holds a partial set of views.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.ColorSelectView;
import com.obtetro.velravia.marker.android.view.drawing.CustomSwitchView;

public final class LayoutSymmetricDrawingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSymmetricDrawingBaseLayout;

  @NonNull
  public final ConstraintLayout clSymmetricDrawingContentLayout;

  /**
   * Typed to the app's own view class, so the layout must declare this class or a subclass at this
   * ID; a different class fails with ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final ColorSelectView csvReferenceLineColor;

  @NonNull
  public final CustomSwitchView csvSymmetricDrawingSwitchView;

  @NonNull
  public final AppCompatTextView tvSymmetricDrawingCancel;

  @NonNull
  public final AppCompatTextView tvSymmetricDrawingCenter;

  @NonNull
  public final AppCompatTextView tvSymmetricDrawingColor;

  @NonNull
  public final AppCompatTextView tvSymmetricDrawingFinish;

  @NonNull
  public final AppCompatTextView tvSymmetricDrawingHorizontal;

  @NonNull
  public final AppCompatTextView tvSymmetricDrawingTitle;

  @NonNull
  public final AppCompatTextView tvSymmetricDrawingTitleTv;

  @NonNull
  public final AppCompatTextView tvSymmetricDrawingVertical;

  /**
   * Declared as plain View, so any view class placed at this ID is accepted.
   */
  @NonNull
  public final View vSymmetricDrawingLine;

  @NonNull
  public final View vSymmetricDrawingSpaceView2;

  /**
   * Private, so instances come only from bind. Many parameters share a type, so a swapped pair in
   * the call in bind still compiles but wires the wrong view to a field; the argument order there
   * must match this list.
   */
  private LayoutSymmetricDrawingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSymmetricDrawingBaseLayout,
      @NonNull ConstraintLayout clSymmetricDrawingContentLayout,
      @NonNull ColorSelectView csvReferenceLineColor,
      @NonNull CustomSwitchView csvSymmetricDrawingSwitchView,
      @NonNull AppCompatTextView tvSymmetricDrawingCancel,
      @NonNull AppCompatTextView tvSymmetricDrawingCenter,
      @NonNull AppCompatTextView tvSymmetricDrawingColor,
      @NonNull AppCompatTextView tvSymmetricDrawingFinish,
      @NonNull AppCompatTextView tvSymmetricDrawingHorizontal,
      @NonNull AppCompatTextView tvSymmetricDrawingTitle,
      @NonNull AppCompatTextView tvSymmetricDrawingTitleTv,
      @NonNull AppCompatTextView tvSymmetricDrawingVertical, @NonNull View vSymmetricDrawingLine,
      @NonNull View vSymmetricDrawingSpaceView2) {
    this.rootView = rootView;
    this.clSymmetricDrawingBaseLayout = clSymmetricDrawingBaseLayout;
    this.clSymmetricDrawingContentLayout = clSymmetricDrawingContentLayout;
    this.csvReferenceLineColor = csvReferenceLineColor;
    this.csvSymmetricDrawingSwitchView = csvSymmetricDrawingSwitchView;
    this.tvSymmetricDrawingCancel = tvSymmetricDrawingCancel;
    this.tvSymmetricDrawingCenter = tvSymmetricDrawingCenter;
    this.tvSymmetricDrawingColor = tvSymmetricDrawingColor;
    this.tvSymmetricDrawingFinish = tvSymmetricDrawingFinish;
    this.tvSymmetricDrawingHorizontal = tvSymmetricDrawingHorizontal;
    this.tvSymmetricDrawingTitle = tvSymmetricDrawingTitle;
    this.tvSymmetricDrawingTitleTv = tvSymmetricDrawingTitleTv;
    this.tvSymmetricDrawingVertical = tvSymmetricDrawingVertical;
    this.vSymmetricDrawingLine = vSymmetricDrawingLine;
    this.vSymmetricDrawingSpaceView2 = vSymmetricDrawingSpaceView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // All the public child fields lie beneath this root, and it is the view a caller attaches or
    // displays.
    return rootView;
  }

  @NonNull
  public static LayoutSymmetricDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSymmetricDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to parent, while false keeps it
    // from adding the view; adding happens only in the next step.
    View root = inflater.inflate(R.layout.layout_symmetric_drawing, parent, false);
    // If attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The checks in bind run whether the root was attached or not, so a layout missing any
    // required ID fails here before the binding is returned.
    return bind(root);
  }

  @NonNull
  public static LayoutSymmetricDrawingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns its ID to id before searching, so a break leaves id holding the ID of
    // the view that was not found. For example, if both layouts and the color view are found but
    // the switch view is not, the exception names the switch view ID and no later lookup runs.
    missingId: {
      id = R.id.clSymmetricDrawingBaseLayout;
      ConstraintLayout clSymmetricDrawingBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSymmetricDrawingBaseLayout == null) {
        break missingId;
      }

      id = R.id.clSymmetricDrawingContentLayout;
      ConstraintLayout clSymmetricDrawingContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSymmetricDrawingContentLayout == null) {
        break missingId;
      }

      id = R.id.csvReferenceLineColor;
      ColorSelectView csvReferenceLineColor = ViewBindings.findChildViewById(rootView, id);
      if (csvReferenceLineColor == null) {
        break missingId;
      }

      id = R.id.csvSymmetricDrawingSwitchView;
      // Same type rule as the color view: a different class at this ID throws ClassCastException
      // rather than the missing-view exception.
      CustomSwitchView csvSymmetricDrawingSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (csvSymmetricDrawingSwitchView == null) {
        break missingId;
      }

      id = R.id.tvSymmetricDrawingCancel;
      AppCompatTextView tvSymmetricDrawingCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSymmetricDrawingCancel == null) {
        break missingId;
      }

      id = R.id.tvSymmetricDrawingCenter;
      AppCompatTextView tvSymmetricDrawingCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvSymmetricDrawingCenter == null) {
        break missingId;
      }

      id = R.id.tvSymmetricDrawingColor;
      AppCompatTextView tvSymmetricDrawingColor = ViewBindings.findChildViewById(rootView, id);
      if (tvSymmetricDrawingColor == null) {
        break missingId;
      }

      id = R.id.tvSymmetricDrawingFinish;
      AppCompatTextView tvSymmetricDrawingFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvSymmetricDrawingFinish == null) {
        break missingId;
      }

      id = R.id.tvSymmetricDrawingHorizontal;
      AppCompatTextView tvSymmetricDrawingHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvSymmetricDrawingHorizontal == null) {
        break missingId;
      }

      id = R.id.tvSymmetricDrawingTitle;
      AppCompatTextView tvSymmetricDrawingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSymmetricDrawingTitle == null) {
        break missingId;
      }

      // This is a separate ID from the title above, and both must be present for bind to succeed.
      id = R.id.tvSymmetricDrawingTitleTv;
      AppCompatTextView tvSymmetricDrawingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tvSymmetricDrawingTitleTv == null) {
        break missingId;
      }

      id = R.id.tvSymmetricDrawingVertical;
      AppCompatTextView tvSymmetricDrawingVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvSymmetricDrawingVertical == null) {
        break missingId;
      }

      // Both trailing plain views are checked for presence only, since View accepts any view
      // class.
      id = R.id.vSymmetricDrawingLine;
      View vSymmetricDrawingLine = ViewBindings.findChildViewById(rootView, id);
      if (vSymmetricDrawingLine == null) {
        break missingId;
      }

      id = R.id.vSymmetricDrawingSpaceView2;
      View vSymmetricDrawingSpaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (vSymmetricDrawingSpaceView2 == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout, because findChildViewById
      // searches only beneath the root and never checks the root's own ID or type.
      return new LayoutSymmetricDrawingBinding((ConstraintLayout) rootView,
          clSymmetricDrawingBaseLayout, clSymmetricDrawingContentLayout, csvReferenceLineColor,
          csvSymmetricDrawingSwitchView, tvSymmetricDrawingCancel, tvSymmetricDrawingCenter,
          tvSymmetricDrawingColor, tvSymmetricDrawingFinish, tvSymmetricDrawingHorizontal,
          tvSymmetricDrawingTitle, tvSymmetricDrawingTitleTv, tvSymmetricDrawingVertical,
          vSymmetricDrawingLine, vSymmetricDrawingSpaceView2);
    }
    // getResourceName turns the stored integer ID into its full resource name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
