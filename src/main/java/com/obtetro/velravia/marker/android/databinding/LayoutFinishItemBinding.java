/*
 * Binds the finish-item layout, whose root is a LinearLayout holding two AutofitTextViews, a
 * TextView and a CircleImageView. finishItemParent is that root itself, not a child. inflate
 * passes the inflated view to bind. bind finds the four children by ID, in field order, and throws
 * NullPointerException naming the first missing one.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CircleImageView;

import me.grantland.widget.AutofitTextView;

/**
 * Instances come only from inflate or bind, so all five view fields are non-null in any binding.
 */
public final class LayoutFinishItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutofitTextView adapterFinishColorAndNumber;

  @NonNull
  public final TextView adapterFinishItem;

  @NonNull
  public final CircleImageView adapterFinishItemCircleImg;

  @NonNull
  public final AutofitTextView adapterFinishItemNumber;

  /**
   * This refers to the same object as rootView and as the view getRoot returns.
   */
  @NonNull
  public final LinearLayout finishItemParent;

  private LayoutFinishItemBinding(@NonNull LinearLayout rootView,
      @NonNull AutofitTextView adapterFinishColorAndNumber, @NonNull TextView adapterFinishItem,
      @NonNull CircleImageView adapterFinishItemCircleImg,
      @NonNull AutofitTextView adapterFinishItemNumber, @NonNull LinearLayout finishItemParent) {
    this.rootView = rootView;
    this.adapterFinishColorAndNumber = adapterFinishColorAndNumber;
    this.adapterFinishItem = adapterFinishItem;
    this.adapterFinishItemCircleImg = adapterFinishItemCircleImg;
    this.adapterFinishItemNumber = adapterFinishItemNumber;
    this.finishItemParent = finishItemParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFinishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFinishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching with addView after inflation, instead of through the inflater, keeps the returned
    // root equal to the item view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_finish_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups resolve to the custom classes AutofitTextView and CircleImageView. A view with the
   * right ID but another class throws ClassCastException at assignment, not NullPointerException.
   */
  @NonNull
  public static LayoutFinishItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adapter_finish_color_and_number;
      // This searches only the root's descendants; the root is handled separately below, after the
      // four checks.
      AutofitTextView adapterFinishColorAndNumber = ViewBindings.findChildViewById(rootView, id);
      if (adapterFinishColorAndNumber == null) {
        break missingId;
      }

      id = R.id.adapter_finish_item;
      TextView adapterFinishItem = ViewBindings.findChildViewById(rootView, id);
      if (adapterFinishItem == null) {
        break missingId;
      }

      id = R.id.adapter_finish_item_circle_img;
      CircleImageView adapterFinishItemCircleImg = ViewBindings.findChildViewById(rootView, id);
      if (adapterFinishItemCircleImg == null) {
        break missingId;
      }

      id = R.id.adapter_finish_item_number;
      AutofitTextView adapterFinishItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (adapterFinishItemNumber == null) {
        break missingId;
      }

      // The root is cast here only after all four children were found. A non-LinearLayout root
      // then fails with ClassCastException, not with the missing-ID message.
      LinearLayout finishItemParent = (LinearLayout) rootView;

      return new LayoutFinishItemBinding((LinearLayout) rootView, adapterFinishColorAndNumber,
          adapterFinishItem, adapterFinishItemCircleImg, adapterFinishItemNumber, finishItemParent);
    }
    // This is reached only through a break; id is the adapter_finish ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
