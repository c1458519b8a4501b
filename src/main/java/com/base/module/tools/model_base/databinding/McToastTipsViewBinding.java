/*
 * Binds the mc_toast_tips_view layout by inflating it, finding the mc_toast_tips text view under
 * its root, and wrapping both in a binding whose root is a LinearLayout. Inflation is always done
 * detached, and the root is added to the parent afterwards only when asked, so parent otherwise
 * serves just for layout parameters.
 */
package com.base.module.tools.model_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.module.tools.model_base.R;

public final class McToastTipsViewBinding implements ViewBinding {

    @NonNull
    public final TextView mcToastTips;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static McToastTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static McToastTipsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the inflated root itself rather than parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.mc_toast_tips_view, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private McToastTipsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.mcToastTips = textView;
    }

    @NonNull
    public static McToastTipsViewBinding bind(@NonNull View rootView) {
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.mc_toast_tips);
        if (textView != null) {
            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new McToastTipsViewBinding((LinearLayout) rootView, textView);
        }
        // Reached when the layout lacks the expected child; the message names the missing resource
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.mc_toast_tips)));
    }
}
