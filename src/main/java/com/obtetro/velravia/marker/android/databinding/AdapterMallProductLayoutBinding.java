/*
 * Binds the adapter_mall_product_layout item: a FrameLayout root holding an image, a main title, a
 * price with its symbol, a click count text and a container view. inflate creates the view tree
 * and hands it to bind. bind looks up the six children by id in a fixed order and either builds
 * the binding or throws a NullPointerException naming the first id it could not find. All fields
 * are final and set once in the private constructor.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class AdapterMallProductLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mallProductClickCount;

  @NonNull
  public final ImageView mallProductImage;

  /**
   * Typed as plain View, so bind accepts whatever widget carries this id and needs no particular
   * class for it.
   */
  @NonNull
  public final View mallProductLayout;

  @NonNull
  public final AppCompatTextView mallProductMainTitle;

  @NonNull
  public final TextView mallProductPrice;

  @NonNull
  public final TextView mallProductPriceSymbol;

  private AdapterMallProductLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mallProductClickCount, @NonNull ImageView mallProductImage,
      @NonNull View mallProductLayout, @NonNull AppCompatTextView mallProductMainTitle,
      @NonNull TextView mallProductPrice, @NonNull TextView mallProductPriceSymbol) {
    this.rootView = rootView;
    this.mallProductClickCount = mallProductClickCount;
    this.mallProductImage = mallProductImage;
    this.mallProductLayout = mallProductLayout;
    this.mallProductMainTitle = mallProductMainTitle;
    this.mallProductPrice = mallProductPrice;
    this.mallProductPriceSymbol = mallProductPriceSymbol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMallProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the item is built detached and the caller places it
    // in a list or container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMallProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, and the view is added separately. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_mall_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMallProductLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is set before each search, so after a break it names the first missing view. For
      // example, with only mallProductPrice absent, four checks pass, id becomes
      // R.id.mallProductPrice, and mallProductPriceSymbol is never searched.
      id = R.id.mallProductClickCount;
      TextView mallProductClickCount = ViewBindings.findChildViewById(rootView, id);
      if (mallProductClickCount == null) {
        break missingId;
      }

      id = R.id.mallProductImage;
      ImageView mallProductImage = ViewBindings.findChildViewById(rootView, id);
      if (mallProductImage == null) {
        break missingId;
      }

      id = R.id.mallProductLayout;
      View mallProductLayout = ViewBindings.findChildViewById(rootView, id);
      if (mallProductLayout == null) {
        break missingId;
      }

      id = R.id.mallProductMainTitle;
      AppCompatTextView mallProductMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mallProductMainTitle == null) {
        break missingId;
      }

      id = R.id.mallProductPrice;
      TextView mallProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (mallProductPrice == null) {
        break missingId;
      }

      id = R.id.mallProductPriceSymbol;
      TextView mallProductPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (mallProductPriceSymbol == null) {
        break missingId;
      }

      // The root cast comes last, so a non-FrameLayout root with all six children present fails
      // with ClassCastException rather than the missing-view error.
      return new AdapterMallProductLayoutBinding((FrameLayout) rootView, mallProductClickCount,
          mallProductImage, mallProductLayout, mallProductMainTitle, mallProductPrice,
          mallProductPriceSymbol);
    }
    // Converts the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
