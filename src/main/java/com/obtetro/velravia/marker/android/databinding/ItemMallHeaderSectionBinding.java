/*
 * Binds the item_mall_header_section layout, whose ConstraintLayout root holds a Banner and a
 * RecyclerView. inflate inflates the layout and calls bind, which reuses the root as
 * llMallHeaderSection and then finds the banner and the recycler view by id, banner first. The
 * result exposes all three views plus getRoot, and an instance is built only when both children
 * were found.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.youth.banner.Banner;

public final class ItemMallHeaderSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llMallHeaderSection;

  @NonNull
  public final Banner mallBannerView;

  @NonNull
  public final RecyclerView mallCategorySectionRecyclerView;

  private ItemMallHeaderSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llMallHeaderSection, @NonNull Banner mallBannerView,
      @NonNull RecyclerView mallCategorySectionRecyclerView) {
    this.rootView = rootView;
    this.llMallHeaderSection = llMallHeaderSection;
    this.mallBannerView = mallBannerView;
    this.mallCategorySectionRecyclerView = mallCategorySectionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallHeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mall_header_section, parent, false);
    // Because the layout was inflated with attach set to false, adding the root here gives parent
    // the child while the binding still wraps the item root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallHeaderSectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      ConstraintLayout llMallHeaderSection = (ConstraintLayout) rootView;

      id = R.id.mallBannerView;
      Banner mallBannerView = ViewBindings.findChildViewById(rootView, id);
      if (mallBannerView == null) {
        break missingId;
      }

      // Checked second, so when both children are missing the error names mallBannerView, not this
      // id.
      id = R.id.mallCategorySectionRecyclerView;
      RecyclerView mallCategorySectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mallCategorySectionRecyclerView == null) {
        break missingId;
      }

      // This cast repeats the one made for llMallHeaderSection, and it cannot fail once that one
      // has passed.
      return new ItemMallHeaderSectionBinding((ConstraintLayout) rootView, llMallHeaderSection,
          mallBannerView, mallCategorySectionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
