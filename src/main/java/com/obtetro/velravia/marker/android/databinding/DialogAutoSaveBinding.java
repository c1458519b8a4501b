/*
 * Binds the dialog_auto_save layout. inflate creates the view tree and passes its root to bind,
 * which finds three text views by id and stores them with the ConstraintLayout root in a new
 * instance. bind returns only when all three are present and otherwise throws, so each field of an
 * instance is non-null.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class DialogAutoSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogAutoSaveBtnTv;

  @NonNull
  public final AppCompatTextView dialogAutoSaveContentTv;

  @NonNull
  public final AppCompatTextView dialogAutoSaveTitleTv;

  /**
   * Private; bind is the only caller, and only after each of the three lookups has passed.
   */
  private DialogAutoSaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogAutoSaveBtnTv,
      @NonNull AppCompatTextView dialogAutoSaveContentTv,
      @NonNull AppCompatTextView dialogAutoSaveTitleTv) {
    this.rootView = rootView;
    this.dialogAutoSaveBtnTv = dialogAutoSaveBtnTv;
    this.dialogAutoSaveContentTv = dialogAutoSaveContentTv;
    this.dialogAutoSaveTitleTv = dialogAutoSaveTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params; attaching, when asked for, happens in the
    // next step.
    View root = inflater.inflate(R.layout.dialog_auto_save, parent, false);
    // A true attachToParent with a null parent fails at addView before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the button, then the content, then the title. If the first two are found but the title
   * is absent, id is left at R.id.dialogAutoSaveTitleTv and that resource name goes into the
   * exception message.
   */
  @NonNull
  public static DialogAutoSaveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialogAutoSaveBtnTv;
      AppCompatTextView dialogAutoSaveBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAutoSaveBtnTv == null) {
        break missingId;
      }

      id = R.id.dialogAutoSaveContentTv;
      AppCompatTextView dialogAutoSaveContentTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAutoSaveContentTv == null) {
        break missingId;
      }

      id = R.id.dialogAutoSaveTitleTv;
      AppCompatTextView dialogAutoSaveTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAutoSaveTitleTv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new DialogAutoSaveBinding((ConstraintLayout) rootView, dialogAutoSaveBtnTv,
          dialogAutoSaveContentTv, dialogAutoSaveTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
