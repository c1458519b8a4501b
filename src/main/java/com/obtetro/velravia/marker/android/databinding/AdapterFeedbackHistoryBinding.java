/*
 * Inflates the adapter_feedback_history layout and returns a holder with direct references to its
 * eight named child views and its RoundConstraintLayout root, so callers need no further id
 * lookups. Both inflate overloads end in bind. bind resolves every child by id and throws if any
 * is absent; otherwise it builds the immutable holder. The root cast means the layout's top
 * element must be a RoundConstraintLayout.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundConstraintLayout;
import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

public final class AdapterFeedbackHistoryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view object passed to bind, narrowed
   * to RoundConstraintLayout.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFeedbackHistoryReply;

  /**
   * A nested list inside this layout; nothing here sets its adapter or layout manager, so the
   * caller must set them before it shows any items.
   */
  @NonNull
  public final RecyclerView rvFeedbackHistoryImages;

  @NonNull
  public final AppCompatTextView tvFeedbackHistoryDetail;

  @NonNull
  public final AppCompatTextView tvFeedbackHistoryReplyContent;

  @NonNull
  public final AppCompatTextView tvFeedbackHistoryReplyTitle;

  /**
   * The only child typed as RoundTextView, so the layout must declare that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundTextView tvFeedbackHistoryStatus;

  @NonNull
  public final AppCompatTextView tvFeedbackHistoryTime;

  @NonNull
  public final AppCompatTextView tvFeedbackHistoryType;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private AdapterFeedbackHistoryBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull LinearLayout llFeedbackHistoryReply, @NonNull RecyclerView rvFeedbackHistoryImages,
      @NonNull AppCompatTextView tvFeedbackHistoryDetail,
      @NonNull AppCompatTextView tvFeedbackHistoryReplyContent,
      @NonNull AppCompatTextView tvFeedbackHistoryReplyTitle,
      @NonNull RoundTextView tvFeedbackHistoryStatus, @NonNull AppCompatTextView tvFeedbackHistoryTime,
      @NonNull AppCompatTextView tvFeedbackHistoryType) {
    this.rootView = rootView;
    this.llFeedbackHistoryReply = llFeedbackHistoryReply;
    this.rvFeedbackHistoryImages = rvFeedbackHistoryImages;
    this.tvFeedbackHistoryDetail = tvFeedbackHistoryDetail;
    this.tvFeedbackHistoryReplyContent = tvFeedbackHistoryReplyContent;
    this.tvFeedbackHistoryReplyTitle = tvFeedbackHistoryReplyTitle;
    this.tvFeedbackHistoryStatus = tvFeedbackHistoryStatus;
    this.tvFeedbackHistoryTime = tvFeedbackHistoryTime;
    this.tvFeedbackHistoryType = tvFeedbackHistoryType;
  }

  /**
   * Returns the narrowed root type instead of View, so callers reach RoundConstraintLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_ attributes are not turned into LayoutParams until the
   * view is added to some container.
   */
  @NonNull
  public static AdapterFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become matching LayoutParams, but
    // attachToRoot is always false, so inflate returns the row root itself rather than the parent.
    View root = inflater.inflate(R.layout.adapter_feedback_history, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFeedbackHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups run in field order. If tvFeedbackHistoryDetail and tvFeedbackHistoryTime are both
    // absent, the block breaks at tvFeedbackHistoryDetail, and that id is the one named in the
    // error.
    missingId: {
      id = R.id.llFeedbackHistoryReply;
      LinearLayout llFeedbackHistoryReply = ViewBindings.findChildViewById(rootView, id);
      if (llFeedbackHistoryReply == null) {
        break missingId;
      }

      id = R.id.rvFeedbackHistoryImages;
      RecyclerView rvFeedbackHistoryImages = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackHistoryImages == null) {
        break missingId;
      }

      id = R.id.tvFeedbackHistoryDetail;
      AppCompatTextView tvFeedbackHistoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackHistoryDetail == null) {
        break missingId;
      }

      id = R.id.tvFeedbackHistoryReplyContent;
      AppCompatTextView tvFeedbackHistoryReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackHistoryReplyContent == null) {
        break missingId;
      }

      id = R.id.tvFeedbackHistoryReplyTitle;
      AppCompatTextView tvFeedbackHistoryReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackHistoryReplyTitle == null) {
        break missingId;
      }

      id = R.id.tvFeedbackHistoryStatus;
      RoundTextView tvFeedbackHistoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackHistoryStatus == null) {
        break missingId;
      }

      id = R.id.tvFeedbackHistoryTime;
      AppCompatTextView tvFeedbackHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackHistoryTime == null) {
        break missingId;
      }

      id = R.id.tvFeedbackHistoryType;
      AppCompatTextView tvFeedbackHistoryType = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackHistoryType == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed. The cast throws
      // ClassCastException if the root is not a RoundConstraintLayout.
      return new AdapterFeedbackHistoryBinding((RoundConstraintLayout) rootView,
          llFeedbackHistoryReply, rvFeedbackHistoryImages, tvFeedbackHistoryDetail,
          tvFeedbackHistoryReplyContent, tvFeedbackHistoryReplyTitle, tvFeedbackHistoryStatus,
          tvFeedbackHistoryTime, tvFeedbackHistoryType);
    }
    // Converts the numeric id held at the break into its full resource name, so the message ends
    // in something like id/tvFeedbackHistoryDetail instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
