/*
 * Gives typed access to a section made of a LinearLayout root holding one RecyclerView. Both
 * inflate overloads end in bind, which finds the RecyclerView by id or throws an exception naming
 * the missing id.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class ItemSearchRecommendWordsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSearchRecommendWords;

  /**
   * Convenience overload with no parent, so the inflated root gets no layout params from a
   * container and is never attached.
   */
  @NonNull
  public static ItemSearchRecommendWordsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not forwarded to the inflater; the view is added by hand, which requires
   * parent to be non-null when the flag is true.
   */
  @NonNull
  public static ItemSearchRecommendWordsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_recommend_words_section, parent, false);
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

  private ItemSearchRecommendWordsSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSearchRecommendWords) {
    this.rootView = rootView;
    this.rvSearchRecommendWords = rvSearchRecommendWords;
  }

  @NonNull
  public static ItemSearchRecommendWordsSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.rvSearchRecommendWords;
      RecyclerView rvSearchRecommendWords = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchRecommendWords == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type fails with
      // ClassCastException rather than the missing-view message.
      return new ItemSearchRecommendWordsSectionBinding((LinearLayout) rootView,
          rvSearchRecommendWords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
