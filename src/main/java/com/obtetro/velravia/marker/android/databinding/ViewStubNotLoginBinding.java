/*
 * Ties the view_stub_not_login layout to typed fields for its icon and its login text. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up the two children,
 * then casts the root to ConstraintLayout and keeps all three in final fields. bind can also be
 * called on its own for a view tree that was inflated elsewhere.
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

public final class ViewStubNotLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView loginTipsIcon;

  @NonNull
  public final AppCompatTextView tvGoLogin;

  @NonNull
  public static ViewStubNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's XML
    // layout params are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_not_login, parent, false);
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

  private ViewStubNotLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView loginTipsIcon, @NonNull AppCompatTextView tvGoLogin) {
    this.rootView = rootView;
    this.loginTipsIcon = loginTipsIcon;
    this.tvGoLogin = tvGoLogin;
  }

  @NonNull
  public static ViewStubNotLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.loginTipsIcon;
      AppCompatImageView loginTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginTipsIcon == null) {
        break missingId;
      }

      id = R.id.tvGoLogin;
      AppCompatTextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-view exception.
      return new ViewStubNotLoginBinding((ConstraintLayout) rootView, loginTipsIcon, tvGoLogin);
    }
    // id still holds the last id tried, so this names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
