/*
 * Wraps the reference-line panel layout's inflated view tree in an object whose final fields point
 * at its named child views. inflate builds the tree from R.layout.layout_reference_line and passes
 * the root to bind. bind finds each required child in a fixed order and constructs the binding
 * only when every one is present. A missing child makes bind throw with the resource name of the
 * first absent id, so a partially filled binding is never returned.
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
import com.obtetro.velravia.marker.android.view.HighlightSpacingSelectView;
import com.obtetro.velravia.marker.android.view.drawing.CustomSwitchView;

public final class LayoutReferenceLineBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, matching the cast bind applies to the
   * view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor, and bind builds the object only
   * after finding every view, so none of them is null.
   */
  @NonNull
  public final AppCompatTextView referenceLineCancelBtn;

  @NonNull
  public final ColorSelectView referenceLineColorSelectView;

  @NonNull
  public final AppCompatTextView referenceLineColorTv;

  @NonNull
  public final ConstraintLayout referenceLineContentLayout;

  @NonNull
  public final AppCompatTextView referenceLineFinishBtn;

  @NonNull
  public final AppCompatTextView referenceLinePaddingTv;

  @NonNull
  public final ConstraintLayout referenceLineRootLayout;

  /**
   * Both space views are typed as plain View, so only the base View API is available through these
   * fields.
   */
  @NonNull
  public final View referenceLineSpaceView;

  @NonNull
  public final View referenceLineSpaceView2;

  @NonNull
  public final HighlightSpacingSelectView referenceLineSpacingSelectView;

  @NonNull
  public final CustomSwitchView referenceLineSwitchView;

  @NonNull
  public final AppCompatTextView referenceLineTitleBtn;

  @NonNull
  public final AppCompatTextView referenceLineTitleTv;

  /**
   * Inflates with no parent, so no container is available to turn the root's layout attributes
   * into layout params.
   */
  @NonNull
  public static LayoutReferenceLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferenceLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding the view itself and makes it return the layout
    // root; the parent only shapes the layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.layout_reference_line, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this constructor; the argument order there must match this parameter list,
   * since several parameters share a type and a swap would still compile.
   */
  private LayoutReferenceLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView referenceLineCancelBtn,
      @NonNull ColorSelectView referenceLineColorSelectView,
      @NonNull AppCompatTextView referenceLineColorTv,
      @NonNull ConstraintLayout referenceLineContentLayout,
      @NonNull AppCompatTextView referenceLineFinishBtn,
      @NonNull AppCompatTextView referenceLinePaddingTv,
      @NonNull ConstraintLayout referenceLineRootLayout, @NonNull View referenceLineSpaceView,
      @NonNull View referenceLineSpaceView2,
      @NonNull HighlightSpacingSelectView referenceLineSpacingSelectView,
      @NonNull CustomSwitchView referenceLineSwitchView,
      @NonNull AppCompatTextView referenceLineTitleBtn,
      @NonNull AppCompatTextView referenceLineTitleTv) {
    this.rootView = rootView;
    this.referenceLineCancelBtn = referenceLineCancelBtn;
    this.referenceLineColorSelectView = referenceLineColorSelectView;
    this.referenceLineColorTv = referenceLineColorTv;
    this.referenceLineContentLayout = referenceLineContentLayout;
    this.referenceLineFinishBtn = referenceLineFinishBtn;
    this.referenceLinePaddingTv = referenceLinePaddingTv;
    this.referenceLineRootLayout = referenceLineRootLayout;
    this.referenceLineSpaceView = referenceLineSpaceView;
    this.referenceLineSpaceView2 = referenceLineSpaceView2;
    this.referenceLineSpacingSelectView = referenceLineSpacingSelectView;
    this.referenceLineSwitchView = referenceLineSwitchView;
    this.referenceLineTitleBtn = referenceLineTitleBtn;
    this.referenceLineTitleTv = referenceLineTitleTv;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast before construction throws a
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public static LayoutReferenceLineBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the id of that view.
    int id;
    missingId: {
      id = R.id.referenceLineCancelBtn;
      AppCompatTextView referenceLineCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineCancelBtn == null) {
        break missingId;
      }

      id = R.id.referenceLineColorSelectView;
      ColorSelectView referenceLineColorSelectView = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineColorSelectView == null) {
        break missingId;
      }

      id = R.id.referenceLineColorTv;
      AppCompatTextView referenceLineColorTv = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineColorTv == null) {
        break missingId;
      }

      id = R.id.referenceLineContentLayout;
      ConstraintLayout referenceLineContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineContentLayout == null) {
        break missingId;
      }

      id = R.id.referenceLineFinishBtn;
      AppCompatTextView referenceLineFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineFinishBtn == null) {
        break missingId;
      }

      id = R.id.referenceLinePaddingTv;
      AppCompatTextView referenceLinePaddingTv = ViewBindings.findChildViewById(rootView, id);
      if (referenceLinePaddingTv == null) {
        break missingId;
      }

      // Found by the same child lookup as the rest and held in its own field, separate from
      // rootView, which is what getRoot returns.
      id = R.id.referenceLineRootLayout;
      ConstraintLayout referenceLineRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineRootLayout == null) {
        break missingId;
      }

      id = R.id.referenceLineSpaceView;
      View referenceLineSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineSpaceView == null) {
        break missingId;
      }

      id = R.id.referenceLineSpaceView2;
      View referenceLineSpaceView2 = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineSpaceView2 == null) {
        break missingId;
      }

      id = R.id.referenceLineSpacingSelectView;
      HighlightSpacingSelectView referenceLineSpacingSelectView = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineSpacingSelectView == null) {
        break missingId;
      }

      id = R.id.referenceLineSwitchView;
      CustomSwitchView referenceLineSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineSwitchView == null) {
        break missingId;
      }

      id = R.id.referenceLineTitleBtn;
      AppCompatTextView referenceLineTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineTitleBtn == null) {
        break missingId;
      }

      id = R.id.referenceLineTitleTv;
      AppCompatTextView referenceLineTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (referenceLineTitleTv == null) {
        break missingId;
      }

      // Reachable only once all thirteen lookups succeed, because any break skips it.
      return new LayoutReferenceLineBinding((ConstraintLayout) rootView, referenceLineCancelBtn,
          referenceLineColorSelectView, referenceLineColorTv, referenceLineContentLayout,
          referenceLineFinishBtn, referenceLinePaddingTv, referenceLineRootLayout,
          referenceLineSpaceView, referenceLineSpaceView2, referenceLineSpacingSelectView,
          referenceLineSwitchView, referenceLineTitleBtn, referenceLineTitleTv);
    }
    // id still holds the last id tried, which is the absent one; for example, if only
    // referenceLineSwitchView is missing, the ten lookups before it succeed and the message ends
    // with a resource name of the form package:id/referenceLineSwitchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
