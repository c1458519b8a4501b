/*
 * Binds the adapter_release_recommend_topic layout, whose root is itself the RoundTextView tag, so
 * no child lookup is needed. inflate builds the view and passes it to bind, which only checks it
 * for null and casts it.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

public final class AdapterReleaseRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  /**
   * This is the same object as rootView, because the layout has no children to look up.
   */
  @NonNull
  public final RoundTextView tvReleaseRecommendTopicTag;

  private AdapterReleaseRecommendTopicBinding(@NonNull RoundTextView rootView,
      @NonNull RoundTextView tvReleaseRecommendTopicTag) {
    this.rootView = rootView;
    this.tvReleaseRecommendTopicTag = tvReleaseRecommendTopicTag;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReleaseRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReleaseRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_release_recommend_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReleaseRecommendTopicBinding bind(@NonNull View rootView) {
    // The check is explicit because bind makes no findChildViewById call that would reject null,
    // and the annotation alone enforces nothing at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a RoundTextView.
    RoundTextView tvReleaseRecommendTopicTag = (RoundTextView) rootView;

    return new AdapterReleaseRecommendTopicBinding((RoundTextView) rootView,
        tvReleaseRecommendTopicTag);
  }
}
