/*
 * Holds typed references to the four required child views of one product-item layout, so callers
 * can skip repeated view lookups. Both inflate overloads create the root view and pass it to bind,
 * and callers can also call bind on a root they already have. bind looks up each child by ID and
 * either returns a complete binding or throws.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class LayoutSpellBeansProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout spellBeansProductBg;

  @NonNull
  public final TextView spellBeansProductDescribe;

  @NonNull
  public final AppCompatImageView spellBeansProductImage;

  @NonNull
  public final TextView spellBeansProductTitle;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private LayoutSpellBeansProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout spellBeansProductBg, @NonNull TextView spellBeansProductDescribe,
      @NonNull AppCompatImageView spellBeansProductImage, @NonNull TextView spellBeansProductTitle) {
    this.rootView = rootView;
    this.spellBeansProductBg = spellBeansProductBg;
    this.spellBeansProductDescribe = spellBeansProductDescribe;
    this.spellBeansProductImage = spellBeansProductImage;
    this.spellBeansProductTitle = spellBeansProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpellBeansProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpellBeansProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit parent, and the false flag
    // keeps it from attaching the view, so attaching happens only in the step below.
    View root = inflater.inflate(R.layout.layout_spell_beans_product_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpellBeansProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the first
    // view not found; for example, if the background is found but the describe text is not, the
    // exception names the describe ID.
    missingId: {
      id = R.id.spell_beans_product_bg;
      ConstraintLayout spellBeansProductBg = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansProductBg == null) {
        break missingId;
      }

      id = R.id.spell_beans_product_describe;
      TextView spellBeansProductDescribe = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansProductDescribe == null) {
        break missingId;
      }

      id = R.id.spellBeansProductImage;
      AppCompatImageView spellBeansProductImage = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansProductImage == null) {
        break missingId;
      }

      id = R.id.spell_beans_product_title;
      TextView spellBeansProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansProductTitle == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout, because findChildViewById
      // searches only beneath the root.
      return new LayoutSpellBeansProductItemBinding((ConstraintLayout) rootView,
          spellBeansProductBg, spellBeansProductDescribe, spellBeansProductImage,
          spellBeansProductTitle);
    }
    // getResourceName turns the integer ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
