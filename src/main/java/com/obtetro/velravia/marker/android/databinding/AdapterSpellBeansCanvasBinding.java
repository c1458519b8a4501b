/*
 * Binds the adapter_spell_beans_canvas layout, a ConstraintLayout holding one TextView, to a typed
 * field. inflate builds the tree and calls bind. bind finds the text view by
 * R.id.spell_beans_canvas_size and returns the binding, or throws if the view is absent.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class AdapterSpellBeansCanvasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the snake_case id spell_beans_canvas_size; the field name is its camel-case form.
   */
  @NonNull
  public final TextView spellBeansCanvasSize;

  private AdapterSpellBeansCanvasBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView spellBeansCanvasSize) {
    this.rootView = rootView;
    this.spellBeansCanvasSize = spellBeansCanvasSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpellBeansCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpellBeansCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's root, not parent. A true
    // attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_spell_beans_canvas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpellBeansCanvasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spell_beans_canvas_size;
      TextView spellBeansCanvasSize = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansCanvasSize == null) {
        break missingId;
      }

      return new AdapterSpellBeansCanvasBinding((ConstraintLayout) rootView, spellBeansCanvasSize);
    }
    // Reached only through the break above; id is the identifier that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
