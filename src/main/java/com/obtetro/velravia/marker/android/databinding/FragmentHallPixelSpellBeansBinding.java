/*
 * Binds a TabLayout and a ViewPager2 from one inflated layout into final fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind finds both children, casts the root to ConstraintLayout and builds the holder. A
 * child that cannot be found stops construction with a NullPointerException naming that view's
 * resource.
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

import com.google.android.material.tabs.TabLayout;
import com.obtetro.velravia.marker.android.R;

public final class FragmentHallPixelSpellBeansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout fragmentHallTabLayout;

  @NonNull
  public final ViewPager2 fragmentHallViewPager;

  private FragmentHallPixelSpellBeansBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout fragmentHallTabLayout, @NonNull ViewPager2 fragmentHallViewPager) {
    this.rootView = rootView;
    this.fragmentHallTabLayout = fragmentHallTabLayout;
    this.fragmentHallViewPager = fragmentHallViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHallPixelSpellBeansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated with attachToRoot false, so parent only supplies layout params. Attaching
   * is a separate addView step, and parent must be non-null whenever attachToParent is true, or
   * that call fails.
   */
  @NonNull
  public static FragmentHallPixelSpellBeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hall_pixel_spell_beans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallPixelSpellBeansBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported.
    int id;
    // A break from this labeled block skips the return and lands on the error path with id still
    // holding the failed lookup. For example, if the pager is absent, the message names
    // fragment_hallViewPager rather than the tab layout.
    missingId: {
      id = R.id.fragment_hallTabLayout;
      TabLayout fragmentHallTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHallTabLayout == null) {
        break missingId;
      }

      id = R.id.fragment_hallViewPager;
      ViewPager2 fragmentHallViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHallViewPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-view exception.
      return new FragmentHallPixelSpellBeansBinding((ConstraintLayout) rootView,
          fragmentHallTabLayout, fragmentHallViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
