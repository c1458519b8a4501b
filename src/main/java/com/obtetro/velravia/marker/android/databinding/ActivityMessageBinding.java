/*
 * Turns the activity_message layout into an object with one typed, non-null field for each view
 * the screen uses, so callers read fields instead of repeating findViewById. Both inflate
 * overloads inflate the layout and then pass its root to bind, and bind can also be called
 * directly on a root that is already inflated. bind looks up fourteen child views in a fixed order
 * and builds an instance only when every one is found. Otherwise it throws a NullPointerException
 * naming the first missing id, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class ActivityMessageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached only through getRoot; bind fills it by casting the root
   * it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once in the constructor, so a binding always refers
   * to the views of the single layout instance it was bound to.
   */
  @NonNull
  public final ImageView activityMessageBack;

  @NonNull
  public final TextView activityMessageTitle;

  @NonNull
  public final TextView interactiveMessageContent;

  @NonNull
  public final ImageView interactiveMessageIcon;

  @NonNull
  public final ConstraintLayout interactiveMessageLayout;

  @NonNull
  public final ImageView interactiveMessageMore;

  @NonNull
  public final ImageView newFriendsIcon;

  @NonNull
  public final ConstraintLayout newFriendsLayout;

  @NonNull
  public final TextView newFriendsMessageContent;

  @NonNull
  public final ImageView newFriendsMore;

  @NonNull
  public final TextView systemNotificationContent;

  @NonNull
  public final ImageView systemNotificationIcon;

  @NonNull
  public final ConstraintLayout systemNotificationLayout;

  @NonNull
  public final ImageView systemNotificationMore;

  /**
   * Private, so bind is the only way to get an instance, and bind checks each argument for null
   * before calling here.
   */
  private ActivityMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityMessageBack, @NonNull TextView activityMessageTitle,
      @NonNull TextView interactiveMessageContent, @NonNull ImageView interactiveMessageIcon,
      @NonNull ConstraintLayout interactiveMessageLayout, @NonNull ImageView interactiveMessageMore,
      @NonNull ImageView newFriendsIcon, @NonNull ConstraintLayout newFriendsLayout,
      @NonNull TextView newFriendsMessageContent, @NonNull ImageView newFriendsMore,
      @NonNull TextView systemNotificationContent, @NonNull ImageView systemNotificationIcon,
      @NonNull ConstraintLayout systemNotificationLayout,
      @NonNull ImageView systemNotificationMore) {
    this.rootView = rootView;
    this.activityMessageBack = activityMessageBack;
    this.activityMessageTitle = activityMessageTitle;
    this.interactiveMessageContent = interactiveMessageContent;
    this.interactiveMessageIcon = interactiveMessageIcon;
    this.interactiveMessageLayout = interactiveMessageLayout;
    this.interactiveMessageMore = interactiveMessageMore;
    this.newFriendsIcon = newFriendsIcon;
    this.newFriendsLayout = newFriendsLayout;
    this.newFriendsMessageContent = newFriendsMessageContent;
    this.newFriendsMore = newFriendsMore;
    this.systemNotificationContent = systemNotificationContent;
    this.systemNotificationIcon = systemNotificationIcon;
    this.systemNotificationLayout = systemNotificationLayout;
    this.systemNotificationMore = systemNotificationMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves the failing id behind, and the order
      // of the checks decides what is reported: with both new_friends_icon and
      // system_notification_more absent, the message names new_friends_icon.
      id = R.id.activity_message_back;
      ImageView activityMessageBack = ViewBindings.findChildViewById(rootView, id);
      if (activityMessageBack == null) {
        break missingId;
      }

      id = R.id.activity_message_title;
      TextView activityMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityMessageTitle == null) {
        break missingId;
      }

      id = R.id.interactive_message_content;
      TextView interactiveMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (interactiveMessageContent == null) {
        break missingId;
      }

      id = R.id.interactive_message_icon;
      ImageView interactiveMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (interactiveMessageIcon == null) {
        break missingId;
      }

      id = R.id.interactive_message_layout;
      ConstraintLayout interactiveMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (interactiveMessageLayout == null) {
        break missingId;
      }

      id = R.id.interactive_message_more;
      ImageView interactiveMessageMore = ViewBindings.findChildViewById(rootView, id);
      if (interactiveMessageMore == null) {
        break missingId;
      }

      id = R.id.new_friends_icon;
      ImageView newFriendsIcon = ViewBindings.findChildViewById(rootView, id);
      if (newFriendsIcon == null) {
        break missingId;
      }

      id = R.id.new_friends_layout;
      ConstraintLayout newFriendsLayout = ViewBindings.findChildViewById(rootView, id);
      if (newFriendsLayout == null) {
        break missingId;
      }

      id = R.id.new_friends_message_content;
      TextView newFriendsMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (newFriendsMessageContent == null) {
        break missingId;
      }

      id = R.id.new_friends_more;
      ImageView newFriendsMore = ViewBindings.findChildViewById(rootView, id);
      if (newFriendsMore == null) {
        break missingId;
      }

      id = R.id.system_notification_content;
      TextView systemNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationContent == null) {
        break missingId;
      }

      id = R.id.system_notification_icon;
      ImageView systemNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationIcon == null) {
        break missingId;
      }

      id = R.id.system_notification_layout;
      ConstraintLayout systemNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationLayout == null) {
        break missingId;
      }

      id = R.id.system_notification_more;
      ImageView systemNotificationMore = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationMore == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than the missing-view error.
      return new ActivityMessageBinding((ConstraintLayout) rootView, activityMessageBack,
          activityMessageTitle, interactiveMessageContent, interactiveMessageIcon,
          interactiveMessageLayout, interactiveMessageMore, newFriendsIcon, newFriendsLayout,
          newFriendsMessageContent, newFriendsMore, systemNotificationContent,
          systemNotificationIcon, systemNotificationLayout, systemNotificationMore);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
