/*
 * Binds the home_tab layout. inflate loads it, bind finds the single required TextView
 * home_tab_title under the root, and the private constructor stores it with the root cast to
 * ConstraintLayout. A missing title makes bind throw a NullPointerException naming its id rather
 * than return a binding.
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

import com.obtetro.velravia.marker.android.R;

public final class HomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeTabTitle;

  private HomeTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView homeTabTitle) {
    this.rootView = rootView;
    this.homeTabTitle = homeTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and adds the root to parent by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTabBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.home_tab_title;
      TextView homeTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTabTitle == null) {
        break missingId;
      }

      // The root is cast only after the title is found; a root that is not a ConstraintLayout then
      // throws ClassCastException.
      return new HomeTabBinding((ConstraintLayout) rootView, homeTabTitle);
    }
    // Example message: "Missing required view with ID:
    // com.obtetro.velravia.marker.android:id/home_tab_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
