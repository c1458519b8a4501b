/*
 * Binds the adapter_new_friends layout. inflate builds the tree, and bind looks up four required
 * children by id and then wraps them with the root. The root is cast only in the final constructor
 * call, so a wrong root type is detected only after every child lookup has succeeded. bind returns
 * a complete holder or throws.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;

/**
 * No public field mirrors the root; the top view can be reached only through getRoot.
 */
public final class AdapterNewFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivNewFriendsHeader;

  @NonNull
  public final LinearLayout llNewFriendsContent;

  @NonNull
  public final TextView tvNewFriendsAttentionTime;

  @NonNull
  public final TextView tvNewFriendsName;

  private AdapterNewFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivNewFriendsHeader,
      @NonNull LinearLayout llNewFriendsContent,
      @NonNull TextView tvNewFriendsAttentionTime, @NonNull TextView tvNewFriendsName) {
    this.rootView = rootView;
    this.ivNewFriendsHeader = ivNewFriendsHeader;
    this.llNewFriendsContent = llNewFriendsContent;
    this.tvNewFriendsAttentionTime = tvNewFriendsAttentionTime;
    this.tvNewFriendsName = tvNewFriendsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root. The parent, if given, only
    // supplies layout params, and attaching by hand requires it to be non-null.
    View root = inflater.inflate(R.layout.adapter_new_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No root cast comes before this lookup; the root's type is checked only at the return.
      id = R.id.ivNewFriendsHeader;
      ShapeableImageView ivNewFriendsHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivNewFriendsHeader == null) {
        break missingId;
      }

      id = R.id.llNewFriendsContent;
      LinearLayout llNewFriendsContent = ViewBindings.findChildViewById(rootView, id);
      if (llNewFriendsContent == null) {
        break missingId;
      }

      // If this view is missing, id is left at R.id.tvNewFriendsAttentionTime, tvNewFriendsName is
      // never looked up, and the message names the attention-time id.
      id = R.id.tvNewFriendsAttentionTime;
      TextView tvNewFriendsAttentionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFriendsAttentionTime == null) {
        break missingId;
      }

      id = R.id.tvNewFriendsName;
      TextView tvNewFriendsName = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFriendsName == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens here, after all four lookups; a root of another type
      // throws ClassCastException at this point.
      return new AdapterNewFriendsBinding((ConstraintLayout) rootView, ivNewFriendsHeader,
          llNewFriendsContent, tvNewFriendsAttentionTime, tvNewFriendsName);
    }
    // Resolves the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
