/*
 * Holds typed references to the nine child views of the adapter_interactive_message layout.
 * inflate creates the layout from a LayoutInflater and passes its root to bind, and bind can also
 * be called directly on a root inflated elsewhere. bind looks up each view in a fixed order and
 * calls the private constructor only when all nine are found, so every public field is non-null on
 * any instance. The first missing view stops the lookups and is reported by name in a
 * NullPointerException.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

/**
 * All fields are final and public, so callers read the views directly; the binding holds no state
 * beyond these references.
 */
public final class AdapterInteractiveMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ShapeableImageView, so the layout must use that class for this id; a plain
   * ImageView would fail the implicit cast of the findChildViewById result with a
   * ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivInteractiveHeader;

  @NonNull
  public final ImageView ivInteractiveShowImage;

  @NonNull
  public final LinearLayout llInteractiveContent;

  @NonNull
  public final LinearLayout llInteractiveReplyCommentsContent;

  @NonNull
  public final TextView tvInteractiveCommentsContent;

  @NonNull
  public final TextView tvInteractiveContentTime;

  @NonNull
  public final TextView tvInteractiveName;

  @NonNull
  public final AppCompatTextView tvInteractiveReplyButton;

  @NonNull
  public final TextView tvInteractiveReplyCommentsContent;

  /**
   * Takes the root and the nine views positionally; adding a view means adding a field, a
   * parameter here, a lookup in bind and an argument in the matching position of the constructor
   * call.
   */
  private AdapterInteractiveMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivInteractiveHeader,
      @NonNull ImageView ivInteractiveShowImage, @NonNull LinearLayout llInteractiveContent,
      @NonNull LinearLayout llInteractiveReplyCommentsContent,
      @NonNull TextView tvInteractiveCommentsContent,
      @NonNull TextView tvInteractiveContentTime, @NonNull TextView tvInteractiveName,
      @NonNull AppCompatTextView tvInteractiveReplyButton,
      @NonNull TextView tvInteractiveReplyCommentsContent) {
    this.rootView = rootView;
    this.ivInteractiveHeader = ivInteractiveHeader;
    this.ivInteractiveShowImage = ivInteractiveShowImage;
    this.llInteractiveContent = llInteractiveContent;
    this.llInteractiveReplyCommentsContent = llInteractiveReplyCommentsContent;
    this.tvInteractiveCommentsContent = tvInteractiveCommentsContent;
    this.tvInteractiveContentTime = tvInteractiveContentTime;
    this.tvInteractiveName = tvInteractiveName;
    this.tvInteractiveReplyButton = tvInteractiveReplyButton;
    this.tvInteractiveReplyCommentsContent = tvInteractiveReplyCommentsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInteractiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params while the root stays detached; with attachToParent true
    // the root is added by hand, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.adapter_interactive_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInteractiveMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so it is still valid for the error message after
    // any break.
    int id;
    missingId: {
      id = R.id.ivInteractiveHeader;
      // findChildViewById returns null rather than throwing when no view under rootView has this
      // id, which is why each result is checked before moving on.
      ShapeableImageView ivInteractiveHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractiveHeader == null) {
        break missingId;
      }

      id = R.id.ivInteractiveShowImage;
      ImageView ivInteractiveShowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractiveShowImage == null) {
        break missingId;
      }

      id = R.id.llInteractiveContent;
      LinearLayout llInteractiveContent = ViewBindings.findChildViewById(rootView, id);
      if (llInteractiveContent == null) {
        break missingId;
      }

      id = R.id.llInteractiveReplyCommentsContent;
      LinearLayout llInteractiveReplyCommentsContent = ViewBindings.findChildViewById(rootView, id);
      if (llInteractiveReplyCommentsContent == null) {
        break missingId;
      }

      id = R.id.tvInteractiveCommentsContent;
      TextView tvInteractiveCommentsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractiveCommentsContent == null) {
        break missingId;
      }

      id = R.id.tvInteractiveContentTime;
      TextView tvInteractiveContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractiveContentTime == null) {
        break missingId;
      }

      id = R.id.tvInteractiveName;
      TextView tvInteractiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractiveName == null) {
        break missingId;
      }

      id = R.id.tvInteractiveReplyButton;
      AppCompatTextView tvInteractiveReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractiveReplyButton == null) {
        break missingId;
      }

      id = R.id.tvInteractiveReplyCommentsContent;
      TextView tvInteractiveReplyCommentsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractiveReplyCommentsContent == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null; the cast of rootView can still fail
      // if the layout root is not a ConstraintLayout.
      return new AdapterInteractiveMessageBinding((ConstraintLayout) rootView, ivInteractiveHeader,
          ivInteractiveShowImage, llInteractiveContent, llInteractiveReplyCommentsContent,
          tvInteractiveCommentsContent, tvInteractiveContentTime, tvInteractiveName,
          tvInteractiveReplyButton, tvInteractiveReplyCommentsContent);
    }
    // Example: if tvInteractiveName is absent but the six views looked up before it exist, id
    // holds R.id.tvInteractiveName here and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
