/*
 * Binds the adapter_release_topic_tisp_word layout, a ConstraintLayout holding two
 * AppCompatTextViews, to typed fields. inflate builds the tree and hands its root to bind. bind
 * resolves the count view and then the name view, and returns the binding only when both are
 * found. A missing view ends in a NullPointerException naming its resource.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class AdapterReleaseTopicTispWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvReleaseTopicTispWordCount;

  @NonNull
  public final AppCompatTextView tvReleaseTopicTispWordName;

  private AdapterReleaseTopicTispWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvReleaseTopicTispWordCount,
      @NonNull AppCompatTextView tvReleaseTopicTispWordName) {
    this.rootView = rootView;
    this.tvReleaseTopicTispWordCount = tvReleaseTopicTispWordCount;
    this.tvReleaseTopicTispWordName = tvReleaseTopicTispWordName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReleaseTopicTispWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReleaseTopicTispWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root instead of parent. parent still
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_release_topic_tisp_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReleaseTopicTispWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvReleaseTopicTispWordCount;
      AppCompatTextView tvReleaseTopicTispWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseTopicTispWordCount == null) {
        break missingId;
      }

      // This step is reached only after the count view was found. If the name view is missing, id
      // now holds its identifier, so the error names the name view.
      id = R.id.tvReleaseTopicTispWordName;
      AppCompatTextView tvReleaseTopicTispWordName = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseTopicTispWordName == null) {
        break missingId;
      }

      return new AdapterReleaseTopicTispWordBinding((ConstraintLayout) rootView,
          tvReleaseTopicTispWordCount, tvReleaseTopicTispWordName);
    }
    // getResourceName turns the saved int id into a full resource name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
