/*
 * Binds the adapter_search_recommend_word_tag layout, whose root is a single AppCompatTextView, to
 * typed fields. inflate builds the view, and bind checks it for null and casts it; no children are
 * looked up.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obtetro.velravia.marker.android.R;

public final class AdapterSearchRecommendWordTagBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Same object as rootView, taken from the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvSearchHistoryTag;

  private AdapterSearchRecommendWordTagBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvSearchHistoryTag) {
    this.rootView = rootView;
    this.tvSearchHistoryTag = tvSearchHistoryTag;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchRecommendWordTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchRecommendWordTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs. addView
    // below then attaches it, so parent cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_search_recommend_word_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchRecommendWordTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppCompatTextView.
    AppCompatTextView tvSearchHistoryTag = (AppCompatTextView) rootView;

    return new AdapterSearchRecommendWordTagBinding((AppCompatTextView) rootView, tvSearchHistoryTag);
  }
}
