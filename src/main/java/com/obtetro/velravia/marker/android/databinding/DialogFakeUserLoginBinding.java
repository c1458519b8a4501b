/*
 * Binds the dialog_fake_user_login layout: a ConstraintLayout root with an image view, a
 * RecyclerView and a text view as required children. inflate produces the tree and passes its root
 * to bind. bind finds each child by ID and returns a holder only if all three are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

/**
 * Created only through bind; every public field is final and non-null once an instance exists.
 */
public final class DialogFakeUserLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFakeUserClose;

  /**
   * Only found and stored here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvFakeUserList;

  @NonNull
  public final AppCompatTextView tvFakeUserTitle;

  private DialogFakeUserLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFakeUserClose, @NonNull RecyclerView rvFakeUserList,
      @NonNull AppCompatTextView tvFakeUserTitle) {
    this.rootView = rootView;
    this.ivFakeUserClose = ivFakeUserClose;
    this.rvFakeUserList = rvFakeUserList;
    this.tvFakeUserTitle = tvFakeUserTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is not attached and gets no container layout parameters.
   */
  @NonNull
  public static DialogFakeUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the root is added by addView at most once. With attachToParent
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DialogFakeUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fake_user_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast in the return requires rootView to be a ConstraintLayout, or ClassCastException is
   * thrown.
   */
  @NonNull
  public static DialogFakeUserLoginBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id is updated before every lookup, so after a break it names the child that failed. The
    // order ivFakeUserClose, rvFakeUserList, tvFakeUserTitle decides which ID is reported when
    // several are missing.
    missingId: {
      id = R.id.ivFakeUserClose;
      AppCompatImageView ivFakeUserClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFakeUserClose == null) {
        break missingId;
      }

      id = R.id.rvFakeUserList;
      // The lookup result is cast to RecyclerView, so a differently typed view with this ID fails
      // with ClassCastException.
      RecyclerView rvFakeUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvFakeUserList == null) {
        break missingId;
      }

      id = R.id.tvFakeUserTitle;
      AppCompatTextView tvFakeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFakeUserTitle == null) {
        break missingId;
      }

      return new DialogFakeUserLoginBinding((ConstraintLayout) rootView, ivFakeUserClose,
          rvFakeUserList, tvFakeUserTitle);
    }
    // Turns the numeric ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
