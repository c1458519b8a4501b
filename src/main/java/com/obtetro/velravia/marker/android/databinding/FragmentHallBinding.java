/*
 * Gives typed access to the fragment_hall layout: a ConstraintLayout root holding a TabLayout, a
 * ViewPager2 and a RoundLinearLayout. The inflate overloads inflate without attaching, optionally
 * add the root to the parent, then pass it to bind, which finds the three children by id and
 * builds the instance only if all of them exist.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.base.module.tools.model_base.view.round.RoundLinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.obtetro.velravia.marker.android.R;

public final class FragmentHallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout hallTabLayout;

  @NonNull
  public final ViewPager2 hallViewPager;

  @NonNull
  public final RoundLinearLayout llSearchEnter;

  private FragmentHallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout hallTabLayout, @NonNull ViewPager2 hallViewPager,
      @NonNull RoundLinearLayout llSearchEnter) {
    this.rootView = rootView;
    this.hallTabLayout = hallTabLayout;
    this.hallViewPager = hallViewPager;
    this.llSearchEnter = llSearchEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root rather than the parent;
    // attaching happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The order tabs, pager, search entry decides which id is reported when several are missing;
    // id is assigned before each search, so the value left after break is the one that failed.
    missingId: {
      id = R.id.hallTabLayout;
      TabLayout hallTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (hallTabLayout == null) {
        break missingId;
      }

      id = R.id.hallViewPager;
      ViewPager2 hallViewPager = ViewBindings.findChildViewById(rootView, id);
      if (hallViewPager == null) {
        break missingId;
      }

      id = R.id.llSearchEnter;
      RoundLinearLayout llSearchEnter = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEnter == null) {
        break missingId;
      }

      // rootView itself is cast, not searched, so a root of another type fails with
      // ClassCastException instead of the missing-id message.
      return new FragmentHallBinding((ConstraintLayout) rootView, hallTabLayout, hallViewPager,
          llSearchEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
