/*
 * Wraps the inflated mall_category_label_item layout with typed references to its root
 * ConstraintLayout, a ShapeableImageView and a TextView. Both inflate overloads end in bind, and
 * bind can also be given a view that is already inflated. bind looks up each required child by id
 * and throws at the first one that is absent. The private constructor sets every field once, so a
 * binding always points at the same views.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

public final class MallCategoryLabelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView mallCategoryLabelImage;

  @NonNull
  public final TextView mallCategoryLabelText;

  private MallCategoryLabelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView mallCategoryLabelImage, @NonNull TextView mallCategoryLabelText) {
    this.rootView = rootView;
    this.mallCategoryLabelImage = mallCategoryLabelImage;
    this.mallCategoryLabelText = mallCategoryLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MallCategoryLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallCategoryLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, while parent
    // still supplies layout params. Attaching by hand afterwards means bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.mall_category_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallCategoryLabelItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, so the
    // throw runs only after a lookup returned null.
    missingId: {
      id = R.id.mallCategoryLabelImage;
      ShapeableImageView mallCategoryLabelImage = ViewBindings.findChildViewById(rootView, id);
      if (mallCategoryLabelImage == null) {
        break missingId;
      }

      id = R.id.mallCategoryLabelText;
      TextView mallCategoryLabelText = ViewBindings.findChildViewById(rootView, id);
      if (mallCategoryLabelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when both
      // children were found.
      return new MallCategoryLabelItemBinding((ConstraintLayout) rootView, mallCategoryLabelImage,
          mallCategoryLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
