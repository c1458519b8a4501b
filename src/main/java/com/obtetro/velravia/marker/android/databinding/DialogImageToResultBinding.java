/*
 * Binds the dialog_image_to_result layout: a ConstraintLayout root with two AppCompatTextView
 * children, an ImageView and a TextView, all required. inflate builds the tree and passes its root
 * to bind. bind resolves each child by ID and returns a holder only when all four are found;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

/**
 * Only bind can create an instance, and it never creates one with a null field.
 */
public final class DialogImageToResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView afterFading;

  @NonNull
  public final AppCompatTextView beforeFading;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  private DialogImageToResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView afterFading, @NonNull AppCompatTextView beforeFading,
      @NonNull ImageView close, @NonNull TextView title) {
    this.rootView = rootView;
    this.afterFading = afterFading;
    this.beforeFading = beforeFading;
    this.close = close;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is left detached and its layout_ attributes are not applied as layout
   * parameters.
   */
  @NonNull
  public static DialogImageToResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters even when attachToParent is false. addView attaches the root
   * only when attachToParent is true, so parent must be non-null then.
   */
  @NonNull
  public static DialogImageToResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_to_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The return casts rootView to ConstraintLayout; any other root type throws ClassCastException
   * after the lookups.
   */
  @NonNull
  public static DialogImageToResultBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id holds the ID of the current lookup, so a break hands the failing one to the code below.
    // The order after_fading, before_fading, close, title fixes which ID is reported when several
    // are absent.
    missingId: {
      id = R.id.after_fading;
      AppCompatTextView afterFading = ViewBindings.findChildViewById(rootView, id);
      if (afterFading == null) {
        break missingId;
      }

      id = R.id.before_fading;
      AppCompatTextView beforeFading = ViewBindings.findChildViewById(rootView, id);
      if (beforeFading == null) {
        break missingId;
      }

      id = R.id.close;
      // The found view is cast to ImageView, so a view of another class under this ID throws
      // instead of returning null.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogImageToResultBinding((ConstraintLayout) rootView, afterFading, beforeFading,
          close, title);
    }
    // Maps the failing numeric ID to its resource name so the message shows which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
