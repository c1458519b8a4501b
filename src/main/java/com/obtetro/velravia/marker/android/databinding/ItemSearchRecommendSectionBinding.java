/*
 * Wraps a section whose root is a LinearLayout and exposes only that root, because bind looks up
 * no children.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtetro.velravia.marker.android.R;

public final class ItemSearchRecommendSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ItemSearchRecommendSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the view to parent when asked; that path needs a
   * non-null parent.
   */
  @NonNull
  public static ItemSearchRecommendSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_recommend_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemSearchRecommendSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemSearchRecommendSectionBinding bind(@NonNull View rootView) {
    // There are no child ids to report here, so a null root is rejected with the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSearchRecommendSectionBinding((LinearLayout) rootView);
  }
}
