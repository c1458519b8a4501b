/*
 * Binds the profile-change pop-up layout to typed references for its five required views plus its
 * ConstraintLayout root. Both inflate methods end in bind, which looks up each view, fails on the
 * first one that is absent, and otherwise builds an instance whose public fields are all non-null
 * and final.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;

public final class PopChangeProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView changeProfileSaveButton;

    @NonNull
    public final Guideline glTitleBar;

    @NonNull
    public final AppCompatEditText profile;

    @NonNull
    public final AppCompatTextView profileNumber;

    @NonNull
    public final CommonToolbarView titleBar;

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static PopChangeProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so that the returned view is the layout root, not parent, while the
     * root still takes layout parameters from a non-null parent. A null parent with attachToParent
     * true ends in a NullPointerException from addView.
     */
    @NonNull
    public static PopChangeProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_change_profile, parent, false);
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
     * Private, so instances come only from bind, after all five lookups have passed.
     */
    private PopChangeProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView changeProfileSaveButton, @NonNull Guideline glTitleBar,
            @NonNull AppCompatEditText profile, @NonNull AppCompatTextView profileNumber,
            @NonNull CommonToolbarView titleBar) {
        this.rootView = rootView;
        this.changeProfileSaveButton = changeProfileSaveButton;
        this.glTitleBar = glTitleBar;
        this.profile = profile;
        this.profileNumber = profileNumber;
        this.titleBar = titleBar;
    }

    /**
     * When a required view is absent, this throws NullPointerException rather than returning null;
     * the final cast also assumes the bound root is a ConstraintLayout.
     */
    @NonNull
    public static PopChangeProfileBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its id.
        int id;
        // If, say, profile_number is absent, id holds R.id.profile_number when the break lands,
        // and the message after the block names that id.
        missingId: {
            id = R.id.change_profile_save_button;
            AppCompatTextView changeProfileSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (changeProfileSaveButton == null) {
                break missingId;
            }

            id = R.id.glTitleBar;
            Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (glTitleBar == null) {
                break missingId;
            }

            id = R.id.profile;
            AppCompatEditText profile = ViewBindings.findChildViewById(rootView, id);
            if (profile == null) {
                break missingId;
            }

            id = R.id.profile_number;
            AppCompatTextView profileNumber = ViewBindings.findChildViewById(rootView, id);
            if (profileNumber == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new PopChangeProfileBinding((ConstraintLayout) rootView,
                    changeProfileSaveButton, glTitleBar, profile, profileNumber, titleBar);
        }
        // Runs only when a break has left the block; the resource name is built from whatever id
        // was set last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
