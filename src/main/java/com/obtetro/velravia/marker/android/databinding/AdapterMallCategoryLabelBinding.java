/*
 * Binds the adapter_mall_category_label layout, whose ConstraintLayout root holds four sections of
 * the same kind. bind finds each section by id and wraps it in its own
 * MallCategoryLabelItemBinding. Callers reach the views inside a section through those nested
 * bindings rather than through this class. Both inflate overloads go through bind, which returns a
 * binding only when all four sections are found. Otherwise it throws a NullPointerException naming
 * the first missing id.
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

import com.obtetro.velravia.marker.android.R;

public final class AdapterMallCategoryLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MallCategoryLabelItemBinding mallCategoryFourLayout;

  @NonNull
  public final MallCategoryLabelItemBinding mallCategoryOneLayout;

  @NonNull
  public final MallCategoryLabelItemBinding mallCategoryThreeLayout;

  @NonNull
  public final MallCategoryLabelItemBinding mallCategoryTwoLayout;

  /**
   * Parameters follow the alphabetical order of the ids (Four, One, Three, Two), not numeric
   * order, so match them by name when editing the call in bind.
   */
  private AdapterMallCategoryLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MallCategoryLabelItemBinding mallCategoryFourLayout,
      @NonNull MallCategoryLabelItemBinding mallCategoryOneLayout,
      @NonNull MallCategoryLabelItemBinding mallCategoryThreeLayout,
      @NonNull MallCategoryLabelItemBinding mallCategoryTwoLayout) {
    this.rootView = rootView;
    this.mallCategoryFourLayout = mallCategoryFourLayout;
    this.mallCategoryOneLayout = mallCategoryOneLayout;
    this.mallCategoryThreeLayout = mallCategoryThreeLayout;
    this.mallCategoryTwoLayout = mallCategoryTwoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMallCategoryLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and its layout_* attributes get no parent
    // to build LayoutParams for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMallCategoryLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added below. attachToParent true therefore
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_mall_category_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMallCategoryLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order Four, One, Three, Two. For example, if the Three section is
      // missing, Four and One are already wrapped, id ends as R.id.mallCategoryThreeLayout, and
      // Two is never searched.
      id = R.id.mallCategoryFourLayout;
      View mallCategoryFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (mallCategoryFourLayout == null) {
        break missingId;
      }
      // Each section is wrapped right after it is found and before the next lookup, so what the
      // nested bind does with that section happens even if a later section turns out to be
      // missing.
      MallCategoryLabelItemBinding binding_mallCategoryFourLayout = MallCategoryLabelItemBinding.bind(mallCategoryFourLayout);

      id = R.id.mallCategoryOneLayout;
      View mallCategoryOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (mallCategoryOneLayout == null) {
        break missingId;
      }
      MallCategoryLabelItemBinding binding_mallCategoryOneLayout = MallCategoryLabelItemBinding.bind(mallCategoryOneLayout);

      id = R.id.mallCategoryThreeLayout;
      View mallCategoryThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mallCategoryThreeLayout == null) {
        break missingId;
      }
      MallCategoryLabelItemBinding binding_mallCategoryThreeLayout = MallCategoryLabelItemBinding.bind(mallCategoryThreeLayout);

      id = R.id.mallCategoryTwoLayout;
      View mallCategoryTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mallCategoryTwoLayout == null) {
        break missingId;
      }
      MallCategoryLabelItemBinding binding_mallCategoryTwoLayout = MallCategoryLabelItemBinding.bind(mallCategoryTwoLayout);

      // The root is cast, so a root view that is not a ConstraintLayout fails with
      // ClassCastException after all four sections have been found and bound.
      return new AdapterMallCategoryLabelBinding((ConstraintLayout) rootView,
          binding_mallCategoryFourLayout, binding_mallCategoryOneLayout,
          binding_mallCategoryThreeLayout, binding_mallCategoryTwoLayout);
    }
    // Reports only the first missing section, because the break skips every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
