/*
 * Binds the item_home_category_template_slot layout: an image view and a plain view named as a
 * mask, both under a ConstraintLayout root. inflate creates the tree from that layout and hands it
 * to bind, which fetches the two children by id in order and keeps them with the root. Callers
 * then reach the children through the public fields and the root through getRoot.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class ItemHomeCategoryTemplateSlotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeCategoryTemplateImage;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View homeCategoryTemplateMask;

  private ItemHomeCategoryTemplateSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeCategoryTemplateImage, @NonNull View homeCategoryTemplateMask) {
    this.rootView = rootView;
    this.homeCategoryTemplateImage = homeCategoryTemplateImage;
    this.homeCategoryTemplateMask = homeCategoryTemplateMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategoryTemplateSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategoryTemplateSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_category_template_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCategoryTemplateSlotBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.homeCategoryTemplateImage;
      ImageView homeCategoryTemplateImage = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryTemplateImage == null) {
        break missingId;
      }

      // Reached only when the image was found; if both children are absent, the error names the
      // image id, because that check runs first.
      id = R.id.homeCategoryTemplateMask;
      View homeCategoryTemplateMask = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryTemplateMask == null) {
        break missingId;
      }

      return new ItemHomeCategoryTemplateSlotBinding((ConstraintLayout) rootView,
          homeCategoryTemplateImage, homeCategoryTemplateMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
