/*
 * Binds the adapter_system_notification layout to typed fields: a ConstraintLayout with an image,
 * a LinearLayout content container, and title, time and content text views. inflate builds the
 * tree and passes its root to bind. bind looks up five children one after another and builds the
 * binding only if all of them exist. The first absent view ends the lookup, and its resource name
 * goes into a NullPointerException.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class AdapterSystemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSystemNotificationShowImage;

  @NonNull
  public final LinearLayout llSystemNotificationContent;

  @NonNull
  public final TextView tvSystemNotificationContent;

  @NonNull
  public final TextView tvSystemNotificationTime;

  @NonNull
  public final TextView tvSystemNotificationTitle;

  /**
   * Private, so a binding exists only once bind has found every child.
   */
  private AdapterSystemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSystemNotificationShowImage,
      @NonNull LinearLayout llSystemNotificationContent,
      @NonNull TextView tvSystemNotificationContent, @NonNull TextView tvSystemNotificationTime,
      @NonNull TextView tvSystemNotificationTitle) {
    this.rootView = rootView;
    this.ivSystemNotificationShowImage = ivSystemNotificationShowImage;
    this.llSystemNotificationContent = llSystemNotificationContent;
    this.tvSystemNotificationContent = tvSystemNotificationContent;
    this.tvSystemNotificationTime = tvSystemNotificationTime;
    this.tvSystemNotificationTitle = tvSystemNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind, and parent only supplies layout
    // params here. addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSystemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break id names the view that failed.
    // The lookups run in the order image, container, content, time, title.
    missingId: {
      id = R.id.ivSystemNotificationShowImage;
      ImageView ivSystemNotificationShowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemNotificationShowImage == null) {
        break missingId;
      }

      id = R.id.llSystemNotificationContent;
      LinearLayout llSystemNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (llSystemNotificationContent == null) {
        break missingId;
      }

      id = R.id.tvSystemNotificationContent;
      TextView tvSystemNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNotificationContent == null) {
        break missingId;
      }

      // If the time view is missing, the block exits here and the title view is never searched, so
      // only the time view appears in the message.
      id = R.id.tvSystemNotificationTime;
      TextView tvSystemNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNotificationTime == null) {
        break missingId;
      }

      id = R.id.tvSystemNotificationTitle;
      TextView tvSystemNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNotificationTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root of the wrong type throws ClassCastException
      // only after all five children were found.
      return new AdapterSystemNotificationBinding((ConstraintLayout) rootView,
          ivSystemNotificationShowImage, llSystemNotificationContent, tvSystemNotificationContent,
          tvSystemNotificationTime, tvSystemNotificationTitle);
    }
    // getResourceName expands the int id into the full package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
