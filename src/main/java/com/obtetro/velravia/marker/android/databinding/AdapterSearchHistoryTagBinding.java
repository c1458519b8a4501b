/*
 * Binds the adapter_search_history_tag layout, whose root is itself the AppCompatTextView tag, to
 * typed fields. inflate builds the view and passes it to bind, which checks it for null and casts
 * it without searching any children.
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

public final class AdapterSearchHistoryTagBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final AppCompatTextView tvSearchHistoryTag;

  private AdapterSearchHistoryTagBinding(@NonNull AppCompatTextView rootView,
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
  public static AdapterSearchHistoryTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchHistoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned, not parent, because attachToRoot is false. parent must be
    // non-null if attachToParent is set.
    View root = inflater.inflate(R.layout.adapter_search_history_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchHistoryTagBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this is the only guard against a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    AppCompatTextView tvSearchHistoryTag = (AppCompatTextView) rootView;

    return new AdapterSearchHistoryTagBinding((AppCompatTextView) rootView, tvSearchHistoryTag);
  }
}
