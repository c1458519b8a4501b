/*
 * Binds the nineteen named views of layout_save_image_operate to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up eighteen descendants by ID in a fixed order
 * and stops at the first one it cannot find. If all are present, bind constructs the binding with
 * the root passed twice: once as the getRoot value and once as saveImageRootLayout. Otherwise it
 * throws, naming the missing ID. Each instance therefore holds non-null references to views from a
 * single inflated tree.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class LayoutSaveImageOperateBinding implements ViewBinding {
  /**
   * This is the same object as saveImageRootLayout; it is kept private and exposed through getRoot
   * as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSaveImageBoxLineLayout;

  @NonNull
  public final ConstraintLayout clSaveImageBoxNoLineLayout;

  @NonNull
  public final AppCompatImageView imSaveImageBgTransIcon;

  @NonNull
  public final AppCompatImageView imSaveImageBgWhiteIcon;

  @NonNull
  public final AppCompatImageView imSaveImageBoxLine;

  @NonNull
  public final AppCompatImageView imSaveImageBoxLineSelectIcon;

  @NonNull
  public final AppCompatImageView imSaveImageBoxNoLine;

  @NonNull
  public final AppCompatImageView imSaveImageBoxNoLineSelectIcon;

  @NonNull
  public final AppCompatImageView ivSaveImageCloseIcon;

  /**
   * A child container found under the root by lookup, and a different object from
   * saveImageRootLayout despite the similar name.
   */
  @NonNull
  public final ConstraintLayout saveImageContentRootLayout;

  /**
   * Holds the root view itself rather than a child, so it refers to the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout saveImageRootLayout;

  @NonNull
  public final AppCompatTextView tvSaveImageBgTitle;

  @NonNull
  public final AppCompatTextView tvSaveImageBgTrans;

  @NonNull
  public final AppCompatTextView tvSaveImageBgWhite;

  @NonNull
  public final AppCompatTextView tvSaveImageBoxLine;

  @NonNull
  public final AppCompatTextView tvSaveImageBoxLineTitle;

  @NonNull
  public final AppCompatTextView tvSaveImageBoxNoLine;

  @NonNull
  public final AppCompatTextView tvSaveImageSaveBtn;

  @NonNull
  public final AppCompatTextView tvSaveImageTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter
   * once its checks pass.
   */
  private LayoutSaveImageOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSaveImageBoxLineLayout,
      @NonNull ConstraintLayout clSaveImageBoxNoLineLayout,
      @NonNull AppCompatImageView imSaveImageBgTransIcon,
      @NonNull AppCompatImageView imSaveImageBgWhiteIcon,
      @NonNull AppCompatImageView imSaveImageBoxLine,
      @NonNull AppCompatImageView imSaveImageBoxLineSelectIcon,
      @NonNull AppCompatImageView imSaveImageBoxNoLine,
      @NonNull AppCompatImageView imSaveImageBoxNoLineSelectIcon,
      @NonNull AppCompatImageView ivSaveImageCloseIcon,
      @NonNull ConstraintLayout saveImageContentRootLayout,
      @NonNull ConstraintLayout saveImageRootLayout, @NonNull AppCompatTextView tvSaveImageBgTitle,
      @NonNull AppCompatTextView tvSaveImageBgTrans, @NonNull AppCompatTextView tvSaveImageBgWhite,
      @NonNull AppCompatTextView tvSaveImageBoxLine,
      @NonNull AppCompatTextView tvSaveImageBoxLineTitle,
      @NonNull AppCompatTextView tvSaveImageBoxNoLine,
      @NonNull AppCompatTextView tvSaveImageSaveBtn, @NonNull AppCompatTextView tvSaveImageTitle) {
    this.rootView = rootView;
    this.clSaveImageBoxLineLayout = clSaveImageBoxLineLayout;
    this.clSaveImageBoxNoLineLayout = clSaveImageBoxNoLineLayout;
    this.imSaveImageBgTransIcon = imSaveImageBgTransIcon;
    this.imSaveImageBgWhiteIcon = imSaveImageBgWhiteIcon;
    this.imSaveImageBoxLine = imSaveImageBoxLine;
    this.imSaveImageBoxLineSelectIcon = imSaveImageBoxLineSelectIcon;
    this.imSaveImageBoxNoLine = imSaveImageBoxNoLine;
    this.imSaveImageBoxNoLineSelectIcon = imSaveImageBoxNoLineSelectIcon;
    this.ivSaveImageCloseIcon = ivSaveImageCloseIcon;
    this.saveImageContentRootLayout = saveImageContentRootLayout;
    this.saveImageRootLayout = saveImageRootLayout;
    this.tvSaveImageBgTitle = tvSaveImageBgTitle;
    this.tvSaveImageBgTrans = tvSaveImageBgTrans;
    this.tvSaveImageBgWhite = tvSaveImageBgWhite;
    this.tvSaveImageBoxLine = tvSaveImageBoxLine;
    this.tvSaveImageBoxLineTitle = tvSaveImageBoxLineTitle;
    this.tvSaveImageBoxNoLine = tvSaveImageBoxNoLine;
    this.tvSaveImageSaveBtn = tvSaveImageSaveBtn;
    this.tvSaveImageTitle = tvSaveImageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no parent-derived layout parameters and is
   * never attached.
   */
  @NonNull
  public static LayoutSaveImageOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveImageOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout parameters from
    // parent without adding it. The optional addView below performs the attach, so the same path
    // serves both attached and detached use.
    View root = inflater.inflate(R.layout.layout_save_image_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveImageOperateBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // The labeled block lets any failed lookup jump past the return with a single break, while id
    // keeps the ID that was being searched.
    missingId: {
      id = R.id.clSaveImageBoxLineLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID. Its generic result is cast to the declared type on assignment,
      // so a view with this ID but a different class fails with ClassCastException instead.
      ConstraintLayout clSaveImageBoxLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSaveImageBoxLineLayout == null) {
        break missingId;
      }

      id = R.id.clSaveImageBoxNoLineLayout;
      ConstraintLayout clSaveImageBoxNoLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (clSaveImageBoxNoLineLayout == null) {
        break missingId;
      }

      id = R.id.imSaveImageBgTransIcon;
      AppCompatImageView imSaveImageBgTransIcon = ViewBindings.findChildViewById(rootView, id);
      if (imSaveImageBgTransIcon == null) {
        break missingId;
      }

      id = R.id.imSaveImageBgWhiteIcon;
      AppCompatImageView imSaveImageBgWhiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imSaveImageBgWhiteIcon == null) {
        break missingId;
      }

      id = R.id.imSaveImageBoxLine;
      AppCompatImageView imSaveImageBoxLine = ViewBindings.findChildViewById(rootView, id);
      if (imSaveImageBoxLine == null) {
        break missingId;
      }

      id = R.id.imSaveImageBoxLineSelectIcon;
      AppCompatImageView imSaveImageBoxLineSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (imSaveImageBoxLineSelectIcon == null) {
        break missingId;
      }

      id = R.id.imSaveImageBoxNoLine;
      AppCompatImageView imSaveImageBoxNoLine = ViewBindings.findChildViewById(rootView, id);
      if (imSaveImageBoxNoLine == null) {
        break missingId;
      }

      id = R.id.imSaveImageBoxNoLineSelectIcon;
      AppCompatImageView imSaveImageBoxNoLineSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (imSaveImageBoxNoLineSelectIcon == null) {
        break missingId;
      }

      id = R.id.ivSaveImageCloseIcon;
      AppCompatImageView ivSaveImageCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveImageCloseIcon == null) {
        break missingId;
      }

      id = R.id.saveImageContentRootLayout;
      ConstraintLayout saveImageContentRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveImageContentRootLayout == null) {
        break missingId;
      }

      // Taken from rootView by cast instead of a lookup, so no null check applies and it can never
      // trigger the missing-view error. A root of another type raises ClassCastException.
      ConstraintLayout saveImageRootLayout = (ConstraintLayout) rootView;

      // Lookups resume after the root cast, and the remaining eight text views are checked in the
      // same order as the constructor's parameters.
      id = R.id.tvSaveImageBgTitle;
      AppCompatTextView tvSaveImageBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImageBgTitle == null) {
        break missingId;
      }

      id = R.id.tvSaveImageBgTrans;
      AppCompatTextView tvSaveImageBgTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImageBgTrans == null) {
        break missingId;
      }

      id = R.id.tvSaveImageBgWhite;
      AppCompatTextView tvSaveImageBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImageBgWhite == null) {
        break missingId;
      }

      id = R.id.tvSaveImageBoxLine;
      AppCompatTextView tvSaveImageBoxLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImageBoxLine == null) {
        break missingId;
      }

      id = R.id.tvSaveImageBoxLineTitle;
      AppCompatTextView tvSaveImageBoxLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImageBoxLineTitle == null) {
        break missingId;
      }

      id = R.id.tvSaveImageBoxNoLine;
      AppCompatTextView tvSaveImageBoxNoLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImageBoxNoLine == null) {
        break missingId;
      }

      id = R.id.tvSaveImageSaveBtn;
      AppCompatTextView tvSaveImageSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImageSaveBtn == null) {
        break missingId;
      }

      id = R.id.tvSaveImageTitle;
      AppCompatTextView tvSaveImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImageTitle == null) {
        break missingId;
      }

      // rootView appears twice in this call, once for the private root field and once as
      // saveImageRootLayout, so both fields point to the same view.
      return new LayoutSaveImageOperateBinding((ConstraintLayout) rootView,
          clSaveImageBoxLineLayout, clSaveImageBoxNoLineLayout, imSaveImageBgTransIcon,
          imSaveImageBgWhiteIcon, imSaveImageBoxLine, imSaveImageBoxLineSelectIcon,
          imSaveImageBoxNoLine, imSaveImageBoxNoLineSelectIcon, ivSaveImageCloseIcon,
          saveImageContentRootLayout, saveImageRootLayout, tvSaveImageBgTitle, tvSaveImageBgTrans,
          tvSaveImageBgWhite, tvSaveImageBoxLine, tvSaveImageBoxLineTitle, tvSaveImageBoxNoLine,
          tvSaveImageSaveBtn, tvSaveImageTitle);
    }
    // If tvSaveImageTitle is missing, every earlier lookup has succeeded, id is
    // R.id.tvSaveImageTitle, and the message ends with a resource name of the form
    // package:id/tvSaveImageTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
