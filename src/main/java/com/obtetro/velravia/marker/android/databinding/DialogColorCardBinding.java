/*
 * Wraps the dialog_color_card layout so callers reach its six named child views through typed
 * final fields instead of repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds each child, throws if any is absent, and only then builds the
 * holder through the private constructor. getRoot returns the top ConstraintLayout of that tree.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class DialogColorCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clColorCardContentLayout;

  @NonNull
  public final AppCompatTextView dialogColorCardCancelTv;

  @NonNull
  public final AppCompatTextView dialogColorCardFinishTv;

  @NonNull
  public final View dialogColorCardLineView;

  @NonNull
  public final RecyclerView dialogColorCardRecyclerView;

  @NonNull
  public final AppCompatTextView dialogColorCardTitleTv;

  private DialogColorCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clColorCardContentLayout,
      @NonNull AppCompatTextView dialogColorCardCancelTv,
      @NonNull AppCompatTextView dialogColorCardFinishTv, @NonNull View dialogColorCardLineView,
      @NonNull RecyclerView dialogColorCardRecyclerView,
      @NonNull AppCompatTextView dialogColorCardTitleTv) {
    this.rootView = rootView;
    this.clColorCardContentLayout = clColorCardContentLayout;
    this.dialogColorCardCancelTv = dialogColorCardCancelTv;
    this.dialogColorCardFinishTv = dialogColorCardFinishTv;
    this.dialogColorCardLineView = dialogColorCardLineView;
    this.dialogColorCardRecyclerView = dialogColorCardRecyclerView;
    this.dialogColorCardTitleTv = dialogColorCardTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is the layout's own
    // root and not parent; a non-null parent still supplies the root's layout params, and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_color_card, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // without a check; the one-argument inflate always passes false here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorCardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the exception, with
    // id still holding the id just searched for. Lookups run in a fixed order and stop at the
    // first miss: if both dialogColorCardFinishTv and dialogColorCardTitleTv are absent, only
    // dialogColorCardFinishTv is reported.
    missingId: {
      id = R.id.clColorCardContentLayout;
      ConstraintLayout clColorCardContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clColorCardContentLayout == null) {
        break missingId;
      }

      id = R.id.dialogColorCardCancelTv;
      AppCompatTextView dialogColorCardCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogColorCardCancelTv == null) {
        break missingId;
      }

      id = R.id.dialogColorCardFinishTv;
      AppCompatTextView dialogColorCardFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogColorCardFinishTv == null) {
        break missingId;
      }

      id = R.id.dialogColorCardLineView;
      View dialogColorCardLineView = ViewBindings.findChildViewById(rootView, id);
      if (dialogColorCardLineView == null) {
        break missingId;
      }

      id = R.id.dialogColorCardRecyclerView;
      RecyclerView dialogColorCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogColorCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialogColorCardTitleTv;
      AppCompatTextView dialogColorCardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogColorCardTitleTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so every field is non-null; the cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new DialogColorCardBinding((ConstraintLayout) rootView, clColorCardContentLayout,
          dialogColorCardCancelTv, dialogColorCardFinishTv, dialogColorCardLineView,
          dialogColorCardRecyclerView, dialogColorCardTitleTv);
    }
    // getResourceName returns "package:type/entry", e.g.
    // "com.obtetro.velravia.marker.android:id/dialogColorCardTitleTv".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
