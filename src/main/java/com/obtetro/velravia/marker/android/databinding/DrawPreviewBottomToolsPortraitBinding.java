/*
 * Binds the views of the portrait bottom-tools layout to typed fields. The class has the same
 * shape as the landscape binding: both inflate methods end in bind, bind finds every required
 * child by id, and the private constructor receives them only when none are missing. The two
 * classes differ only in which layout resource is inflated, so a caller can switch between them by
 * orientation and reach fields with the same names.
 */
package com.obtetro.velravia.marker.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.android.R;

public final class DrawPreviewBottomToolsPortraitBinding implements ViewBinding {

    /**
     * Holds the bound root; getRoot returns it, and clDrawPreviewBottomLayout refers to the same
     * view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clColorListLayout;

    /**
     * Filled from the root view itself rather than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout clDrawPreviewBottomLayout;

    @NonNull
    public final AppCompatImageView ivNextIcon;

    @NonNull
    public final AppCompatImageView ivPreviousIcon;

    @NonNull
    public final AppCompatTextView tvColorCardIcon;

    @NonNull
    public final AppCompatTextView tvColorMoreIcon;

    @NonNull
    public final AppCompatTextView tvColorNumber;

    @NonNull
    public final AppCompatTextView tvColorTag;

    @NonNull
    public final AppCompatTextView tvDirectionIcon;

    @NonNull
    public final AppCompatTextView tvHighlightIcon;

    @NonNull
    public final AppCompatTextView tvMirrorImageIcon;

    @NonNull
    public final AppCompatTextView tvTimerIcon;

    @NonNull
    public final ConstraintLayout viewColorBg;

    /**
     * Only reached from bind after every child lookup has succeeded, so no field can be null.
     */
    private DrawPreviewBottomToolsPortraitBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clColorListLayout,
            @NonNull ConstraintLayout clDrawPreviewBottomLayout,
            @NonNull AppCompatImageView ivNextIcon, @NonNull AppCompatImageView ivPreviousIcon,
            @NonNull AppCompatTextView tvColorCardIcon, @NonNull AppCompatTextView tvColorMoreIcon,
            @NonNull AppCompatTextView tvColorNumber, @NonNull AppCompatTextView tvColorTag,
            @NonNull AppCompatTextView tvDirectionIcon, @NonNull AppCompatTextView tvHighlightIcon,
            @NonNull AppCompatTextView tvMirrorImageIcon, @NonNull AppCompatTextView tvTimerIcon,
            @NonNull ConstraintLayout viewColorBg) {
        this.rootView = rootView;
        this.clColorListLayout = clColorListLayout;
        this.clDrawPreviewBottomLayout = clDrawPreviewBottomLayout;
        this.ivNextIcon = ivNextIcon;
        this.ivPreviousIcon = ivPreviousIcon;
        this.tvColorCardIcon = tvColorCardIcon;
        this.tvColorMoreIcon = tvColorMoreIcon;
        this.tvColorNumber = tvColorNumber;
        this.tvColorTag = tvColorTag;
        this.tvDirectionIcon = tvDirectionIcon;
        this.tvHighlightIcon = tvHighlightIcon;
        this.tvMirrorImageIcon = tvMirrorImageIcon;
        this.tvTimerIcon = tvTimerIcon;
        this.viewColorBg = viewColorBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawPreviewBottomToolsPortraitBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawPreviewBottomToolsPortraitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the portrait layout. attachToParent is handled separately below, so the
        // inflater always returns the layout root, never the parent.
        View root = inflater.inflate(R.layout.draw_preview_bottom_tools_portrait, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        // If a required view is missing, bind throws after the root has already been added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static DrawPreviewBottomToolsPortraitBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error below names the missing one.
        int id;
        // A break from any check leaves this block before the return, so control reaches the
        // exception only on a failed lookup.
        missingId: {
            id = R.id.clColorListLayout;
            // The search covers views beneath rootView and never matches the root itself.
            ConstraintLayout clColorListLayout = ViewBindings.findChildViewById(rootView, id);
            if (clColorListLayout == null) {
                break missingId;
            }

            // A cast, not a lookup: no missing-id check applies, and a root of another type throws
            // ClassCastException.
            ConstraintLayout clDrawPreviewBottomLayout = (ConstraintLayout) rootView;

            id = R.id.ivNextIcon;
            AppCompatImageView ivNextIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNextIcon == null) {
                break missingId;
            }

            id = R.id.ivPreviousIcon;
            AppCompatImageView ivPreviousIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPreviousIcon == null) {
                break missingId;
            }

            id = R.id.tvColorCardIcon;
            AppCompatTextView tvColorCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvColorCardIcon == null) {
                break missingId;
            }

            id = R.id.tvColorMoreIcon;
            AppCompatTextView tvColorMoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvColorMoreIcon == null) {
                break missingId;
            }

            id = R.id.tvColorNumber;
            AppCompatTextView tvColorNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvColorNumber == null) {
                break missingId;
            }

            id = R.id.tvColorTag;
            AppCompatTextView tvColorTag = ViewBindings.findChildViewById(rootView, id);
            if (tvColorTag == null) {
                break missingId;
            }

            id = R.id.tvDirectionIcon;
            AppCompatTextView tvDirectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvDirectionIcon == null) {
                break missingId;
            }

            id = R.id.tvHighlightIcon;
            AppCompatTextView tvHighlightIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvHighlightIcon == null) {
                break missingId;
            }

            id = R.id.tvMirrorImageIcon;
            AppCompatTextView tvMirrorImageIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvMirrorImageIcon == null) {
                break missingId;
            }

            id = R.id.tvTimerIcon;
            AppCompatTextView tvTimerIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvTimerIcon == null) {
                break missingId;
            }

            id = R.id.viewColorBg;
            ConstraintLayout viewColorBg = ViewBindings.findChildViewById(rootView, id);
            if (viewColorBg == null) {
                break missingId;
            }

            // Both the root parameter and clDrawPreviewBottomLayout receive the root view.
            return new DrawPreviewBottomToolsPortraitBinding((ConstraintLayout) rootView,
                    clColorListLayout, clDrawPreviewBottomLayout, ivNextIcon, ivPreviousIcon,
                    tvColorCardIcon, tvColorMoreIcon, tvColorNumber, tvColorTag, tvDirectionIcon,
                    tvHighlightIcon, tvMirrorImageIcon, tvTimerIcon, viewColorBg);
        }
        // The id left from the failing lookup is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers of bind and inflate always get a complete
        // binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
