/*
 * Gives typed, non-null handles to the selection tools panel built from
 * custom_view_selection_tools. inflate builds the view tree and hands its root to bind. bind looks
 * up twelve child views by id and passes them with the root to the private constructor. After that
 * the instance only holds references: callers reach the root through getRoot and the children
 * through the public final fields. bind either returns a fully filled binding or throws, so no
 * field of an existing instance is null.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class CustomViewSelectionToolsBinding implements ViewBinding {
  /**
   * The root ConstraintLayout is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to the concrete layout class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView customViewCancelSelectIcon;

  @NonNull
  public final AppCompatTextView customViewCopyIcon;

  @NonNull
  public final AppCompatTextView customViewDeleteIcon;

  @NonNull
  public final AppCompatTextView customViewHorizontalMirrorIcon;

  @NonNull
  public final AppCompatTextView customViewRotateIcon;

  @NonNull
  public final AppCompatTextView customViewSelectionToolsCancelTv;

  @NonNull
  public final AppCompatTextView customViewSelectionToolsFinishTv;

  /**
   * Typed as a plain View, so only View methods are reachable without a further cast; bind still
   * requires it to be present.
   */
  @NonNull
  public final View customViewSelectionToolsLineView;

  @NonNull
  public final AppCompatTextView customViewSelectionToolsTitleTv;

  /**
   * A LinearLayout container that bind requires like every other field, so a layout variant
   * without this id fails in bind, not later.
   */
  @NonNull
  public final LinearLayout customViewToolsLayout;

  @NonNull
  public final AppCompatTextView customViewVerticalMirrorIcon;

  /**
   * A ConstraintLayout child separate from the root; bind finds it by id beneath rootView, so it
   * cannot be the root view itself.
   */
  @NonNull
  public final ConstraintLayout viewClip;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned
   * non-null.
   */
  private CustomViewSelectionToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView customViewCancelSelectIcon,
      @NonNull AppCompatTextView customViewCopyIcon,
      @NonNull AppCompatTextView customViewDeleteIcon,
      @NonNull AppCompatTextView customViewHorizontalMirrorIcon,
      @NonNull AppCompatTextView customViewRotateIcon,
      @NonNull AppCompatTextView customViewSelectionToolsCancelTv,
      @NonNull AppCompatTextView customViewSelectionToolsFinishTv,
      @NonNull View customViewSelectionToolsLineView,
      @NonNull AppCompatTextView customViewSelectionToolsTitleTv,
      @NonNull LinearLayout customViewToolsLayout,
      @NonNull AppCompatTextView customViewVerticalMirrorIcon,
      @NonNull ConstraintLayout viewClip) {
    this.rootView = rootView;
    this.customViewCancelSelectIcon = customViewCancelSelectIcon;
    this.customViewCopyIcon = customViewCopyIcon;
    this.customViewDeleteIcon = customViewDeleteIcon;
    this.customViewHorizontalMirrorIcon = customViewHorizontalMirrorIcon;
    this.customViewRotateIcon = customViewRotateIcon;
    this.customViewSelectionToolsCancelTv = customViewSelectionToolsCancelTv;
    this.customViewSelectionToolsFinishTv = customViewSelectionToolsFinishTv;
    this.customViewSelectionToolsLineView = customViewSelectionToolsLineView;
    this.customViewSelectionToolsTitleTv = customViewSelectionToolsTitleTv;
    this.customViewToolsLayout = customViewToolsLayout;
    this.customViewVerticalMirrorIcon = customViewVerticalMirrorIcon;
    this.viewClip = viewClip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the inflated root gets no layout params
   * from a container and is not attached anywhere.
   */
  @NonNull
  public static CustomViewSelectionToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewSelectionToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while false
    // stops it from attaching, so attaching happens only in the step below and only once.
    View root = inflater.inflate(R.layout.custom_view_selection_tools, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks children up in a fixed order and stops at the first absent one, so only that id is
   * reported even if several are missing. For example, if customViewCopyIcon and viewClip are both
   * absent, the loop stops at the second lookup, id stays at R.id.customViewCopyIcon, and the
   * message names that resource.
   */
  @NonNull
  public static CustomViewSelectionToolsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    // Labeled block: each break skips the return below and falls to the error path, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.customViewCancelSelectIcon;
      AppCompatTextView customViewCancelSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (customViewCancelSelectIcon == null) {
        break missingId;
      }

      id = R.id.customViewCopyIcon;
      AppCompatTextView customViewCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (customViewCopyIcon == null) {
        break missingId;
      }

      id = R.id.customViewDeleteIcon;
      AppCompatTextView customViewDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (customViewDeleteIcon == null) {
        break missingId;
      }

      id = R.id.customViewHorizontalMirrorIcon;
      AppCompatTextView customViewHorizontalMirrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (customViewHorizontalMirrorIcon == null) {
        break missingId;
      }

      id = R.id.customViewRotateIcon;
      AppCompatTextView customViewRotateIcon = ViewBindings.findChildViewById(rootView, id);
      if (customViewRotateIcon == null) {
        break missingId;
      }

      id = R.id.customViewSelectionToolsCancelTv;
      AppCompatTextView customViewSelectionToolsCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (customViewSelectionToolsCancelTv == null) {
        break missingId;
      }

      id = R.id.customViewSelectionToolsFinishTv;
      AppCompatTextView customViewSelectionToolsFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (customViewSelectionToolsFinishTv == null) {
        break missingId;
      }

      id = R.id.customViewSelectionToolsLineView;
      View customViewSelectionToolsLineView = ViewBindings.findChildViewById(rootView, id);
      if (customViewSelectionToolsLineView == null) {
        break missingId;
      }

      id = R.id.customViewSelectionToolsTitleTv;
      AppCompatTextView customViewSelectionToolsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (customViewSelectionToolsTitleTv == null) {
        break missingId;
      }

      id = R.id.customViewToolsLayout;
      LinearLayout customViewToolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (customViewToolsLayout == null) {
        break missingId;
      }

      id = R.id.customViewVerticalMirrorIcon;
      AppCompatTextView customViewVerticalMirrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (customViewVerticalMirrorIcon == null) {
        break missingId;
      }

      id = R.id.viewClip;
      ConstraintLayout viewClip = ViewBindings.findChildViewById(rootView, id);
      if (viewClip == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires rootView to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new CustomViewSelectionToolsBinding((ConstraintLayout) rootView,
          customViewCancelSelectIcon, customViewCopyIcon, customViewDeleteIcon,
          customViewHorizontalMirrorIcon, customViewRotateIcon, customViewSelectionToolsCancelTv,
          customViewSelectionToolsFinishTv, customViewSelectionToolsLineView,
          customViewSelectionToolsTitleTv, customViewToolsLayout, customViewVerticalMirrorIcon,
          viewClip);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an unchecked exception, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
