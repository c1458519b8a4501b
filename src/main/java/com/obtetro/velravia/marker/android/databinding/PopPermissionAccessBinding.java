/*
 * Binds the permission-access pop-up layout to typed references for its five required views, an
 * icon, a title, a content text and two buttons, under a ConstraintLayout root. Both inflate
 * methods hand the inflated root to bind, which looks up each view in turn and either throws on
 * the first one absent or builds an instance through the private constructor. Every public field
 * of a built instance is non-null and final.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class PopPermissionAccessBinding implements ViewBinding {
    /**
     * The root handed to bind, kept private and exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button permissionAccessAgreeButton;

    @NonNull
    public final TextView permissionAccessContent;

    @NonNull
    public final Button permissionAccessExitButton;

    @NonNull
    public final ImageView permissionAccessIcon;

    @NonNull
    public final TextView permissionAccessTitle;

    /**
     * Inflates with no parent, so the root is detached and gets no container layout parameters.
     */
    @NonNull
    public static PopPermissionAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the layout root rather than parent; a true
     * attachToParent then adds that root to parent, which must not be null in that case.
     */
    @NonNull
    public static PopPermissionAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_permission_access, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Private, so it runs only after bind has confirmed all five views exist.
     */
    private PopPermissionAccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button permissionAccessAgreeButton,
            @NonNull TextView permissionAccessContent,
            @NonNull Button permissionAccessExitButton, @NonNull ImageView permissionAccessIcon,
            @NonNull TextView permissionAccessTitle) {
        this.rootView = rootView;
        this.permissionAccessAgreeButton = permissionAccessAgreeButton;
        this.permissionAccessContent = permissionAccessContent;
        this.permissionAccessExitButton = permissionAccessExitButton;
        this.permissionAccessIcon = permissionAccessIcon;
        this.permissionAccessTitle = permissionAccessTitle;
    }

    /**
     * Throws NullPointerException naming the first absent view, and ClassCastException if the
     * bound root is not a ConstraintLayout.
     */
    @NonNull
    public static PopPermissionAccessBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its id.
        int id;
        // Breaking out of this block skips the return and falls through to the throw; id still
        // holds the value set for the lookup that failed.
        missingId: {
            id = R.id.permission_access_agree_button;
            Button permissionAccessAgreeButton = ViewBindings.findChildViewById(rootView, id);
            if (permissionAccessAgreeButton == null) {
                break missingId;
            }

            id = R.id.permission_access_content;
            TextView permissionAccessContent = ViewBindings.findChildViewById(rootView, id);
            if (permissionAccessContent == null) {
                break missingId;
            }

            id = R.id.permission_access_exit_button;
            Button permissionAccessExitButton = ViewBindings.findChildViewById(rootView, id);
            if (permissionAccessExitButton == null) {
                break missingId;
            }

            id = R.id.permission_access_icon;
            ImageView permissionAccessIcon = ViewBindings.findChildViewById(rootView, id);
            if (permissionAccessIcon == null) {
                break missingId;
            }

            id = R.id.permission_access_title;
            TextView permissionAccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (permissionAccessTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view.
            return new PopPermissionAccessBinding((ConstraintLayout) rootView,
                    permissionAccessAgreeButton, permissionAccessContent, permissionAccessExitButton,
                    permissionAccessIcon, permissionAccessTitle);
        }
        // For an absent exit button, the message ends with ":id/permission_access_exit_button",
        // the full resource name that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
