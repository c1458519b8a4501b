/*
 * Binds the item_mall_banner_section layout, a ConstraintLayout root around a Banner from the
 * com.youth.banner library. bind treats the root itself as mallBannerSectionLayout and looks up
 * the banner by id, and inflate feeds freshly inflated views into bind. getRoot and
 * mallBannerSectionLayout therefore return the same view.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.youth.banner.Banner;

public final class ItemMallBannerSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mallBannerSectionLayout;

  @NonNull
  public final Banner mallBannerView;

  private ItemMallBannerSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mallBannerSectionLayout, @NonNull Banner mallBannerView) {
    this.rootView = rootView;
    this.mallBannerSectionLayout = mallBannerSectionLayout;
    this.mallBannerView = mallBannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMallBannerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMallBannerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mall_banner_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMallBannerSectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Taking the root as the section layout needs no lookup and cannot come back null, so the
      // banner is the only child that can trigger the missing-view error.
      ConstraintLayout mallBannerSectionLayout = (ConstraintLayout) rootView;

      id = R.id.mallBannerView;
      Banner mallBannerView = ViewBindings.findChildViewById(rootView, id);
      if (mallBannerView == null) {
        break missingId;
      }

      return new ItemMallBannerSectionBinding((ConstraintLayout) rootView, mallBannerSectionLayout,
          mallBannerView);
    }
    // The value left in id is the banner's, the only id assigned in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
