/*
 * Binds the mini_home_page layout, a ConstraintLayout root holding three ConstraintLayout
 * sections, a CardView, two AppCompatImageViews, a RoundTextView and an AppCompatTextView. Views
 * come either from inflate, which inflates the layout and then delegates to bind, or from bind
 * applied directly to an existing view. bind resolves all eight children in a fixed order and
 * stops at the first missing one. After construction the public final fields are plain handles
 * that callers read to update or listen to the views. The binding holds no state of its own beyond
 * these references.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

public final class MiniHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCommunity;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clStore;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final RoundTextView tvGoLogin;

  @NonNull
  public final AppCompatTextView tvNickName;

  private MiniHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommunity, @NonNull ConstraintLayout clLogin,
      @NonNull ConstraintLayout clStore, @NonNull CardView cvContent,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivBanner,
      @NonNull RoundTextView tvGoLogin, @NonNull AppCompatTextView tvNickName) {
    this.rootView = rootView;
    this.clCommunity = clCommunity;
    this.clLogin = clLogin;
    this.clStore = clStore;
    this.cvContent = cvContent;
    this.ivAvatar = ivAvatar;
    this.ivBanner = ivBanner;
    this.tvGoLogin = tvGoLogin;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned View the layout root, so bind and the
    // ConstraintLayout cast see the right object. Attachment, when asked for, happens separately
    // through addView.
    View root = inflater.inflate(R.layout.mini_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniHomePageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run top to bottom, and id is reassigned before each one. The id left in place when a
    // break fires is therefore the first child that could not be found. Later children are not
    // looked up at all.
    missingId: {
      id = R.id.clCommunity;
      ConstraintLayout clCommunity = ViewBindings.findChildViewById(rootView, id);
      if (clCommunity == null) {
        break missingId;
      }

      id = R.id.clLogin;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.clStore;
      ConstraintLayout clStore = ViewBindings.findChildViewById(rootView, id);
      if (clStore == null) {
        break missingId;
      }

      id = R.id.cvContent;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tvGoLogin;
      RoundTextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      AppCompatTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null. The cast then requires
      // the layout root itself to be a ConstraintLayout, and throws ClassCastException otherwise.
      return new MiniHomePageBinding((ConstraintLayout) rootView, clCommunity, clLogin, clStore,
          cvContent, ivAvatar, ivBanner, tvGoLogin, tvNickName);
    }
    // getResourceName yields the full package:type/entry form. If clLogin were absent, for
    // example, the message would end in the app package followed by ":id/clLogin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
