/*
 * Binds the dialog_spell_beans_free_creator layout: a ConstraintLayout root with ten required
 * children. These are four plain views, the three spellBeansFreeSize text views, a title, a
 * content text and a cancel text. inflate creates the tree, and bind resolves each child by id in
 * declaration order, building the binding only when all ten resolve. The resulting fields are
 * final and non-null, so code using the binding can read them without checks. A layout edit that
 * drops or renames one of these ids surfaces as an exception on the first bind.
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

public final class DialogSpellBeansFreeCreatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogSpellBeansFreeCancel;

  @NonNull
  public final TextView spellBeansFreeContent;

  /**
   * Typed as plain View, so each line element may be any view class in the XML. The TextView
   * fields, by contrast, need a TextView or a subclass of it.
   */
  @NonNull
  public final View spellBeansFreeLine1;

  @NonNull
  public final View spellBeansFreeLine2;

  @NonNull
  public final View spellBeansFreeLine3;

  @NonNull
  public final View spellBeansFreeLine4;

  @NonNull
  public final TextView spellBeansFreeSize16;

  @NonNull
  public final TextView spellBeansFreeSize32;

  @NonNull
  public final TextView spellBeansFreeSize50;

  @NonNull
  public final TextView spellBeansFreeTitle;

  private DialogSpellBeansFreeCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogSpellBeansFreeCancel, @NonNull TextView spellBeansFreeContent,
      @NonNull View spellBeansFreeLine1, @NonNull View spellBeansFreeLine2,
      @NonNull View spellBeansFreeLine3, @NonNull View spellBeansFreeLine4,
      @NonNull TextView spellBeansFreeSize16, @NonNull TextView spellBeansFreeSize32,
      @NonNull TextView spellBeansFreeSize50, @NonNull TextView spellBeansFreeTitle) {
    this.rootView = rootView;
    this.dialogSpellBeansFreeCancel = dialogSpellBeansFreeCancel;
    this.spellBeansFreeContent = spellBeansFreeContent;
    this.spellBeansFreeLine1 = spellBeansFreeLine1;
    this.spellBeansFreeLine2 = spellBeansFreeLine2;
    this.spellBeansFreeLine3 = spellBeansFreeLine3;
    this.spellBeansFreeLine4 = spellBeansFreeLine4;
    this.spellBeansFreeSize16 = spellBeansFreeSize16;
    this.spellBeansFreeSize32 = spellBeansFreeSize32;
    this.spellBeansFreeSize50 = spellBeansFreeSize50;
    this.spellBeansFreeTitle = spellBeansFreeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpellBeansFreeCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached; the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpellBeansFreeCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that fit parent without
    // adding it to parent. attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_spell_beans_free_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpellBeansFreeCreatorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.dialog_spell_beans_free_cancel;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. An
      // element with this id but of another class throws ClassCastException instead of breaking
      // out to the message below.
      TextView dialogSpellBeansFreeCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpellBeansFreeCancel == null) {
        break missingId;
      }

      id = R.id.spell_beans_free_content;
      TextView spellBeansFreeContent = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansFreeContent == null) {
        break missingId;
      }

      id = R.id.spell_beans_free_line1;
      View spellBeansFreeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansFreeLine1 == null) {
        break missingId;
      }

      id = R.id.spell_beans_free_line2;
      View spellBeansFreeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansFreeLine2 == null) {
        break missingId;
      }

      id = R.id.spell_beans_free_line3;
      View spellBeansFreeLine3 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansFreeLine3 == null) {
        break missingId;
      }

      id = R.id.spell_beans_free_line4;
      View spellBeansFreeLine4 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansFreeLine4 == null) {
        break missingId;
      }

      id = R.id.spell_beans_free_size16;
      TextView spellBeansFreeSize16 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansFreeSize16 == null) {
        break missingId;
      }

      // Trace: with the size32 view missing, the first seven lookups succeed and id is set to
      // R.id.spell_beans_free_size32. The lookup then returns null, and the break skips the
      // constructor, so size50 and title are never looked up.
      id = R.id.spell_beans_free_size32;
      TextView spellBeansFreeSize32 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansFreeSize32 == null) {
        break missingId;
      }

      id = R.id.spell_beans_free_size50;
      TextView spellBeansFreeSize50 = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansFreeSize50 == null) {
        break missingId;
      }

      id = R.id.spell_beans_free_title;
      TextView spellBeansFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (spellBeansFreeTitle == null) {
        break missingId;
      }

      // Reached only after ten successful lookups. The root cast requires the layout to start with
      // a ConstraintLayout.
      return new DialogSpellBeansFreeCreatorBinding((ConstraintLayout) rootView,
          dialogSpellBeansFreeCancel, spellBeansFreeContent, spellBeansFreeLine1,
          spellBeansFreeLine2, spellBeansFreeLine3, spellBeansFreeLine4, spellBeansFreeSize16,
          spellBeansFreeSize32, spellBeansFreeSize50, spellBeansFreeTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
