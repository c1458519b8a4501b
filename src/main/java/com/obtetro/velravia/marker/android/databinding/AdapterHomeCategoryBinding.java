/*
 * Holds typed references to the views of the adapter_home_category layout so callers can reach
 * them without repeated id lookups. A caller gets an instance from inflate, which creates the
 * layout and hands its root to bind, or calls bind directly on a root that is already inflated.
 * bind finds each required view by id, wraps each of the ten slot views in its own
 * ItemHomeCategoryTemplateSlotBinding, and passes everything to the private constructor, which
 * only stores them. If a required view is absent, no instance is made and a NullPointerException
 * names the missing id.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the views of
 * the one root it was bound to.
 */
public final class AdapterHomeCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adapterHomeCategoryParent;

  @NonNull
  public final AppCompatTextView homeCategorySeeAll;

  @NonNull
  public final ItemHomeCategoryTemplateSlotBinding homeCategorySlot1;

  @NonNull
  public final ItemHomeCategoryTemplateSlotBinding homeCategorySlot10;

  @NonNull
  public final ItemHomeCategoryTemplateSlotBinding homeCategorySlot2;

  @NonNull
  public final ItemHomeCategoryTemplateSlotBinding homeCategorySlot3;

  @NonNull
  public final ItemHomeCategoryTemplateSlotBinding homeCategorySlot4;

  @NonNull
  public final ItemHomeCategoryTemplateSlotBinding homeCategorySlot5;

  @NonNull
  public final ItemHomeCategoryTemplateSlotBinding homeCategorySlot6;

  @NonNull
  public final ItemHomeCategoryTemplateSlotBinding homeCategorySlot7;

  @NonNull
  public final ItemHomeCategoryTemplateSlotBinding homeCategorySlot8;

  @NonNull
  public final ItemHomeCategoryTemplateSlotBinding homeCategorySlot9;

  @NonNull
  public final LinearLayout homeCategoryTemplateContainer;

  @NonNull
  public final LinearLayout homeCategoryTemplateRow1;

  @NonNull
  public final LinearLayout homeCategoryTemplateRow2;

  @NonNull
  public final TextView homeCategoryTitle;

  /**
   * Private so that instances only come from bind, which has already checked every view for null;
   * arguments are positional, so a new view must go in the same place in this parameter list and
   * in the call in bind.
   */
  private AdapterHomeCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adapterHomeCategoryParent,
      @NonNull AppCompatTextView homeCategorySeeAll,
      @NonNull ItemHomeCategoryTemplateSlotBinding homeCategorySlot1,
      @NonNull ItemHomeCategoryTemplateSlotBinding homeCategorySlot10,
      @NonNull ItemHomeCategoryTemplateSlotBinding homeCategorySlot2,
      @NonNull ItemHomeCategoryTemplateSlotBinding homeCategorySlot3,
      @NonNull ItemHomeCategoryTemplateSlotBinding homeCategorySlot4,
      @NonNull ItemHomeCategoryTemplateSlotBinding homeCategorySlot5,
      @NonNull ItemHomeCategoryTemplateSlotBinding homeCategorySlot6,
      @NonNull ItemHomeCategoryTemplateSlotBinding homeCategorySlot7,
      @NonNull ItemHomeCategoryTemplateSlotBinding homeCategorySlot8,
      @NonNull ItemHomeCategoryTemplateSlotBinding homeCategorySlot9,
      @NonNull LinearLayout homeCategoryTemplateContainer,
      @NonNull LinearLayout homeCategoryTemplateRow1,
      @NonNull LinearLayout homeCategoryTemplateRow2, @NonNull TextView homeCategoryTitle) {
    this.rootView = rootView;
    this.adapterHomeCategoryParent = adapterHomeCategoryParent;
    this.homeCategorySeeAll = homeCategorySeeAll;
    this.homeCategorySlot1 = homeCategorySlot1;
    this.homeCategorySlot10 = homeCategorySlot10;
    this.homeCategorySlot2 = homeCategorySlot2;
    this.homeCategorySlot3 = homeCategorySlot3;
    this.homeCategorySlot4 = homeCategorySlot4;
    this.homeCategorySlot5 = homeCategorySlot5;
    this.homeCategorySlot6 = homeCategorySlot6;
    this.homeCategorySlot7 = homeCategorySlot7;
    this.homeCategorySlot8 = homeCategorySlot8;
    this.homeCategorySlot9 = homeCategorySlot9;
    this.homeCategoryTemplateContainer = homeCategoryTemplateContainer;
    this.homeCategoryTemplateRow1 = homeCategoryTemplateRow1;
    this.homeCategoryTemplateRow2 = homeCategoryTemplateRow2;
    this.homeCategoryTitle = homeCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that the inflater returns the layout's own root
    // instead of parent, while parent still supplies suitable layout params; attaching is done by
    // hand below, and passing true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_home_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view fails only after root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static AdapterHomeCategoryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that was not found.
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout; any other root type fails here with a
      // ClassCastException before any child lookup.
      ConstraintLayout adapterHomeCategoryParent = (ConstraintLayout) rootView;

      id = R.id.homeCategorySeeAll;
      AppCompatTextView homeCategorySeeAll = ViewBindings.findChildViewById(rootView, id);
      if (homeCategorySeeAll == null) {
        break missingId;
      }

      id = R.id.homeCategorySlot1;
      // Each slot is first found as a plain View and only then handed to the slot binding, so a
      // missing slot is reported under this layout's id.
      View homeCategorySlot1 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategorySlot1 == null) {
        break missingId;
      }
      ItemHomeCategoryTemplateSlotBinding binding_homeCategorySlot1 = ItemHomeCategoryTemplateSlotBinding.bind(homeCategorySlot1);

      id = R.id.homeCategorySlot10;
      // Looked up second, not tenth, because lookups follow the fields' string order; with both
      // homeCategorySlot10 and homeCategorySlot2 missing, the error names homeCategorySlot10.
      View homeCategorySlot10 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategorySlot10 == null) {
        break missingId;
      }
      ItemHomeCategoryTemplateSlotBinding binding_homeCategorySlot10 = ItemHomeCategoryTemplateSlotBinding.bind(homeCategorySlot10);

      id = R.id.homeCategorySlot2;
      View homeCategorySlot2 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategorySlot2 == null) {
        break missingId;
      }
      ItemHomeCategoryTemplateSlotBinding binding_homeCategorySlot2 = ItemHomeCategoryTemplateSlotBinding.bind(homeCategorySlot2);

      id = R.id.homeCategorySlot3;
      View homeCategorySlot3 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategorySlot3 == null) {
        break missingId;
      }
      ItemHomeCategoryTemplateSlotBinding binding_homeCategorySlot3 = ItemHomeCategoryTemplateSlotBinding.bind(homeCategorySlot3);

      id = R.id.homeCategorySlot4;
      View homeCategorySlot4 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategorySlot4 == null) {
        break missingId;
      }
      ItemHomeCategoryTemplateSlotBinding binding_homeCategorySlot4 = ItemHomeCategoryTemplateSlotBinding.bind(homeCategorySlot4);

      id = R.id.homeCategorySlot5;
      View homeCategorySlot5 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategorySlot5 == null) {
        break missingId;
      }
      ItemHomeCategoryTemplateSlotBinding binding_homeCategorySlot5 = ItemHomeCategoryTemplateSlotBinding.bind(homeCategorySlot5);

      id = R.id.homeCategorySlot6;
      View homeCategorySlot6 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategorySlot6 == null) {
        break missingId;
      }
      ItemHomeCategoryTemplateSlotBinding binding_homeCategorySlot6 = ItemHomeCategoryTemplateSlotBinding.bind(homeCategorySlot6);

      id = R.id.homeCategorySlot7;
      View homeCategorySlot7 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategorySlot7 == null) {
        break missingId;
      }
      ItemHomeCategoryTemplateSlotBinding binding_homeCategorySlot7 = ItemHomeCategoryTemplateSlotBinding.bind(homeCategorySlot7);

      id = R.id.homeCategorySlot8;
      View homeCategorySlot8 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategorySlot8 == null) {
        break missingId;
      }
      ItemHomeCategoryTemplateSlotBinding binding_homeCategorySlot8 = ItemHomeCategoryTemplateSlotBinding.bind(homeCategorySlot8);

      id = R.id.homeCategorySlot9;
      View homeCategorySlot9 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategorySlot9 == null) {
        break missingId;
      }
      ItemHomeCategoryTemplateSlotBinding binding_homeCategorySlot9 = ItemHomeCategoryTemplateSlotBinding.bind(homeCategorySlot9);

      id = R.id.homeCategoryTemplateContainer;
      LinearLayout homeCategoryTemplateContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryTemplateContainer == null) {
        break missingId;
      }

      id = R.id.homeCategoryTemplateRow1;
      LinearLayout homeCategoryTemplateRow1 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryTemplateRow1 == null) {
        break missingId;
      }

      id = R.id.homeCategoryTemplateRow2;
      LinearLayout homeCategoryTemplateRow2 = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryTemplateRow2 == null) {
        break missingId;
      }

      id = R.id.homeCategoryTitle;
      TextView homeCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this cast repeats the earlier one and cannot
      // fail here.
      return new AdapterHomeCategoryBinding((ConstraintLayout) rootView, adapterHomeCategoryParent,
          homeCategorySeeAll, binding_homeCategorySlot1, binding_homeCategorySlot10,
          binding_homeCategorySlot2, binding_homeCategorySlot3, binding_homeCategorySlot4,
          binding_homeCategorySlot5, binding_homeCategorySlot6, binding_homeCategorySlot7,
          binding_homeCategorySlot8, binding_homeCategorySlot9, homeCategoryTemplateContainer,
          homeCategoryTemplateRow1, homeCategoryTemplateRow2, homeCategoryTitle);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message;
    // only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
