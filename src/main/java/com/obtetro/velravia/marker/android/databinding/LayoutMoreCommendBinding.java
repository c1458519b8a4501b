/*
 * Binds a layout whose root is a ConstraintLayout to typed references for the root itself plus
 * seven children: two ImageViews, two LinearLayouts, two TextViews and a View. inflate builds the
 * tree from the layout resource and passes it to bind. bind takes the root as the container field,
 * then looks up each child by id in a fixed order. A binding is returned only when every child is
 * found; the first absent child ends the search with a NullPointerException naming its resource.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class LayoutMoreCommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the root to both fields, so this is a second typed name
   * for the root, not a nested child.
   */
  @NonNull
  public final ConstraintLayout clMoreCommentContainer;

  @NonNull
  public final ImageView ivMoreCommentCloseIcon;

  @NonNull
  public final ImageView ivMoreCommentOpenIcon;

  @NonNull
  public final LinearLayout llMoreCommentCloseLayout;

  @NonNull
  public final LinearLayout llMoreCommentOpenLayout;

  @NonNull
  public final TextView tvMoreCommentCloseText;

  @NonNull
  public final TextView tvMoreCommentOpenText;

  @NonNull
  public final View vMoreCommentDivider;

  private LayoutMoreCommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMoreCommentContainer, @NonNull ImageView ivMoreCommentCloseIcon,
      @NonNull ImageView ivMoreCommentOpenIcon, @NonNull LinearLayout llMoreCommentCloseLayout,
      @NonNull LinearLayout llMoreCommentOpenLayout, @NonNull TextView tvMoreCommentCloseText,
      @NonNull TextView tvMoreCommentOpenText, @NonNull View vMoreCommentDivider) {
    this.rootView = rootView;
    this.clMoreCommentContainer = clMoreCommentContainer;
    this.ivMoreCommentCloseIcon = ivMoreCommentCloseIcon;
    this.ivMoreCommentOpenIcon = ivMoreCommentOpenIcon;
    this.llMoreCommentCloseLayout = llMoreCommentCloseLayout;
    this.llMoreCommentOpenLayout = llMoreCommentOpenLayout;
    this.tvMoreCommentCloseText = tvMoreCommentCloseText;
    this.tvMoreCommentOpenText = tvMoreCommentOpenText;
    this.vMoreCommentDivider = vMoreCommentDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreCommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it while still
    // returning the inflated root for bind; when attachToParent is true, parent must be non-null
    // since addView is called on it.
    View root = inflater.inflate(R.layout.layout_more_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreCommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it is taken by a cast instead of a child search and
      // needs no id check. A root that is not a ConstraintLayout fails here with a
      // ClassCastException before any lookup runs.
      ConstraintLayout clMoreCommentContainer = (ConstraintLayout) rootView;

      // Each lookup first stores its id, so a failed one leaves id pointing at the missing view.
      // For example, if the two icons and two LinearLayouts are found but tvMoreCommentCloseText
      // is not, id is R.id.tvMoreCommentCloseText when the break reaches the throw.
      id = R.id.ivMoreCommentCloseIcon;
      ImageView ivMoreCommentCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreCommentCloseIcon == null) {
        break missingId;
      }

      id = R.id.ivMoreCommentOpenIcon;
      ImageView ivMoreCommentOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreCommentOpenIcon == null) {
        break missingId;
      }

      id = R.id.llMoreCommentCloseLayout;
      LinearLayout llMoreCommentCloseLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMoreCommentCloseLayout == null) {
        break missingId;
      }

      id = R.id.llMoreCommentOpenLayout;
      LinearLayout llMoreCommentOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMoreCommentOpenLayout == null) {
        break missingId;
      }

      id = R.id.tvMoreCommentCloseText;
      TextView tvMoreCommentCloseText = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCommentCloseText == null) {
        break missingId;
      }

      id = R.id.tvMoreCommentOpenText;
      TextView tvMoreCommentOpenText = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCommentOpenText == null) {
        break missingId;
      }

      id = R.id.vMoreCommentDivider;
      View vMoreCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vMoreCommentDivider == null) {
        break missingId;
      }

      return new LayoutMoreCommendBinding((ConstraintLayout) rootView, clMoreCommentContainer,
          ivMoreCommentCloseIcon, ivMoreCommentOpenIcon, llMoreCommentCloseLayout,
          llMoreCommentOpenLayout, tvMoreCommentCloseText, tvMoreCommentOpenText,
          vMoreCommentDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
