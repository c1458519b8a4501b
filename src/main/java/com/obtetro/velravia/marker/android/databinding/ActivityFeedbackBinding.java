/*
 * Holds typed references to the views of the feedback screen layout, so callers can reach them
 * without looking each one up again. Both inflate overloads build the tree from
 * R.layout.activity_feedback and pass its root to bind. bind looks up all twenty-two child views
 * by id and only then calls the private constructor, so an instance exists only when every view
 * was found. If a lookup fails, bind throws a NullPointerException naming the first missing id.
 * The root must also be a ConstraintLayout for the final cast to succeed.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundEditText;
import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private, so outside code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnFeedbackSubmit;

  @NonNull
  public final CardView cvFeedbackSuccess;

  @NonNull
  public final RoundEditText etFeedbackContact;

  @NonNull
  public final RoundEditText etFeedbackDetail;

  @NonNull
  public final AppCompatImageView ivFeedbackBack;

  @NonNull
  public final LinearLayout llFeedbackContainer;

  @NonNull
  public final NestedScrollView nsvFeedbackContent;

  @NonNull
  public final AppCompatRadioButton rbFeedbackTypeAccount;

  @NonNull
  public final AppCompatRadioButton rbFeedbackTypeBug;

  @NonNull
  public final AppCompatRadioButton rbFeedbackTypeContent;

  @NonNull
  public final AppCompatRadioButton rbFeedbackTypeFunction;

  @NonNull
  public final RadioGroup rgFeedbackType;

  @NonNull
  public final RecyclerView rvFeedbackImage;

  @NonNull
  public final AppCompatTextView tvFeedbackContactTitle;

  @NonNull
  public final AppCompatTextView tvFeedbackDetailCount;

  @NonNull
  public final AppCompatTextView tvFeedbackDetailTitle;

  @NonNull
  public final RoundTextView tvFeedbackHistory;

  @NonNull
  public final AppCompatTextView tvFeedbackImageTips;

  @NonNull
  public final AppCompatTextView tvFeedbackImageTitle;

  @NonNull
  public final AppCompatTextView tvFeedbackTitle;

  @NonNull
  public final AppCompatTextView tvFeedbackTypeTitle;

  @NonNull
  public final Guideline vFeedbackStatusBar;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnFeedbackSubmit, @NonNull CardView cvFeedbackSuccess,
      @NonNull RoundEditText etFeedbackContact, @NonNull RoundEditText etFeedbackDetail,
      @NonNull AppCompatImageView ivFeedbackBack, @NonNull LinearLayout llFeedbackContainer,
      @NonNull NestedScrollView nsvFeedbackContent,
      @NonNull AppCompatRadioButton rbFeedbackTypeAccount,
      @NonNull AppCompatRadioButton rbFeedbackTypeBug,
      @NonNull AppCompatRadioButton rbFeedbackTypeContent,
      @NonNull AppCompatRadioButton rbFeedbackTypeFunction, @NonNull RadioGroup rgFeedbackType,
      @NonNull RecyclerView rvFeedbackImage, @NonNull AppCompatTextView tvFeedbackContactTitle,
      @NonNull AppCompatTextView tvFeedbackDetailCount,
      @NonNull AppCompatTextView tvFeedbackDetailTitle, @NonNull RoundTextView tvFeedbackHistory,
      @NonNull AppCompatTextView tvFeedbackImageTips,
      @NonNull AppCompatTextView tvFeedbackImageTitle, @NonNull AppCompatTextView tvFeedbackTitle,
      @NonNull AppCompatTextView tvFeedbackTypeTitle, @NonNull Guideline vFeedbackStatusBar) {
    this.rootView = rootView;
    this.btnFeedbackSubmit = btnFeedbackSubmit;
    this.cvFeedbackSuccess = cvFeedbackSuccess;
    this.etFeedbackContact = etFeedbackContact;
    this.etFeedbackDetail = etFeedbackDetail;
    this.ivFeedbackBack = ivFeedbackBack;
    this.llFeedbackContainer = llFeedbackContainer;
    this.nsvFeedbackContent = nsvFeedbackContent;
    this.rbFeedbackTypeAccount = rbFeedbackTypeAccount;
    this.rbFeedbackTypeBug = rbFeedbackTypeBug;
    this.rbFeedbackTypeContent = rbFeedbackTypeContent;
    this.rbFeedbackTypeFunction = rbFeedbackTypeFunction;
    this.rgFeedbackType = rgFeedbackType;
    this.rvFeedbackImage = rvFeedbackImage;
    this.tvFeedbackContactTitle = tvFeedbackContactTitle;
    this.tvFeedbackDetailCount = tvFeedbackDetailCount;
    this.tvFeedbackDetailTitle = tvFeedbackDetailTitle;
    this.tvFeedbackHistory = tvFeedbackHistory;
    this.tvFeedbackImageTips = tvFeedbackImageTips;
    this.tvFeedbackImageTitle = tvFeedbackImageTitle;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvFeedbackTypeTitle = tvFeedbackTypeTitle;
    this.vFeedbackStatusBar = vFeedbackStatusBar;
  }

  /**
   * Returns the ConstraintLayout that bind cast the root to, so callers get the narrow type
   * without a cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflater creates no layout params from a parent, and nothing is
   * attached anywhere.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but the attach flag is
    // always false. Attaching is done by hand below, so inflate returns the inflated root itself
    // rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout containing all twenty-two ids; using
   * it on another layout fails at the first id that is absent.
   */
  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside this labeled block and reassigned before each lookup, so after any
    // break it still holds exactly the id that came back null. The lookups run in the fixed order
    // below and stop at the first miss.
    missingId: {
      id = R.id.btnFeedbackSubmit;
      // findChildViewById searches the views under rootView and returns null when no view has the
      // id, instead of throwing; the null check turns that into a break.
      AppCompatTextView btnFeedbackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.cvFeedbackSuccess;
      CardView cvFeedbackSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cvFeedbackSuccess == null) {
        break missingId;
      }

      id = R.id.etFeedbackContact;
      RoundEditText etFeedbackContact = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackContact == null) {
        break missingId;
      }

      // Example: if the layout lacked etFeedbackDetail, the three lookups above succeed and this
      // one returns null. The break leaves id equal to R.id.etFeedbackDetail, and the thrown
      // message ends with that id's resource name.
      id = R.id.etFeedbackDetail;
      RoundEditText etFeedbackDetail = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackDetail == null) {
        break missingId;
      }

      id = R.id.ivFeedbackBack;
      AppCompatImageView ivFeedbackBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackBack == null) {
        break missingId;
      }

      id = R.id.llFeedbackContainer;
      LinearLayout llFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.nsvFeedbackContent;
      NestedScrollView nsvFeedbackContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvFeedbackContent == null) {
        break missingId;
      }

      id = R.id.rbFeedbackTypeAccount;
      AppCompatRadioButton rbFeedbackTypeAccount = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedbackTypeAccount == null) {
        break missingId;
      }

      id = R.id.rbFeedbackTypeBug;
      AppCompatRadioButton rbFeedbackTypeBug = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedbackTypeBug == null) {
        break missingId;
      }

      id = R.id.rbFeedbackTypeContent;
      AppCompatRadioButton rbFeedbackTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedbackTypeContent == null) {
        break missingId;
      }

      id = R.id.rbFeedbackTypeFunction;
      AppCompatRadioButton rbFeedbackTypeFunction = ViewBindings.findChildViewById(rootView, id);
      if (rbFeedbackTypeFunction == null) {
        break missingId;
      }

      // The four radio buttons above were found from rootView directly, not through this group, so
      // their lookups do not depend on where they sit in the tree.
      id = R.id.rgFeedbackType;
      RadioGroup rgFeedbackType = ViewBindings.findChildViewById(rootView, id);
      if (rgFeedbackType == null) {
        break missingId;
      }

      id = R.id.rvFeedbackImage;
      RecyclerView rvFeedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackImage == null) {
        break missingId;
      }

      id = R.id.tvFeedbackContactTitle;
      AppCompatTextView tvFeedbackContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackContactTitle == null) {
        break missingId;
      }

      id = R.id.tvFeedbackDetailCount;
      AppCompatTextView tvFeedbackDetailCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDetailCount == null) {
        break missingId;
      }

      id = R.id.tvFeedbackDetailTitle;
      AppCompatTextView tvFeedbackDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvFeedbackHistory;
      RoundTextView tvFeedbackHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackHistory == null) {
        break missingId;
      }

      id = R.id.tvFeedbackImageTips;
      AppCompatTextView tvFeedbackImageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackImageTips == null) {
        break missingId;
      }

      id = R.id.tvFeedbackImageTitle;
      AppCompatTextView tvFeedbackImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackImageTitle == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTitle;
      AppCompatTextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTypeTitle;
      AppCompatTextView tvFeedbackTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTypeTitle == null) {
        break missingId;
      }

      id = R.id.vFeedbackStatusBar;
      Guideline vFeedbackStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vFeedbackStatusBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnFeedbackSubmit,
          cvFeedbackSuccess, etFeedbackContact, etFeedbackDetail, ivFeedbackBack,
          llFeedbackContainer, nsvFeedbackContent, rbFeedbackTypeAccount, rbFeedbackTypeBug,
          rbFeedbackTypeContent, rbFeedbackTypeFunction, rgFeedbackType, rvFeedbackImage,
          tvFeedbackContactTitle, tvFeedbackDetailCount, tvFeedbackDetailTitle, tvFeedbackHistory,
          tvFeedbackImageTips, tvFeedbackImageTitle, tvFeedbackTitle, tvFeedbackTypeTitle,
          vFeedbackStatusBar);
    }
    // Reached only through a break. getResourceName returns the full name in package:type/entry
    // form, such as one ending in id/btnFeedbackSubmit, so the error points at the exact layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
