/*
 * Binds a layout whose root is a ConstraintLayout to typed references for its two TextViews and
 * one ImageView. Both inflate overloads lead into bind, which looks up each child by resource id
 * in a fixed order. It either returns a binding holding all three or throws a NullPointerException
 * naming the first id it did not find. Instances come only from bind, so every public field is
 * non-null once a binding exists.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class LayoutGoCustomReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonGoCustom;

  @NonNull
  public final TextView buttonRelease;

  @NonNull
  public final ImageView layoutContinueBg;

  /**
   * Private so that the only route to an instance is bind, after every lookup has succeeded.
   */
  private LayoutGoCustomReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonGoCustom, @NonNull TextView buttonRelease,
      @NonNull ImageView layoutContinueBg) {
    this.rootView = rootView;
    this.buttonGoCustom = buttonGoCustom;
    this.buttonRelease = buttonRelease;
    this.layoutContinueBg = layoutContinueBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoCustomReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoCustomReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params, and the inflated root
    // comes back for bind; with attachToParent true the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.layout_go_custom_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoCustomReleaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that came back null,
    // and the message below names that view.
    missingId: {
      id = R.id.button_go_custom;
      TextView buttonGoCustom = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoCustom == null) {
        break missingId;
      }

      id = R.id.button_release;
      TextView buttonRelease = ViewBindings.findChildViewById(rootView, id);
      if (buttonRelease == null) {
        break missingId;
      }

      id = R.id.layout_continue_bg;
      ImageView layoutContinueBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutContinueBg == null) {
        break missingId;
      }

      return new LayoutGoCustomReleaseBinding((ConstraintLayout) rootView, buttonGoCustom,
          buttonRelease, layoutContinueBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
