/*
 * Binds the adapter_message2_new_friend layout. inflate builds the view tree and passes it to
 * bind, which finds the four required children by id and wraps them with the root in a final
 * holder. bind either returns a complete binding or throws, naming the first id it could not find.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.ui.mine.view.FollowStatusTextView;

public final class AdapterMessage2NewFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind passes the cast root for both instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout clMessage2NewFriendRoot;

  @NonNull
  public final ShapeableImageView ivMessage2NewFriendAvatar;

  /**
   * The view with this id in the layout must be a FollowStatusTextView or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FollowStatusTextView tvMessage2NewFriendFollowAction;

  @NonNull
  public final AppCompatTextView tvMessage2NewFriendName;

  @NonNull
  public final AppCompatTextView tvMessage2NewFriendTime;

  private AdapterMessage2NewFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMessage2NewFriendRoot,
      @NonNull ShapeableImageView ivMessage2NewFriendAvatar,
      @NonNull FollowStatusTextView tvMessage2NewFriendFollowAction,
      @NonNull AppCompatTextView tvMessage2NewFriendName,
      @NonNull AppCompatTextView tvMessage2NewFriendTime) {
    this.rootView = rootView;
    this.clMessage2NewFriendRoot = clMessage2NewFriendRoot;
    this.ivMessage2NewFriendAvatar = ivMessage2NewFriendAvatar;
    this.tvMessage2NewFriendFollowAction = tvMessage2NewFriendFollowAction;
    this.tvMessage2NewFriendName = tvMessage2NewFriendName;
    this.tvMessage2NewFriendTime = tvMessage2NewFriendTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessage2NewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessage2NewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent; parent
    // only supplies layout params. Passing true for attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_message2_new_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessage2NewFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type throws ClassCastException rather
      // than the missing-view error.
      ConstraintLayout clMessage2NewFriendRoot = (ConstraintLayout) rootView;

      id = R.id.ivMessage2NewFriendAvatar;
      ShapeableImageView ivMessage2NewFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage2NewFriendAvatar == null) {
        break missingId;
      }

      // If this view is missing, id holds R.id.tvMessage2NewFriendFollowAction at the break, and
      // the name and time lookups are skipped.
      id = R.id.tvMessage2NewFriendFollowAction;
      FollowStatusTextView tvMessage2NewFriendFollowAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2NewFriendFollowAction == null) {
        break missingId;
      }

      id = R.id.tvMessage2NewFriendName;
      AppCompatTextView tvMessage2NewFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2NewFriendName == null) {
        break missingId;
      }

      id = R.id.tvMessage2NewFriendTime;
      AppCompatTextView tvMessage2NewFriendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2NewFriendTime == null) {
        break missingId;
      }

      return new AdapterMessage2NewFriendBinding((ConstraintLayout) rootView,
          clMessage2NewFriendRoot, ivMessage2NewFriendAvatar, tvMessage2NewFriendFollowAction,
          tvMessage2NewFriendName, tvMessage2NewFriendTime);
    }
    // Converts the stored id, which is the lookup that failed, into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
