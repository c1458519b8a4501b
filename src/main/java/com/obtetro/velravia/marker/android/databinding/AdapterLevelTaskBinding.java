/*
 * Binds the adapter_level_task layout by building typed references to its icon, action,
 * description, name and reward views beside the RoundConstraintLayout root. Both inflate overloads
 * end in bind. bind either returns a binding with every view filled in or throws, so a caller
 * never holds one with a missing view. The fields are set once in the private constructor, and the
 * class keeps no other state.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.view.round.RoundConstraintLayout;
import com.base.module.tools.model_base.view.round.RoundTextView;
import com.obtetro.velravia.marker.android.R;

public final class AdapterLevelTaskBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLevelTaskIcon;

  @NonNull
  public final RoundTextView tvLevelTaskAction;

  @NonNull
  public final AppCompatTextView tvLevelTaskDes;

  @NonNull
  public final AppCompatTextView tvLevelTaskName;

  @NonNull
  public final AppCompatTextView tvLevelTaskReward;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is non-null here.
   */
  private AdapterLevelTaskBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull AppCompatImageView ivLevelTaskIcon, @NonNull RoundTextView tvLevelTaskAction,
      @NonNull AppCompatTextView tvLevelTaskDes, @NonNull AppCompatTextView tvLevelTaskName,
      @NonNull AppCompatTextView tvLevelTaskReward) {
    this.rootView = rootView;
    this.ivLevelTaskIcon = ivLevelTaskIcon;
    this.tvLevelTaskAction = tvLevelTaskAction;
    this.tvLevelTaskDes = tvLevelTaskDes;
    this.tvLevelTaskName = tvLevelTaskName;
    this.tvLevelTaskReward = tvLevelTaskReward;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLevelTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no parent to build
    // LayoutParams for, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLevelTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view below instead. Passing parent still lets
    // the root's layout parameters be built for it. attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_level_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLevelTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores its id before searching, so after a break id holds the first missing
      // view. For example, if tvLevelTaskDes is absent, the icon and action checks pass, id
      // becomes R.id.tvLevelTaskDes, and the name and reward views are never searched.
      id = R.id.ivLevelTaskIcon;
      AppCompatImageView ivLevelTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelTaskIcon == null) {
        break missingId;
      }

      id = R.id.tvLevelTaskAction;
      RoundTextView tvLevelTaskAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTaskAction == null) {
        break missingId;
      }

      id = R.id.tvLevelTaskDes;
      AppCompatTextView tvLevelTaskDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTaskDes == null) {
        break missingId;
      }

      id = R.id.tvLevelTaskName;
      AppCompatTextView tvLevelTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTaskName == null) {
        break missingId;
      }

      id = R.id.tvLevelTaskReward;
      AppCompatTextView tvLevelTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTaskReward == null) {
        break missingId;
      }

      // The root is cast, so bind throws ClassCastException when given a view that is not a
      // RoundConstraintLayout.
      return new AdapterLevelTaskBinding((RoundConstraintLayout) rootView, ivLevelTaskIcon,
          tvLevelTaskAction, tvLevelTaskDes, tvLevelTaskName, tvLevelTaskReward);
    }
    // Turns the failing id into its resource name, so the message names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
