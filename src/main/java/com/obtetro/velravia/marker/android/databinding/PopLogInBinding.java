/*
 * Binds the login pop-up layout to typed references for its views. These split into sixteen
 * required ones, which bind insists on, and three optional ones that may be null. The inflate
 * methods inflate the layout and pass its root to bind, which looks up each view under the root,
 * throws on the first required one that is absent, and otherwise builds the binding through the
 * private constructor. Callers reading activityBottomImg, clOtherLoginRootLayout or
 * tvFakeUserLogin must null-check them, while every other public field is non-null. The binding
 * holds only these final references.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;
import com.obtetro.velravia.marker.android.view.EditTextWithText;

public final class PopLogInBinding implements ViewBinding {
    /**
     * Root of the hierarchy passed to bind, handed out by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * May be null, because bind looks it up without failing when it is absent.
     */
    @Nullable
    public final AppCompatImageView activityBottomImg;

    @NonNull
    public final AppCompatImageView activityLoginClose;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View checkBoxClickRegion;

    /**
     * May be null for the same reason as activityBottomImg.
     */
    @Nullable
    public final ConstraintLayout clOtherLoginRootLayout;

    @NonNull
    public final LinearLayout loginAppTitle;

    @NonNull
    public final CheckBox loginCheckbox;

    @NonNull
    public final AppCompatImageView loginDouYin;

    @NonNull
    public final AppCompatImageView loginQq;

    @NonNull
    public final AppCompatTextView loginReadAndAgree;

    @NonNull
    public final AppCompatImageView loginWechat;

    @NonNull
    public final View phoneLoginCodeDivider;

    @NonNull
    public final AppCompatEditText phoneLoginCodeInput;

    @NonNull
    public final ConstraintLayout phoneLoginPanel;

    @NonNull
    public final View phoneLoginPhoneDivider;

    /**
     * Custom input type from the app's view package; if the view carrying this id is of another
     * class, bind throws ClassCastException when assigning the lookup result.
     */
    @NonNull
    public final EditTextWithText phoneLoginPhoneInput;

    @NonNull
    public final TextView phoneLoginSendCode;

    @NonNull
    public final FrameLayout phoneLoginSubmitButton;

    /**
     * May be null; bind leaves it unset instead of failing when the layout has no view with this
     * id.
     */
    @Nullable
    public final AppCompatTextView tvFakeUserLogin;

    @NonNull
    public final AppCompatTextView tvOtherLoginKey;

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static PopLogInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the binding for the layout root because attachToRoot is false in the inflater call;
     * parent must be non-null when attachToParent is true, or addView throws.
     */
    @NonNull
    public static PopLogInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_log_in, parent, false);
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
     * Receives the three optional views, which may be null, and all the others already checked
     * non-null by bind.
     */
    private PopLogInBinding(@NonNull ConstraintLayout rootView,
            @Nullable AppCompatImageView activityBottomImg,
            @NonNull AppCompatImageView activityLoginClose, @NonNull View checkBoxClickRegion,
            @Nullable ConstraintLayout clOtherLoginRootLayout,
            @NonNull LinearLayout loginAppTitle, @NonNull CheckBox loginCheckbox,
            @NonNull AppCompatImageView loginDouYin, @NonNull AppCompatImageView loginQq,
            @NonNull AppCompatTextView loginReadAndAgree,
            @NonNull AppCompatImageView loginWechat, @NonNull View phoneLoginCodeDivider,
            @NonNull AppCompatEditText phoneLoginCodeInput,
            @NonNull ConstraintLayout phoneLoginPanel, @NonNull View phoneLoginPhoneDivider,
            @NonNull EditTextWithText phoneLoginPhoneInput, @NonNull TextView phoneLoginSendCode,
            @NonNull FrameLayout phoneLoginSubmitButton,
            @Nullable AppCompatTextView tvFakeUserLogin,
            @NonNull AppCompatTextView tvOtherLoginKey) {
        this.rootView = rootView;
        this.activityBottomImg = activityBottomImg;
        this.activityLoginClose = activityLoginClose;
        this.checkBoxClickRegion = checkBoxClickRegion;
        this.clOtherLoginRootLayout = clOtherLoginRootLayout;
        this.loginAppTitle = loginAppTitle;
        this.loginCheckbox = loginCheckbox;
        this.loginDouYin = loginDouYin;
        this.loginQq = loginQq;
        this.loginReadAndAgree = loginReadAndAgree;
        this.loginWechat = loginWechat;
        this.phoneLoginCodeDivider = phoneLoginCodeDivider;
        this.phoneLoginCodeInput = phoneLoginCodeInput;
        this.phoneLoginPanel = phoneLoginPanel;
        this.phoneLoginPhoneDivider = phoneLoginPhoneDivider;
        this.phoneLoginPhoneInput = phoneLoginPhoneInput;
        this.phoneLoginSendCode = phoneLoginSendCode;
        this.phoneLoginSubmitButton = phoneLoginSubmitButton;
        this.tvFakeUserLogin = tvFakeUserLogin;
        this.tvOtherLoginKey = tvOtherLoginKey;
    }

    /**
     * The root must be a ConstraintLayout for the final cast to succeed; a view of another type
     * throws ClassCastException only after all lookups have passed.
     */
    @NonNull
    public static PopLogInBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its id.
        // Optional views may be absent in some layout variants and stay null.
        int id;
        // Each required lookup sets id first and breaks out here on null. The optional lookups
        // pass their id directly, so a missing optional view neither breaks nor changes the id
        // that gets reported.
        missingId: {
            // Optional: a null result is kept and stored as it is.
            AppCompatImageView activityBottomImg = ViewBindings.findChildViewById(rootView, R.id.activityBottomImg);

            id = R.id.activityLoginClose;
            AppCompatImageView activityLoginClose = ViewBindings.findChildViewById(rootView, id);
            if (activityLoginClose == null) {
                break missingId;
            }

            id = R.id.checkBoxClickRegion;
            View checkBoxClickRegion = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxClickRegion == null) {
                break missingId;
            }

            // Optional like activityBottomImg; its absence does not stop the lookups that follow.
            ConstraintLayout clOtherLoginRootLayout = ViewBindings.findChildViewById(rootView, R.id.clOtherLoginRootLayout);

            id = R.id.loginAppTitle;
            LinearLayout loginAppTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginAppTitle == null) {
                break missingId;
            }

            id = R.id.loginCheckbox;
            CheckBox loginCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (loginCheckbox == null) {
                break missingId;
            }

            id = R.id.loginDouYin;
            AppCompatImageView loginDouYin = ViewBindings.findChildViewById(rootView, id);
            if (loginDouYin == null) {
                break missingId;
            }

            id = R.id.loginQq;
            AppCompatImageView loginQq = ViewBindings.findChildViewById(rootView, id);
            if (loginQq == null) {
                break missingId;
            }

            id = R.id.loginReadAndAgree;
            AppCompatTextView loginReadAndAgree = ViewBindings.findChildViewById(rootView, id);
            if (loginReadAndAgree == null) {
                break missingId;
            }

            id = R.id.loginWechat;
            AppCompatImageView loginWechat = ViewBindings.findChildViewById(rootView, id);
            if (loginWechat == null) {
                break missingId;
            }

            id = R.id.phoneLoginCodeDivider;
            View phoneLoginCodeDivider = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginCodeDivider == null) {
                break missingId;
            }

            id = R.id.phoneLoginCodeInput;
            AppCompatEditText phoneLoginCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginCodeInput == null) {
                break missingId;
            }

            id = R.id.phoneLoginPanel;
            ConstraintLayout phoneLoginPanel = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginPanel == null) {
                break missingId;
            }

            id = R.id.phoneLoginPhoneDivider;
            View phoneLoginPhoneDivider = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginPhoneDivider == null) {
                break missingId;
            }

            id = R.id.phoneLoginPhoneInput;
            EditTextWithText phoneLoginPhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginPhoneInput == null) {
                break missingId;
            }

            id = R.id.phoneLoginSendCode;
            TextView phoneLoginSendCode = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginSendCode == null) {
                break missingId;
            }

            id = R.id.phoneLoginSubmitButton;
            FrameLayout phoneLoginSubmitButton = ViewBindings.findChildViewById(rootView, id);
            if (phoneLoginSubmitButton == null) {
                break missingId;
            }

            // Optional, yet it sits between required lookups; if tvOtherLoginKey is missing after
            // it, the reported id is still tvOtherLoginKey, because id is set again right before
            // that lookup.
            AppCompatTextView tvFakeUserLogin = ViewBindings.findChildViewById(rootView, R.id.tvFakeUserLogin);

            id = R.id.tvOtherLoginKey;
            AppCompatTextView tvOtherLoginKey = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLoginKey == null) {
                break missingId;
            }

            // Reached only when all sixteen required views were found; the three optional ones go
            // in whether or not they are null.
            return new PopLogInBinding((ConstraintLayout) rootView, activityBottomImg,
                    activityLoginClose, checkBoxClickRegion, clOtherLoginRootLayout, loginAppTitle,
                    loginCheckbox, loginDouYin, loginQq, loginReadAndAgree, loginWechat,
                    phoneLoginCodeDivider, phoneLoginCodeInput, phoneLoginPanel,
                    phoneLoginPhoneDivider, phoneLoginPhoneInput, phoneLoginSendCode,
                    phoneLoginSubmitButton, tvFakeUserLogin, tvOtherLoginKey);
        }
        // The message names only the first required id that failed, for example
        // ":id/loginCheckbox" when the checkbox is absent, even if later required views are absent
        // too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
