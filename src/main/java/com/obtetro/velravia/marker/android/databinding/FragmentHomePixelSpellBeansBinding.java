/*
 * Wraps a layout whose root is itself a RecyclerViewConflict, so no child lookups are needed. bind
 * checks the argument for null, casts it, and stores the same object both as the root and as the
 * named list field.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.RecyclerViewConflict;

public final class FragmentHomePixelSpellBeansBinding implements ViewBinding {
  @NonNull
  private final RecyclerViewConflict rootView;

  @NonNull
  public final RecyclerViewConflict fragmentHomePixelSpellBeansRecyclerView;

  private FragmentHomePixelSpellBeansBinding(@NonNull RecyclerViewConflict rootView,
      @NonNull RecyclerViewConflict fragmentHomePixelSpellBeansRecyclerView) {
    this.rootView = rootView;
    this.fragmentHomePixelSpellBeansRecyclerView = fragmentHomePixelSpellBeansRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerViewConflict getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePixelSpellBeansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. When attachToParent is true, it must
   * be non-null, because addView is then called on it.
   */
  @NonNull
  public static FragmentHomePixelSpellBeansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_pixel_spell_beans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePixelSpellBeansBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check turns a null
    // argument into a NullPointerException with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. The single cast object is then
    // passed as both constructor arguments, so getRoot and the field never differ.
    RecyclerViewConflict recyclerViewConflict = (RecyclerViewConflict) rootView;

    return new FragmentHomePixelSpellBeansBinding((RecyclerViewConflict) rootView,
        recyclerViewConflict);
  }
}
