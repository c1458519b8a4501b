/*
 * Binds the adapter_fan_attention layout, which holds a button TextView, a ShapeableImageView and
 * a user-name TextView, to final fields on one object. Both inflate overloads end in bind. bind
 * searches the root's descendants for each id in field order and throws NullPointerException
 * naming the first absent view, so a returned binding has all three views. The root must be a
 * ConstraintLayout, because bind casts it to that type.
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

public final class AdapterFanAttentionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adapterFanAttentionBtn;

  @NonNull
  public final ShapeableImageView adapterFanAttentionImageHeadUrl;

  @NonNull
  public final TextView adapterFanAttentionUserName;

  private AdapterFanAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adapterFanAttentionBtn,
      @NonNull ShapeableImageView adapterFanAttentionImageHeadUrl,
      @NonNull TextView adapterFanAttentionUserName) {
    this.rootView = rootView;
    this.adapterFanAttentionBtn = adapterFanAttentionBtn;
    this.adapterFanAttentionImageHeadUrl = adapterFanAttentionImageHeadUrl;
    this.adapterFanAttentionUserName = adapterFanAttentionUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFanAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFanAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent without adding the root to it. The add happens below only when attachToParent is set,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_fan_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFanAttentionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id holding the missing view's id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id pointing at the view that
      // failed. For example, if the image is missing, id holds
      // adapter_fan_attention_image_head_url when the error path runs.
      id = R.id.adapter_fan_attention_btn;
      TextView adapterFanAttentionBtn = ViewBindings.findChildViewById(rootView, id);
      if (adapterFanAttentionBtn == null) {
        break missingId;
      }

      id = R.id.adapter_fan_attention_image_head_url;
      ShapeableImageView adapterFanAttentionImageHeadUrl = ViewBindings.findChildViewById(rootView, id);
      if (adapterFanAttentionImageHeadUrl == null) {
        break missingId;
      }

      id = R.id.adapter_fan_attention_user_name;
      TextView adapterFanAttentionUserName = ViewBindings.findChildViewById(rootView, id);
      if (adapterFanAttentionUserName == null) {
        break missingId;
      }

      return new AdapterFanAttentionBinding((ConstraintLayout) rootView, adapterFanAttentionBtn,
          adapterFanAttentionImageHeadUrl, adapterFanAttentionUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
