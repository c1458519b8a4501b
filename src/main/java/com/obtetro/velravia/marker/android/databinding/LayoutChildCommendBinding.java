/*
 * Binds a comment row whose root is a ConstraintLayout, giving typed, final references to 21 child
 * views of mixed kinds: image views from the platform, AppCompat, Material and a round-image
 * class, two Lottie animation views, round and plain text views, and three LinearLayout
 * containers. inflate builds the tree from the layout and passes it to bind, which resolves each
 * child by id in a fixed order and builds the holder only when all are found. The first missing
 * child ends the search and its resource name is thrown in a NullPointerException, so every one of
 * these ids is mandatory in the layout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.base.module.tools.model_base.view.round.RoundAppImageView;
import com.base.module.tools.model_base.view.round.RoundTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

public final class LayoutChildCommendBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot returns it, and it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChildCommentDislikeIcon;

  @NonNull
  public final ShapeableImageView ivChildCommentHeader;

  /**
   * First of three image fields that bind treats alike: each has its own id and each is required,
   * so the layout must define all three whatever a caller later shows in them.
   */
  @NonNull
  public final RoundAppImageView ivChildCommentImage1;

  @NonNull
  public final RoundAppImageView ivChildCommentImage2;

  @NonNull
  public final RoundAppImageView ivChildCommentImage3;

  /**
   * bind fixes this field's type through the variable it assigns to, so the view under this id in
   * the layout must be a LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView ivChildCommentLevel;

  @NonNull
  public final AppCompatImageView ivChildCommentLikeIcon;

  @NonNull
  public final ImageView ivChildCommentReply;

  @NonNull
  public final LottieAnimationView ivChildCommentTargetLevel;

  @NonNull
  public final LinearLayout llChildCommentImageContainer;

  @NonNull
  public final LinearLayout llChildCommentLikeLayout;

  @NonNull
  public final LinearLayout llChildCommentSecondMeta;

  /**
   * tvAuthorLabel2 and tvAuthorLabel3 share a type and are looked up one after the other, so only
   * the id in bind and the argument position in the constructor keep them apart.
   */
  @NonNull
  public final RoundTextView tvAuthorLabel2;

  @NonNull
  public final RoundTextView tvAuthorLabel3;

  @NonNull
  public final TextView tvChildCommentContent;

  @NonNull
  public final RoundTextView tvChildCommentImageMoreCount;

  @NonNull
  public final AppCompatTextView tvChildCommentLikeCount;

  @NonNull
  public final TextView tvChildCommentName;

  @NonNull
  public final TextView tvChildCommentReplyButton;

  @NonNull
  public final TextView tvChildCommentSecondName;

  @NonNull
  public final TextView tvChildCommentTime;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static LayoutChildCommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; the inflater is told not to attach, and addView runs
   * afterwards when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutChildCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_child_commend, parent, false);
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
   * Takes the root and 21 views positionally. Many share a type: five TextView, three each of
   * RoundAppImageView, RoundTextView and LinearLayout, and two each of AppCompatImageView and
   * LottieAnimationView. Swapping two of them here or in the call from bind still compiles but
   * wires a view to the wrong field.
   */
  private LayoutChildCommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChildCommentDislikeIcon,
      @NonNull ShapeableImageView ivChildCommentHeader,
      @NonNull RoundAppImageView ivChildCommentImage1,
      @NonNull RoundAppImageView ivChildCommentImage2,
      @NonNull RoundAppImageView ivChildCommentImage3,
      @NonNull LottieAnimationView ivChildCommentLevel,
      @NonNull AppCompatImageView ivChildCommentLikeIcon,
      @NonNull ImageView ivChildCommentReply,
      @NonNull LottieAnimationView ivChildCommentTargetLevel,
      @NonNull LinearLayout llChildCommentImageContainer,
      @NonNull LinearLayout llChildCommentLikeLayout,
      @NonNull LinearLayout llChildCommentSecondMeta, @NonNull RoundTextView tvAuthorLabel2,
      @NonNull RoundTextView tvAuthorLabel3, @NonNull TextView tvChildCommentContent,
      @NonNull RoundTextView tvChildCommentImageMoreCount,
      @NonNull AppCompatTextView tvChildCommentLikeCount, @NonNull TextView tvChildCommentName,
      @NonNull TextView tvChildCommentReplyButton, @NonNull TextView tvChildCommentSecondName,
      @NonNull TextView tvChildCommentTime) {
    this.rootView = rootView;
    this.ivChildCommentDislikeIcon = ivChildCommentDislikeIcon;
    this.ivChildCommentHeader = ivChildCommentHeader;
    this.ivChildCommentImage1 = ivChildCommentImage1;
    this.ivChildCommentImage2 = ivChildCommentImage2;
    this.ivChildCommentImage3 = ivChildCommentImage3;
    this.ivChildCommentLevel = ivChildCommentLevel;
    this.ivChildCommentLikeIcon = ivChildCommentLikeIcon;
    this.ivChildCommentReply = ivChildCommentReply;
    this.ivChildCommentTargetLevel = ivChildCommentTargetLevel;
    this.llChildCommentImageContainer = llChildCommentImageContainer;
    this.llChildCommentLikeLayout = llChildCommentLikeLayout;
    this.llChildCommentSecondMeta = llChildCommentSecondMeta;
    this.tvAuthorLabel2 = tvAuthorLabel2;
    this.tvAuthorLabel3 = tvAuthorLabel3;
    this.tvChildCommentContent = tvChildCommentContent;
    this.tvChildCommentImageMoreCount = tvChildCommentImageMoreCount;
    this.tvChildCommentLikeCount = tvChildCommentLikeCount;
    this.tvChildCommentName = tvChildCommentName;
    this.tvChildCommentReplyButton = tvChildCommentReplyButton;
    this.tvChildCommentSecondName = tvChildCommentSecondName;
    this.tvChildCommentTime = tvChildCommentTime;
  }

  @NonNull
  public static LayoutChildCommendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    // Lookups run in field order and stop at the first null. For example, if
    // llChildCommentImageContainer and tvChildCommentTime are both absent, the first nine lookups
    // succeed and the tenth breaks out with id set to R.id.llChildCommentImageContainer. The
    // message names only that id, and tvChildCommentTime is never checked.
    missingId: {
      id = R.id.ivChildCommentDislikeIcon;
      // findChildViewById is generic, so the type comes from this variable; a view of another
      // class under the same id throws ClassCastException at this assignment, not the missing-view
      // exception.
      AppCompatImageView ivChildCommentDislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChildCommentDislikeIcon == null) {
        break missingId;
      }

      id = R.id.ivChildCommentHeader;
      ShapeableImageView ivChildCommentHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivChildCommentHeader == null) {
        break missingId;
      }

      // Each image slot is checked on its own: a layout that defines ivChildCommentImage1 but not
      // ivChildCommentImage2 passes this lookup and fails on the next, naming
      // ivChildCommentImage2.
      id = R.id.ivChildCommentImage1;
      RoundAppImageView ivChildCommentImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChildCommentImage1 == null) {
        break missingId;
      }

      id = R.id.ivChildCommentImage2;
      RoundAppImageView ivChildCommentImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChildCommentImage2 == null) {
        break missingId;
      }

      id = R.id.ivChildCommentImage3;
      RoundAppImageView ivChildCommentImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivChildCommentImage3 == null) {
        break missingId;
      }

      id = R.id.ivChildCommentLevel;
      LottieAnimationView ivChildCommentLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivChildCommentLevel == null) {
        break missingId;
      }

      id = R.id.ivChildCommentLikeIcon;
      AppCompatImageView ivChildCommentLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChildCommentLikeIcon == null) {
        break missingId;
      }

      id = R.id.ivChildCommentReply;
      ImageView ivChildCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (ivChildCommentReply == null) {
        break missingId;
      }

      id = R.id.ivChildCommentTargetLevel;
      LottieAnimationView ivChildCommentTargetLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivChildCommentTargetLevel == null) {
        break missingId;
      }

      id = R.id.llChildCommentImageContainer;
      LinearLayout llChildCommentImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChildCommentImageContainer == null) {
        break missingId;
      }

      id = R.id.llChildCommentLikeLayout;
      LinearLayout llChildCommentLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llChildCommentLikeLayout == null) {
        break missingId;
      }

      id = R.id.llChildCommentSecondMeta;
      LinearLayout llChildCommentSecondMeta = ViewBindings.findChildViewById(rootView, id);
      if (llChildCommentSecondMeta == null) {
        break missingId;
      }

      id = R.id.tvAuthorLabel2;
      RoundTextView tvAuthorLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorLabel2 == null) {
        break missingId;
      }

      id = R.id.tvAuthorLabel3;
      RoundTextView tvAuthorLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorLabel3 == null) {
        break missingId;
      }

      id = R.id.tvChildCommentContent;
      TextView tvChildCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCommentContent == null) {
        break missingId;
      }

      // This view is a RoundTextView like the two author labels, so the type alone does not catch
      // a mixed-up id among these three.
      id = R.id.tvChildCommentImageMoreCount;
      RoundTextView tvChildCommentImageMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCommentImageMoreCount == null) {
        break missingId;
      }

      id = R.id.tvChildCommentLikeCount;
      AppCompatTextView tvChildCommentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCommentLikeCount == null) {
        break missingId;
      }

      id = R.id.tvChildCommentName;
      TextView tvChildCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCommentName == null) {
        break missingId;
      }

      id = R.id.tvChildCommentReplyButton;
      TextView tvChildCommentReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCommentReplyButton == null) {
        break missingId;
      }

      id = R.id.tvChildCommentSecondName;
      TextView tvChildCommentSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCommentSecondName == null) {
        break missingId;
      }

      id = R.id.tvChildCommentTime;
      TextView tvChildCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChildCommentTime == null) {
        break missingId;
      }

      // Reached only after all 21 lookups returned non-null views; the cast assumes the layout
      // root is a ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutChildCommendBinding((ConstraintLayout) rootView, ivChildCommentDislikeIcon,
          ivChildCommentHeader, ivChildCommentImage1, ivChildCommentImage2, ivChildCommentImage3,
          ivChildCommentLevel, ivChildCommentLikeIcon, ivChildCommentReply, ivChildCommentTargetLevel,
          llChildCommentImageContainer, llChildCommentLikeLayout, llChildCommentSecondMeta,
          tvAuthorLabel2, tvAuthorLabel3, tvChildCommentContent, tvChildCommentImageMoreCount,
          tvChildCommentLikeCount, tvChildCommentName, tvChildCommentReplyButton,
          tvChildCommentSecondName, tvChildCommentTime);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
