/*
 * Holds typed references to the root and thirteen child views of the adapter_message2_interaction
 * layout, so callers can reach each view without repeated lookups. Either inflate overload builds
 * the view tree and hands it to bind. bind finds every required child by id and builds the holder,
 * and it can also be called directly on a view inflated elsewhere. Construction is all-or-nothing:
 * bind returns only when all thirteen lookups succeed and otherwise throws. An instance holds no
 * state beyond the final view fields set once in the private constructor.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundLinearLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

/**
 * Implements ViewBinding, so getRoot exposes the layout's top view. The constructor is private, so
 * bind is the only way to create an instance.
 */
public final class AdapterMessage2InteractionBinding implements ViewBinding {
  /**
   * Backs getRoot. bind casts the top view to ConstraintLayout, so a layout whose root is another
   * type fails with ClassCastException in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the one cast root for both
   * arguments. It is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout clMessage2InteractionRoot;

  @NonNull
  public final ShapeableImageView ivMessage2InteractionAvatar;

  @NonNull
  public final AppCompatImageView ivMessage2InteractionLikeAction;

  @NonNull
  public final AppCompatImageView ivMessage2InteractionPostThumb;

  @NonNull
  public final LinearLayout llMessage2InteractionActionBar;

  @NonNull
  public final LinearLayout llMessage2InteractionContent;

  @NonNull
  public final RoundLinearLayout llMessage2InteractionLikeAction;

  @NonNull
  public final LinearLayout llMessage2InteractionParentComment;

  @NonNull
  public final RoundLinearLayout llMessage2InteractionReplyAction;

  @NonNull
  public final AppCompatTextView tvMessage2InteractionActionTime;

  @NonNull
  public final AppCompatTextView tvMessage2InteractionCommentContent;

  @NonNull
  public final AppCompatTextView tvMessage2InteractionLikeAction;

  @NonNull
  public final AppCompatTextView tvMessage2InteractionName;

  @NonNull
  public final AppCompatTextView tvMessage2InteractionParentCommentContent;

  /**
   * Receives views that bind has already checked for null and only stores them, with no further
   * validation.
   */
  private AdapterMessage2InteractionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessage2InteractionRoot,
      @NonNull ShapeableImageView ivMessage2InteractionAvatar,
      @NonNull AppCompatImageView ivMessage2InteractionLikeAction,
      @NonNull AppCompatImageView ivMessage2InteractionPostThumb,
      @NonNull LinearLayout llMessage2InteractionActionBar,
      @NonNull LinearLayout llMessage2InteractionContent,
      @NonNull RoundLinearLayout llMessage2InteractionLikeAction,
      @NonNull LinearLayout llMessage2InteractionParentComment,
      @NonNull RoundLinearLayout llMessage2InteractionReplyAction,
      @NonNull AppCompatTextView tvMessage2InteractionActionTime,
      @NonNull AppCompatTextView tvMessage2InteractionCommentContent,
      @NonNull AppCompatTextView tvMessage2InteractionLikeAction,
      @NonNull AppCompatTextView tvMessage2InteractionName,
      @NonNull AppCompatTextView tvMessage2InteractionParentCommentContent) {
    this.rootView = rootView;
    this.clMessage2InteractionRoot = clMessage2InteractionRoot;
    this.ivMessage2InteractionAvatar = ivMessage2InteractionAvatar;
    this.ivMessage2InteractionLikeAction = ivMessage2InteractionLikeAction;
    this.ivMessage2InteractionPostThumb = ivMessage2InteractionPostThumb;
    this.llMessage2InteractionActionBar = llMessage2InteractionActionBar;
    this.llMessage2InteractionContent = llMessage2InteractionContent;
    this.llMessage2InteractionLikeAction = llMessage2InteractionLikeAction;
    this.llMessage2InteractionParentComment = llMessage2InteractionParentComment;
    this.llMessage2InteractionReplyAction = llMessage2InteractionReplyAction;
    this.tvMessage2InteractionActionTime = tvMessage2InteractionActionTime;
    this.tvMessage2InteractionCommentContent = tvMessage2InteractionCommentContent;
    this.tvMessage2InteractionLikeAction = tvMessage2InteractionLikeAction;
    this.tvMessage2InteractionName = tvMessage2InteractionName;
    this.tvMessage2InteractionParentCommentContent = tvMessage2InteractionParentCommentContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent. It delegates to
   * the three-argument overload with null and false.
   */
  @NonNull
  public static AdapterMessage2InteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is then called on
   * it.
   */
  @NonNull
  public static AdapterMessage2InteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater.inflate returns the parent
    // instead of the layout root when it attaches, and bind needs the layout root. The parent is
    // still passed so the root's layout params are created for that parent type.
    View root = inflater.inflate(R.layout.adapter_message2_interaction, parent, false);
    // Attaching happens before bind runs, so if a view is missing, bind throws after the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose top is a ConstraintLayout and whose descendants carry the expected ids.
   * Children are found with ViewBindings.findChildViewById, which searches beneath rootView.
   */
  @NonNull
  public static AdapterMessage2InteractionBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so that after a break the code below the block
    // knows which view was missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and the return at the
    // end is reached only when every lookup succeeds. The label and the later String local can
    // share a name because Java keeps labels and variables in separate namespaces.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout clMessage2InteractionRoot = (ConstraintLayout) rootView;

      id = R.id.ivMessage2InteractionAvatar;
      // findChildViewById is generic, so assigning its result inserts a cast. A view with this id
      // but a different class throws ClassCastException here instead of yielding null.
      ShapeableImageView ivMessage2InteractionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage2InteractionAvatar == null) {
        break missingId;
      }

      id = R.id.ivMessage2InteractionLikeAction;
      // Lookups run in a fixed order. For example, if the views with ids
      // ivMessage2InteractionLikeAction and ivMessage2InteractionPostThumb are both absent, the
      // break happens here with id set to R.id.ivMessage2InteractionLikeAction, and the thumbnail
      // is never checked.
      AppCompatImageView ivMessage2InteractionLikeAction = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage2InteractionLikeAction == null) {
        break missingId;
      }

      id = R.id.ivMessage2InteractionPostThumb;
      AppCompatImageView ivMessage2InteractionPostThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage2InteractionPostThumb == null) {
        break missingId;
      }

      id = R.id.llMessage2InteractionActionBar;
      LinearLayout llMessage2InteractionActionBar = ViewBindings.findChildViewById(rootView, id);
      if (llMessage2InteractionActionBar == null) {
        break missingId;
      }

      id = R.id.llMessage2InteractionContent;
      LinearLayout llMessage2InteractionContent = ViewBindings.findChildViewById(rootView, id);
      if (llMessage2InteractionContent == null) {
        break missingId;
      }

      id = R.id.llMessage2InteractionLikeAction;
      RoundLinearLayout llMessage2InteractionLikeAction = ViewBindings.findChildViewById(rootView, id);
      if (llMessage2InteractionLikeAction == null) {
        break missingId;
      }

      id = R.id.llMessage2InteractionParentComment;
      LinearLayout llMessage2InteractionParentComment = ViewBindings.findChildViewById(rootView, id);
      if (llMessage2InteractionParentComment == null) {
        break missingId;
      }

      id = R.id.llMessage2InteractionReplyAction;
      RoundLinearLayout llMessage2InteractionReplyAction = ViewBindings.findChildViewById(rootView, id);
      if (llMessage2InteractionReplyAction == null) {
        break missingId;
      }

      id = R.id.tvMessage2InteractionActionTime;
      AppCompatTextView tvMessage2InteractionActionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2InteractionActionTime == null) {
        break missingId;
      }

      id = R.id.tvMessage2InteractionCommentContent;
      AppCompatTextView tvMessage2InteractionCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2InteractionCommentContent == null) {
        break missingId;
      }

      id = R.id.tvMessage2InteractionLikeAction;
      AppCompatTextView tvMessage2InteractionLikeAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2InteractionLikeAction == null) {
        break missingId;
      }

      id = R.id.tvMessage2InteractionName;
      AppCompatTextView tvMessage2InteractionName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2InteractionName == null) {
        break missingId;
      }

      id = R.id.tvMessage2InteractionParentCommentContent;
      AppCompatTextView tvMessage2InteractionParentCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2InteractionParentCommentContent == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it is the same object already held as
      // clMessage2InteractionRoot.
      return new AdapterMessage2InteractionBinding((ConstraintLayout) rootView,
          clMessage2InteractionRoot, ivMessage2InteractionAvatar, ivMessage2InteractionLikeAction,
          ivMessage2InteractionPostThumb, llMessage2InteractionActionBar,
          llMessage2InteractionContent, llMessage2InteractionLikeAction,
          llMessage2InteractionParentComment, llMessage2InteractionReplyAction,
          tvMessage2InteractionActionTime, tvMessage2InteractionCommentContent,
          tvMessage2InteractionLikeAction, tvMessage2InteractionName,
          tvMessage2InteractionParentCommentContent);
    }
    // Turns the numeric id into its resource name so the message says which view was missing. An
    // example is com.obtetro.velravia.marker.android:id/tvMessage2InteractionName. When several views
    // are absent, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
