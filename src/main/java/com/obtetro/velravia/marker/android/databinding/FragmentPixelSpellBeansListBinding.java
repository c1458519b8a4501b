/*
 * Binds a layout rooted at a ConstraintLayout that holds a nested bottom ConstraintLayout, a text
 * view, an image, a RecyclerViewConflict list and an AutofitTextView title. Instances come from
 * inflate, which builds the tree and calls bind, or directly from bind on a tree inflated
 * elsewhere. bind checks the five children in order and throws on the first one that is absent.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.RecyclerViewConflict;

import me.grantland.widget.AutofitTextView;

public final class FragmentPixelSpellBeansListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout separate from rootView, found by ID inside the root rather than
   * taken from the root itself.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView fragmentGoStore;

  @NonNull
  public final ImageView fragmentPixelHorn;

  /**
   * The resource IDs in this layout are snake_case, such as
   * R.id.fragment_pixel_spell_beans_list_recyclerView, while the fields are camelCase, so trace a
   * view from the layout by its ID, not by field name.
   */
  @NonNull
  public final RecyclerViewConflict fragmentPixelSpellBeansListRecyclerView;

  @NonNull
  public final AutofitTextView fragmentPixelTitle;

  private FragmentPixelSpellBeansListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView fragmentGoStore,
      @NonNull ImageView fragmentPixelHorn,
      @NonNull RecyclerViewConflict fragmentPixelSpellBeansListRecyclerView,
      @NonNull AutofitTextView fragmentPixelTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.fragmentGoStore = fragmentGoStore;
    this.fragmentPixelHorn = fragmentPixelHorn;
    this.fragmentPixelSpellBeansListRecyclerView = fragmentPixelSpellBeansListRecyclerView;
    this.fragmentPixelTitle = fragmentPixelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPixelSpellBeansListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's declared layout parameters are not resolved and the view stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPixelSpellBeansListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind expects
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_pixel_spell_beans_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPixelSpellBeansListBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the search, so breaking out of this labelled block
    // leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_go_store;
      AppCompatTextView fragmentGoStore = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGoStore == null) {
        break missingId;
      }

      id = R.id.fragment_pixel_horn;
      ImageView fragmentPixelHorn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPixelHorn == null) {
        break missingId;
      }

      id = R.id.fragment_pixel_spell_beans_list_recyclerView;
      // The found view is cast to RecyclerViewConflict on assignment, so a view of another type
      // under this ID throws ClassCastException rather than taking the missing-view path.
      RecyclerViewConflict fragmentPixelSpellBeansListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPixelSpellBeansListRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_pixel_title;
      AutofitTextView fragmentPixelTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPixelTitle == null) {
        break missingId;
      }

      // rootView is cast, not searched, so the layout root must itself be a ConstraintLayout, or a
      // ClassCastException follows.
      return new FragmentPixelSpellBeansListBinding((ConstraintLayout) rootView, bottomLayout,
          fragmentGoStore, fragmentPixelHorn, fragmentPixelSpellBeansListRecyclerView,
          fragmentPixelTitle);
    }
    // For example, if the first two views are found but fragment_pixel_horn is not, the message is
    // built from R.id.fragment_pixel_horn, and neither the list nor the title is ever looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
