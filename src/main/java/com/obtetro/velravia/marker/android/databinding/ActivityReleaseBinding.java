/*
 * Binds the views of the release screen's layout to typed final fields, so callers can reach them
 * without repeated lookups. A binding comes either from inflate, which inflates the layout
 * resource and passes the result to bind, or from calling bind directly on a view that is already
 * inflated. bind looks up each required child by ID in a fixed order and constructs the object
 * only when every one is found; otherwise it throws, naming the first missing ID. The private
 * constructor sets every field once, so a binding stays tied to the view tree it was built from.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.ui.release.view.MentionTopicUserEditText;

public final class ActivityReleaseBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; the same object is also exposed publicly
   * as clReleaseRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbReleaseCopyable;

  @NonNull
  public final AppCompatCheckBox cbReleaseDownloadable;

  @NonNull
  public final ConstraintLayout clReleaseInputActionBar;

  /**
   * This view is not looked up by ID: bind stores the root view itself here, so this field and
   * getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout clReleaseRoot;

  @NonNull
  public final MentionTopicUserEditText etReleaseContent;

  @NonNull
  public final AppCompatEditText etReleaseTitle;

  @NonNull
  public final Guideline glTitleBar;

  @NonNull
  public final AppCompatImageView ivReleaseClose;

  @NonNull
  public final AppCompatImageView ivReleasePreview;

  @NonNull
  public final RecyclerView rvReleaseTopicRecommend;

  @NonNull
  public final RecyclerView rvTopicTispWord;

  @NonNull
  public final RoundTextView tvPostTopic;

  @NonNull
  public final AppCompatTextView tvReleaseCopy;

  @NonNull
  public final AppCompatTextView tvReleaseDownloadable;

  @NonNull
  public final AppCompatTextView tvReleaseInputDone;

  @NonNull
  public final AppCompatTextView tvReleaseInputEmoji;

  /**
   * bind assigns the view found under this ID to an AppCompatImageView field, so the layout
   * element with this ID must be an image view or binding fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvReleaseInputTopic;

  @NonNull
  public final AppCompatTextView tvReleasePermissionTips;

  @NonNull
  public final AppCompatTextView tvReleaseSubmitAction;

  @NonNull
  public final AppCompatTextView tvReleaseTitleCount;

  @NonNull
  public final View vReleaseCopyCheckRegion;

  @NonNull
  public final View vReleaseDivider;

  @NonNull
  public final View vReleaseDownloadCheckRegion;

  /**
   * Instances are created only by bind, and only after every lookup has returned a view, so none
   * of these fields ever holds null.
   */
  private ActivityReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbReleaseCopyable,
      @NonNull AppCompatCheckBox cbReleaseDownloadable,
      @NonNull ConstraintLayout clReleaseInputActionBar, @NonNull ConstraintLayout clReleaseRoot,
      @NonNull MentionTopicUserEditText etReleaseContent,
      @NonNull AppCompatEditText etReleaseTitle, @NonNull Guideline glTitleBar,
      @NonNull AppCompatImageView ivReleaseClose, @NonNull AppCompatImageView ivReleasePreview,
      @NonNull RecyclerView rvReleaseTopicRecommend, @NonNull RecyclerView rvTopicTispWord,
      @NonNull RoundTextView tvPostTopic, @NonNull AppCompatTextView tvReleaseCopy,
      @NonNull AppCompatTextView tvReleaseDownloadable,
      @NonNull AppCompatTextView tvReleaseInputDone,
      @NonNull AppCompatTextView tvReleaseInputEmoji,
      @NonNull AppCompatImageView tvReleaseInputTopic,
      @NonNull AppCompatTextView tvReleasePermissionTips,
      @NonNull AppCompatTextView tvReleaseSubmitAction,
      @NonNull AppCompatTextView tvReleaseTitleCount, @NonNull View vReleaseCopyCheckRegion,
      @NonNull View vReleaseDivider, @NonNull View vReleaseDownloadCheckRegion) {
    // These are plain stores with no checks; the constructor relies on bind having already
    // rejected missing views.
    this.rootView = rootView;
    this.cbReleaseCopyable = cbReleaseCopyable;
    this.cbReleaseDownloadable = cbReleaseDownloadable;
    this.clReleaseInputActionBar = clReleaseInputActionBar;
    this.clReleaseRoot = clReleaseRoot;
    this.etReleaseContent = etReleaseContent;
    this.etReleaseTitle = etReleaseTitle;
    this.glTitleBar = glTitleBar;
    this.ivReleaseClose = ivReleaseClose;
    this.ivReleasePreview = ivReleasePreview;
    this.rvReleaseTopicRecommend = rvReleaseTopicRecommend;
    this.rvTopicTispWord = rvTopicTispWord;
    this.tvPostTopic = tvPostTopic;
    this.tvReleaseCopy = tvReleaseCopy;
    this.tvReleaseDownloadable = tvReleaseDownloadable;
    this.tvReleaseInputDone = tvReleaseInputDone;
    this.tvReleaseInputEmoji = tvReleaseInputEmoji;
    this.tvReleaseInputTopic = tvReleaseInputTopic;
    this.tvReleasePermissionTips = tvReleasePermissionTips;
    this.tvReleaseSubmitAction = tvReleaseSubmitAction;
    this.tvReleaseTitleCount = tvReleaseTitleCount;
    this.vReleaseCopyCheckRegion = vReleaseCopyCheckRegion;
    this.vReleaseDivider = vReleaseDivider;
    this.vReleaseDownloadCheckRegion = vReleaseDownloadCheckRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attach is
    // always false here and done below, so the view is added to the parent at most once.
    View root = inflater.inflate(R.layout.activity_release, parent, false);
    // When attachToParent is true the parent must be non-null; a null parent makes addView throw a
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the exception is raised while the root
    // is already a child of the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these IDs, for example one inflated elsewhere from the
   * same layout; it neither inflates nor attaches anything.
   */
  @NonNull
  public static ActivityReleaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    // Lookups run in declaration order. If both etReleaseTitle and tvReleaseTitleCount were
    // missing, the block would exit at etReleaseTitle and report only that ID.
    missingId: {
      id = R.id.cbReleaseCopyable;
      // The result type comes from the assignment, so a view found under this ID but of another
      // class throws ClassCastException instead of reaching the null check.
      AppCompatCheckBox cbReleaseCopyable = ViewBindings.findChildViewById(rootView, id);
      if (cbReleaseCopyable == null) {
        break missingId;
      }

      id = R.id.cbReleaseDownloadable;
      AppCompatCheckBox cbReleaseDownloadable = ViewBindings.findChildViewById(rootView, id);
      if (cbReleaseDownloadable == null) {
        break missingId;
      }

      id = R.id.clReleaseInputActionBar;
      ConstraintLayout clReleaseInputActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clReleaseInputActionBar == null) {
        break missingId;
      }

      // The root is taken directly rather than found by ID. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException before the remaining children are checked.
      ConstraintLayout clReleaseRoot = (ConstraintLayout) rootView;

      id = R.id.etReleaseContent;
      MentionTopicUserEditText etReleaseContent = ViewBindings.findChildViewById(rootView, id);
      if (etReleaseContent == null) {
        break missingId;
      }

      id = R.id.etReleaseTitle;
      AppCompatEditText etReleaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (etReleaseTitle == null) {
        break missingId;
      }

      id = R.id.glTitleBar;
      // A Guideline is a view in the tree, so it is found and null-checked in the same way as the
      // visible widgets.
      Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (glTitleBar == null) {
        break missingId;
      }

      id = R.id.ivReleaseClose;
      AppCompatImageView ivReleaseClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReleaseClose == null) {
        break missingId;
      }

      id = R.id.ivReleasePreview;
      AppCompatImageView ivReleasePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivReleasePreview == null) {
        break missingId;
      }

      id = R.id.rvReleaseTopicRecommend;
      RecyclerView rvReleaseTopicRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvReleaseTopicRecommend == null) {
        break missingId;
      }

      id = R.id.rvTopicTispWord;
      RecyclerView rvTopicTispWord = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicTispWord == null) {
        break missingId;
      }

      id = R.id.tvPostTopic;
      RoundTextView tvPostTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTopic == null) {
        break missingId;
      }

      id = R.id.tvReleaseCopy;
      AppCompatTextView tvReleaseCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseCopy == null) {
        break missingId;
      }

      id = R.id.tvReleaseDownloadable;
      AppCompatTextView tvReleaseDownloadable = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDownloadable == null) {
        break missingId;
      }

      id = R.id.tvReleaseInputDone;
      AppCompatTextView tvReleaseInputDone = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseInputDone == null) {
        break missingId;
      }

      id = R.id.tvReleaseInputEmoji;
      AppCompatTextView tvReleaseInputEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseInputEmoji == null) {
        break missingId;
      }

      id = R.id.tvReleaseInputTopic;
      AppCompatImageView tvReleaseInputTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseInputTopic == null) {
        break missingId;
      }

      id = R.id.tvReleasePermissionTips;
      AppCompatTextView tvReleasePermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReleasePermissionTips == null) {
        break missingId;
      }

      id = R.id.tvReleaseSubmitAction;
      AppCompatTextView tvReleaseSubmitAction = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseSubmitAction == null) {
        break missingId;
      }

      id = R.id.tvReleaseTitleCount;
      AppCompatTextView tvReleaseTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseTitleCount == null) {
        break missingId;
      }

      id = R.id.vReleaseCopyCheckRegion;
      View vReleaseCopyCheckRegion = ViewBindings.findChildViewById(rootView, id);
      if (vReleaseCopyCheckRegion == null) {
        break missingId;
      }

      id = R.id.vReleaseDivider;
      View vReleaseDivider = ViewBindings.findChildViewById(rootView, id);
      if (vReleaseDivider == null) {
        break missingId;
      }

      id = R.id.vReleaseDownloadCheckRegion;
      View vReleaseDownloadCheckRegion = ViewBindings.findChildViewById(rootView, id);
      if (vReleaseDownloadCheckRegion == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned a view. The root is cast again for
      // the private rootView and is also passed as clReleaseRoot.
      return new ActivityReleaseBinding((ConstraintLayout) rootView, cbReleaseCopyable,
          cbReleaseDownloadable, clReleaseInputActionBar, clReleaseRoot, etReleaseContent,
          etReleaseTitle, glTitleBar, ivReleaseClose, ivReleasePreview, rvReleaseTopicRecommend,
          rvTopicTispWord, tvPostTopic, tvReleaseCopy, tvReleaseDownloadable, tvReleaseInputDone,
          tvReleaseInputEmoji, tvReleaseInputTopic, tvReleasePermissionTips, tvReleaseSubmitAction,
          tvReleaseTitleCount, vReleaseCopyCheckRegion, vReleaseDivider,
          vReleaseDownloadCheckRegion);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
