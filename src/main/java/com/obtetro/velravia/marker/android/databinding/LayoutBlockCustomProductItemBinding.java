/*
 * Binds a product item laid out under a ConstraintLayout, exposing two text views, two image views
 * and a shapeable image. inflate produces the view tree and passes it to bind, which resolves all
 * five children by id in a fixed order and returns a holder only if every one is present. The
 * first absent child stops the search, and its resource name goes into a NullPointerException. As
 * a result, a layout edit that drops or renames one of these ids shows up at bind time rather than
 * at first use of the field.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

public final class LayoutBlockCustomProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customProductTitle;

  @NonNull
  public final ImageView customizedGoodsImage;

  @NonNull
  public final ImageView pixelImageFrame;

  @NonNull
  public final TextView pixelProductDescribe;

  @NonNull
  public final ShapeableImageView productBg;

  @NonNull
  public static LayoutBlockCustomProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; adding to parent happens afterwards, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static LayoutBlockCustomProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_block_custom_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Arguments are positional, and two pairs share a type (TextView, ImageView), so reordering them
   * compiles but binds the wrong views.
   */
  private LayoutBlockCustomProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customProductTitle, @NonNull ImageView customizedGoodsImage,
      @NonNull ImageView pixelImageFrame, @NonNull TextView pixelProductDescribe,
      @NonNull ShapeableImageView productBg) {
    this.rootView = rootView;
    this.customProductTitle = customProductTitle;
    this.customizedGoodsImage = customizedGoodsImage;
    this.pixelImageFrame = pixelImageFrame;
    this.pixelProductDescribe = pixelProductDescribe;
    this.productBg = productBg;
  }

  @NonNull
  public static LayoutBlockCustomProductItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, so the error can name it.
    int id;
    // Ids mix snake_case and camelCase and must match the layout exactly. For example, if
    // pixel_image_frame is missing, the message names that id, and pixelProductDescribe and
    // product_bg are never looked up.
    missingId: {
      id = R.id.custom_product_title;
      TextView customProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (customProductTitle == null) {
        break missingId;
      }

      id = R.id.customizedGoodsImage;
      ImageView customizedGoodsImage = ViewBindings.findChildViewById(rootView, id);
      if (customizedGoodsImage == null) {
        break missingId;
      }

      id = R.id.pixel_image_frame;
      ImageView pixelImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (pixelImageFrame == null) {
        break missingId;
      }

      id = R.id.pixelProductDescribe;
      TextView pixelProductDescribe = ViewBindings.findChildViewById(rootView, id);
      if (pixelProductDescribe == null) {
        break missingId;
      }

      id = R.id.product_bg;
      ShapeableImageView productBg = ViewBindings.findChildViewById(rootView, id);
      if (productBg == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new LayoutBlockCustomProductItemBinding((ConstraintLayout) rootView,
          customProductTitle, customizedGoodsImage, pixelImageFrame, pixelProductDescribe,
          productBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
