/*
 * Binds the dialog_color_card_preview layout, exposing the same six child ids and view types as
 * the card dialog's binding but inflated from its own layout resource. A caller either calls
 * inflate, which builds the tree and passes it on, or calls bind on a tree that already exists;
 * both paths end in bind, which resolves every child before the private constructor stores them.
 * Because bind throws on the first missing child, a returned instance always has all six fields
 * set.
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

public final class DialogColorCardPreviewBinding implements ViewBinding {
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

  private DialogColorCardPreviewBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogColorCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the returned view; if parent is non-null its
    // layout params are still applied, and the optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_color_card_preview, parent, false);
    if (attachToParent) {
      // attachToParent may be true only when parent is non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorCardPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id, so after a break the exception names exactly the
    // child that failed. For example, if only dialogColorCardRecyclerView is missing, the four
    // earlier lookups succeed, the fifth breaks out, and the message names that id.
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

      // Only reached after six successful lookups; rootView must itself be a ConstraintLayout, or
      // the cast fails before any holder exists.
      return new DialogColorCardPreviewBinding((ConstraintLayout) rootView, clColorCardContentLayout,
          dialogColorCardCancelTv, dialogColorCardFinishTv, dialogColorCardLineView,
          dialogColorCardRecyclerView, dialogColorCardTitleTv);
    }
    // The message carries the full resource name, e.g. "Missing required view with ID:
    // com.obtetro.velravia.marker.android:id/dialogColorCardLineView".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means callers get either a fully bound holder or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
