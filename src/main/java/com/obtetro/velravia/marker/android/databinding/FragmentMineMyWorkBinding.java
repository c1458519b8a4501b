/*
 * Holds typed references to four views of the fragment_mine_my_work layout under its LinearLayout
 * root: two plain Views, a TabLayout and a ViewPager2. Either inflate overload inflates
 * R.layout.fragment_mine_my_work and passes the root to bind. bind checks the four IDs in order
 * and throws NullPointerException naming the first one absent; otherwise it casts the root to
 * LinearLayout and builds an immutable binding.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obtetro.velravia.marker.android.R;

public final class FragmentMineMyWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mineDividingLine1;

  @NonNull
  public final View mineDividingLine2;

  @NonNull
  public final TabLayout minePixelSpellBeansTab;

  @NonNull
  public final ViewPager2 minePixelSpellBeansViewPager;

  /**
   * Private, and reached only from bind after all four views were found non-null.
   */
  private FragmentMineMyWorkBinding(@NonNull LinearLayout rootView,
      @NonNull View mineDividingLine1, @NonNull View mineDividingLine2,
      @NonNull TabLayout minePixelSpellBeansTab,
      @NonNull ViewPager2 minePixelSpellBeansViewPager) {
    this.rootView = rootView;
    this.mineDividingLine1 = mineDividingLine1;
    this.mineDividingLine2 = mineDividingLine2;
    this.minePixelSpellBeansTab = minePixelSpellBeansTab;
    this.minePixelSpellBeansViewPager = minePixelSpellBeansViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. With attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_mine_my_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineMyWorkBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.mineDividingLine1;
      View mineDividingLine1 = ViewBindings.findChildViewById(rootView, id);
      if (mineDividingLine1 == null) {
        break missingId;
      }

      id = R.id.mineDividingLine2;
      View mineDividingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (mineDividingLine2 == null) {
        break missingId;
      }

      id = R.id.minePixelSpellBeansTab;
      TabLayout minePixelSpellBeansTab = ViewBindings.findChildViewById(rootView, id);
      if (minePixelSpellBeansTab == null) {
        break missingId;
      }

      // Example: if only this view is absent, the first three lookups pass and id ends as
      // R.id.minePixelSpellBeansViewPager, so that name appears in the exception.
      id = R.id.minePixelSpellBeansViewPager;
      ViewPager2 minePixelSpellBeansViewPager = ViewBindings.findChildViewById(rootView, id);
      if (minePixelSpellBeansViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all
      // lookups have passed.
      return new FragmentMineMyWorkBinding((LinearLayout) rootView, mineDividingLine1,
          mineDividingLine2, minePixelSpellBeansTab, minePixelSpellBeansViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
