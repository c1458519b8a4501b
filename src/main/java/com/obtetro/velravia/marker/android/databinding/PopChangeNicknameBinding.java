/*
 * Binds the nickname-change pop-up layout to typed references for its views. A caller either
 * inflates the layout through one of the two inflate methods, both of which end in bind, or passes
 * an already inflated root straight to bind. bind checks that each of the seven required child
 * views exists, casts the root to ConstraintLayout and hands everything to the private
 * constructor, so every public field on a built instance is non-null. The binding keeps no other
 * state, and its fields are final and fixed once bind returns.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.CommonToolbarView;

public final class PopChangeNicknameBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy; it is private, so callers reach it only through getRoot,
     * which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView changeNicknameDelete;

    @NonNull
    public final AppCompatTextView changeNicknameSaveButton;

    @NonNull
    public final AppCompatTextView changeNicknameTips;

    @NonNull
    public final Guideline glTitleBar;

    @NonNull
    public final AppCompatEditText nickname;

    @NonNull
    public final AppCompatTextView nicknameNumber;

    @NonNull
    public final CommonToolbarView titleBar;

    /**
     * Shorthand for inflating with no parent, so the root gets no layout parameters from a
     * container and is not attached anywhere.
     */
    @NonNull
    public static PopChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed to LayoutInflater as false so that it returns the layout's own root
     * rather than parent, which is what bind needs; attaching is then done by hand. parent must be
     * non-null whenever attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static PopChangeNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_change_nickname, parent, false);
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
     * Only reached from bind after every lookup has succeeded, which is what lets every field be
     * non-null.
     */
    private PopChangeNicknameBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView changeNicknameDelete,
            @NonNull AppCompatTextView changeNicknameSaveButton,
            @NonNull AppCompatTextView changeNicknameTips, @NonNull Guideline glTitleBar,
            @NonNull AppCompatEditText nickname, @NonNull AppCompatTextView nicknameNumber,
            @NonNull CommonToolbarView titleBar) {
        this.rootView = rootView;
        this.changeNicknameDelete = changeNicknameDelete;
        this.changeNicknameSaveButton = changeNicknameSaveButton;
        this.changeNicknameTips = changeNicknameTips;
        this.glTitleBar = glTitleBar;
        this.nickname = nickname;
        this.nicknameNumber = nicknameNumber;
        this.titleBar = titleBar;
    }

    /**
     * Accepts any view whose hierarchy holds the expected ids, but the root must itself be a
     * ConstraintLayout or the cast before construction throws ClassCastException.
     */
    @NonNull
    public static PopChangeNicknameBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its id.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return; because id is
        // set just before each lookup, the code after the block knows which one failed.
        missingId: {
            id = R.id.change_nickname_delete;
            AppCompatImageView changeNicknameDelete = ViewBindings.findChildViewById(rootView, id);
            if (changeNicknameDelete == null) {
                break missingId;
            }

            id = R.id.change_nickname_save_button;
            AppCompatTextView changeNicknameSaveButton = ViewBindings.findChildViewById(rootView, id);
            if (changeNicknameSaveButton == null) {
                break missingId;
            }

            id = R.id.change_nickname_tips;
            AppCompatTextView changeNicknameTips = ViewBindings.findChildViewById(rootView, id);
            if (changeNicknameTips == null) {
                break missingId;
            }

            id = R.id.glTitleBar;
            Guideline glTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (glTitleBar == null) {
                break missingId;
            }

            id = R.id.nickname;
            AppCompatEditText nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.nickname_number;
            AppCompatTextView nicknameNumber = ViewBindings.findChildViewById(rootView, id);
            if (nicknameNumber == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CommonToolbarView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new PopChangeNicknameBinding((ConstraintLayout) rootView, changeNicknameDelete,
                    changeNicknameSaveButton, changeNicknameTips, glTitleBar, nickname,
                    nicknameNumber, titleBar);
        }
        // getResourceName gives the full resource name, so an absent nickname field yields a
        // message ending in the package name followed by ":id/nickname".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
