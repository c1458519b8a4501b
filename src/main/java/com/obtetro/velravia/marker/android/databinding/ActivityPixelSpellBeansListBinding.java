/*
 * Gives typed access to the back icon, title, tab strip and pager of the
 * activity_pixel_spell_beans_list layout. inflate builds the layout and passes its root to bind,
 * and bind also works on a root that is already inflated. bind checks the four children in a fixed
 * order: back icon, title, tabs, pager. The first missing child ends the search with a
 * NullPointerException naming that view's resource. Otherwise all four children, plus the root
 * cast to ConstraintLayout, go into an instance whose fields never change.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obtetro.velravia.marker.android.R;

public final class ActivityPixelSpellBeansListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityPixelSpellBeansListBackIcon;

  @NonNull
  public final TextView activityPixelSpellBeansListTitle;

  @NonNull
  public final TabLayout activityPixelSpellBeansTabLayout;

  @NonNull
  public final ViewPager2 activityPixelSpellBeansViewPager;

  private ActivityPixelSpellBeansListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityPixelSpellBeansListBackIcon,
      @NonNull TextView activityPixelSpellBeansListTitle,
      @NonNull TabLayout activityPixelSpellBeansTabLayout,
      @NonNull ViewPager2 activityPixelSpellBeansViewPager) {
    this.rootView = rootView;
    this.activityPixelSpellBeansListBackIcon = activityPixelSpellBeansListBackIcon;
    this.activityPixelSpellBeansListTitle = activityPixelSpellBeansListTitle;
    this.activityPixelSpellBeansTabLayout = activityPixelSpellBeansTabLayout;
    this.activityPixelSpellBeansViewPager = activityPixelSpellBeansViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPixelSpellBeansListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root element's layout_ attributes are
    // not applied until the root is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPixelSpellBeansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the new root and not the parent.
    // Attaching is done separately so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_pixel_spell_beans_list, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPixelSpellBeansListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On every failure path, id holds the lookup that failed when control leaves this labeled
    // block. That id is what the error message below reports.
    missingId: {
      id = R.id.activity_pixel_spell_beans_list_back_icon;
      ImageView activityPixelSpellBeansListBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityPixelSpellBeansListBackIcon == null) {
        break missingId;
      }

      id = R.id.activity_pixel_spell_beans_list_title;
      TextView activityPixelSpellBeansListTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityPixelSpellBeansListTitle == null) {
        break missingId;
      }

      id = R.id.activity_pixel_spell_beans_tab_layout;
      TabLayout activityPixelSpellBeansTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityPixelSpellBeansTabLayout == null) {
        break missingId;
      }

      id = R.id.activity_pixel_spell_beans_view_pager;
      ViewPager2 activityPixelSpellBeansViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityPixelSpellBeansViewPager == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root element is a ConstraintLayout, and a different
      // root type throws ClassCastException here.
      return new ActivityPixelSpellBeansListBinding((ConstraintLayout) rootView,
          activityPixelSpellBeansListBackIcon, activityPixelSpellBeansListTitle,
          activityPixelSpellBeansTabLayout, activityPixelSpellBeansViewPager);
    }
    // The resource name, in package:type/entry form, makes the exception message readable, where a
    // raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
