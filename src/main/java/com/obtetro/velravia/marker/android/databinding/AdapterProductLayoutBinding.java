/*
 * Binds the adapter_product_layout layout, whose root is a ConstraintLayout, to six child views:
 * two plain text views, two AutofitTextViews and two image views. inflate builds the tree and
 * hands it to bind, which looks up the six ids in a fixed order. bind builds the binding only when
 * all six are present. Otherwise it throws, naming the first id it could not find.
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

import me.grantland.widget.AutofitTextView;

public final class AdapterProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mallCheckTheDetails;

  @NonNull
  public final ShapeableImageView mallLogo;

  @NonNull
  public final ImageView mallProductPicture;

  /**
   * AutofitTextView comes from the me.grantland widget library, so the layout element with this id
   * must be that class for the lookup to succeed.
   */
  @NonNull
  public final AutofitTextView mallProductSubtitle;

  @NonNull
  public final AutofitTextView mallProductTitle;

  @NonNull
  public final TextView mallStoreName;

  private AdapterProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mallCheckTheDetails, @NonNull ShapeableImageView mallLogo,
      @NonNull ImageView mallProductPicture, @NonNull AutofitTextView mallProductSubtitle,
      @NonNull AutofitTextView mallProductTitle, @NonNull TextView mallStoreName) {
    this.rootView = rootView;
    this.mallCheckTheDetails = mallCheckTheDetails;
    this.mallLogo = mallLogo;
    this.mallProductPicture = mallProductPicture;
    this.mallProductSubtitle = mallProductSubtitle;
    this.mallProductTitle = mallProductTitle;
    this.mallStoreName = mallStoreName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root stays the inflated view; parent only supplies
    // layout params, and any attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Ids use underscores in the layout while the fields use camelCase. id is set before each
      // lookup, so if mall_logo is missing, the message names it and the later lookups never run.
      id = R.id.mall_check_the_details;
      TextView mallCheckTheDetails = ViewBindings.findChildViewById(rootView, id);
      if (mallCheckTheDetails == null) {
        break missingId;
      }

      id = R.id.mall_logo;
      ShapeableImageView mallLogo = ViewBindings.findChildViewById(rootView, id);
      if (mallLogo == null) {
        break missingId;
      }

      id = R.id.mall_product_picture;
      ImageView mallProductPicture = ViewBindings.findChildViewById(rootView, id);
      if (mallProductPicture == null) {
        break missingId;
      }

      id = R.id.mall_product_subtitle;
      AutofitTextView mallProductSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mallProductSubtitle == null) {
        break missingId;
      }

      id = R.id.mall_product_title;
      AutofitTextView mallProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (mallProductTitle == null) {
        break missingId;
      }

      id = R.id.mall_store_name;
      TextView mallStoreName = ViewBindings.findChildViewById(rootView, id);
      if (mallStoreName == null) {
        break missingId;
      }

      // Reached only after all six lookups returned views; the cast requires the root to be a
      // ConstraintLayout.
      return new AdapterProductLayoutBinding((ConstraintLayout) rootView, mallCheckTheDetails,
          mallLogo, mallProductPicture, mallProductSubtitle, mallProductTitle, mallStoreName);
    }
    // The message carries the full package:id/name string; for example, a missing mall_store_name
    // gives a message ending in id/mall_store_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
