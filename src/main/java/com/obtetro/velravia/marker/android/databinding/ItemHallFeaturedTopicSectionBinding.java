/*
 * Binds the item_hall_featured_topic_section layout, whose LinearLayout root holds a RecyclerView.
 * inflate builds the tree and passes it to bind. bind looks up the RecyclerView by id and returns
 * a holder for it and the root, or throws if it is missing.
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

public final class ItemHallFeaturedTopicSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHallFeaturedTopic;

  private ItemHallFeaturedTopicSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHallFeaturedTopic) {
    this.rootView = rootView;
    this.rvHallFeaturedTopic = rvHallFeaturedTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHallFeaturedTopicSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHallFeaturedTopicSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the root here, not the inflater, so the binding always wraps the inflated
    // LinearLayout even when it is added to parent.
    View root = inflater.inflate(R.layout.item_hall_featured_topic_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHallFeaturedTopicSectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.rvHallFeaturedTopic;
      RecyclerView rvHallFeaturedTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvHallFeaturedTopic == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; the cast runs only after the child lookup succeeds, so a
      // missing child is reported before a wrong root type.
      return new ItemHallFeaturedTopicSectionBinding((LinearLayout) rootView,
          rvHallFeaturedTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
