/*
 * Binds the item_mine_local_draft_entry layout. Unlike bindings that reuse the root as a named
 * container, the card here is a ConstraintLayout found by id under the root, beside a cover image
 * and two text views. inflate builds the tree and calls bind, which checks the four children in
 * the order card, content, cover, title. It builds the holder only when all four are found and
 * names the first missing one in the thrown error.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class ItemMineLocalDraftEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root rather than taken from the root itself.
   */
  @NonNull
  public final ConstraintLayout mineLocalDraftEntryCard;

  @NonNull
  public final TextView mineLocalDraftEntryContent;

  @NonNull
  public final ImageView mineLocalDraftEntryCover;

  @NonNull
  public final TextView mineLocalDraftEntryTitle;

  private ItemMineLocalDraftEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mineLocalDraftEntryCard,
      @NonNull TextView mineLocalDraftEntryContent, @NonNull ImageView mineLocalDraftEntryCover,
      @NonNull TextView mineLocalDraftEntryTitle) {
    this.rootView = rootView;
    this.mineLocalDraftEntryCard = mineLocalDraftEntryCard;
    this.mineLocalDraftEntryContent = mineLocalDraftEntryContent;
    this.mineLocalDraftEntryCover = mineLocalDraftEntryCover;
    this.mineLocalDraftEntryTitle = mineLocalDraftEntryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineLocalDraftEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineLocalDraftEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the optional addView below attaches the
    // item, so the returned binding wraps the item root in both cases.
    View root = inflater.inflate(R.layout.item_mine_local_draft_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineLocalDraftEntryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.mineLocalDraftEntryCard;
      ConstraintLayout mineLocalDraftEntryCard = ViewBindings.findChildViewById(rootView, id);
      if (mineLocalDraftEntryCard == null) {
        break missingId;
      }

      // If content and title are both absent, the block exits here, so the error names the content
      // id and the title is never looked up.
      id = R.id.mineLocalDraftEntryContent;
      TextView mineLocalDraftEntryContent = ViewBindings.findChildViewById(rootView, id);
      if (mineLocalDraftEntryContent == null) {
        break missingId;
      }

      id = R.id.mineLocalDraftEntryCover;
      ImageView mineLocalDraftEntryCover = ViewBindings.findChildViewById(rootView, id);
      if (mineLocalDraftEntryCover == null) {
        break missingId;
      }

      id = R.id.mineLocalDraftEntryTitle;
      TextView mineLocalDraftEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineLocalDraftEntryTitle == null) {
        break missingId;
      }

      return new ItemMineLocalDraftEntryBinding((ConstraintLayout) rootView,
          mineLocalDraftEntryCard, mineLocalDraftEntryContent, mineLocalDraftEntryCover,
          mineLocalDraftEntryTitle);
    }
    // getResourceName yields a package:id/name string, so the message names the id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
