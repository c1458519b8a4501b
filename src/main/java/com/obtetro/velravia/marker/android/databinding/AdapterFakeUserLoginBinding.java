/*
 * Wraps the inflated adapter_fake_user_login layout: a ConstraintLayout root with an image view
 * and a text view. inflate builds the tree and defers to bind, which looks up both children by id
 * and returns a binding only when both are present.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class AdapterFakeUserLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFakeUserAvatar;

  @NonNull
  public final AppCompatTextView tvFakeUserNickName;

  private AdapterFakeUserLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFakeUserAvatar,
      @NonNull AppCompatTextView tvFakeUserNickName) {
    this.rootView = rootView;
    this.ivFakeUserAvatar = ivFakeUserAvatar;
    this.tvFakeUserNickName = tvFakeUserNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFakeUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding made this way is not attached; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFakeUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the root. The addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_fake_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFakeUserLoginBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      id = R.id.ivFakeUserAvatar;
      // The avatar is checked first, so when both views are absent the error names
      // ivFakeUserAvatar.
      AppCompatImageView ivFakeUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFakeUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvFakeUserNickName;
      AppCompatTextView tvFakeUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvFakeUserNickName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast assumes the layout's root is a
      // ConstraintLayout.
      return new AdapterFakeUserLoginBinding((ConstraintLayout) rootView, ivFakeUserAvatar,
          tvFakeUserNickName);
    }
    // Reached only after a break. getResourceName turns the held id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
