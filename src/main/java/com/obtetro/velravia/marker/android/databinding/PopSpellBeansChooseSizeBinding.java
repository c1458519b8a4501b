/*
 * Binds the views of the pop_spell_beans_choose_size layout to typed public fields: seven child
 * views (text views, an image view and two RecyclerViews) under a ConstraintLayout root. Callers
 * either inflate the layout through one of the inflate methods, which both end in bind, or call
 * bind on a view tree they already hold. bind looks up the seven children in a fixed order and
 * builds the object only when every one is found. A returned binding therefore never has a null
 * field; otherwise bind throws and names the missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class PopSpellBeansChooseSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popSpellBeansStartButton;

  @NonNull
  public final RecyclerView popSpellCanvasSizeRecycler;

  @NonNull
  public final TextView popSpellCanvasSizeTitle;

  @NonNull
  public final ImageView popSpellClose;

  @NonNull
  public final RecyclerView popSpellColorSuitRecycler;

  @NonNull
  public final TextView popSpellColorSuitTitle;

  @NonNull
  public final TextView popSpellTitle;

  /**
   * Private, so bind is the only way to create an instance, and it has already null-checked every
   * argument.
   */
  private PopSpellBeansChooseSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView popSpellBeansStartButton, @NonNull RecyclerView popSpellCanvasSizeRecycler,
      @NonNull TextView popSpellCanvasSizeTitle, @NonNull ImageView popSpellClose,
      @NonNull RecyclerView popSpellColorSuitRecycler, @NonNull TextView popSpellColorSuitTitle,
      @NonNull TextView popSpellTitle) {
    this.rootView = rootView;
    this.popSpellBeansStartButton = popSpellBeansStartButton;
    this.popSpellCanvasSizeRecycler = popSpellCanvasSizeRecycler;
    this.popSpellCanvasSizeTitle = popSpellCanvasSizeTitle;
    this.popSpellClose = popSpellClose;
    this.popSpellColorSuitRecycler = popSpellColorSuitRecycler;
    this.popSpellColorSuitTitle = popSpellColorSuitTitle;
    this.popSpellTitle = popSpellTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSpellBeansChooseSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSpellBeansChooseSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, and bind runs on that root. A non-null parent still lets the inflater build
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.pop_spell_beans_choose_size, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSpellBeansChooseSizeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.popSpellBeansStartButton;
      TextView popSpellBeansStartButton = ViewBindings.findChildViewById(rootView, id);
      if (popSpellBeansStartButton == null) {
        break missingId;
      }

      id = R.id.popSpellCanvasSizeRecycler;
      RecyclerView popSpellCanvasSizeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popSpellCanvasSizeRecycler == null) {
        break missingId;
      }

      id = R.id.popSpellCanvasSizeTitle;
      TextView popSpellCanvasSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (popSpellCanvasSizeTitle == null) {
        break missingId;
      }

      id = R.id.popSpellClose;
      ImageView popSpellClose = ViewBindings.findChildViewById(rootView, id);
      if (popSpellClose == null) {
        break missingId;
      }

      id = R.id.popSpellColorSuitRecycler;
      RecyclerView popSpellColorSuitRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popSpellColorSuitRecycler == null) {
        break missingId;
      }

      id = R.id.popSpellColorSuitTitle;
      TextView popSpellColorSuitTitle = ViewBindings.findChildViewById(rootView, id);
      if (popSpellColorSuitTitle == null) {
        break missingId;
      }

      id = R.id.popSpellTitle;
      TextView popSpellTitle = ViewBindings.findChildViewById(rootView, id);
      if (popSpellTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new PopSpellBeansChooseSizeBinding((ConstraintLayout) rootView,
          popSpellBeansStartButton, popSpellCanvasSizeRecycler, popSpellCanvasSizeTitle,
          popSpellClose, popSpellColorSuitRecycler, popSpellColorSuitTitle, popSpellTitle);
    }
    // Example: if popSpellCanvasSizeRecycler is absent, id still holds the value set just before
    // that break, the remaining five lookups never run, and the message names that view's resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
