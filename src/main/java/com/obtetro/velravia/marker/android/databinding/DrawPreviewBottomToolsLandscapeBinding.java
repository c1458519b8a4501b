/*
 * Binds the views of the landscape bottom-tools layout to typed fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up each required child by id and, only once all are found, hands them to the private
 * constructor. The resulting object never changes, and getRoot returns the same root that was
 * bound.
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

public final class DrawPreviewBottomToolsLandscapeBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; it is the same object as
     * clDrawPreviewBottomLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clColorListLayout;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and rootView
     * always refer to one view.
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
     * Private, so instances come only from bind, which calls it after every lookup has returned
     * non-null; this is what lets every field be declared NonNull.
     */
    private DrawPreviewBottomToolsLandscapeBinding(@NonNull ConstraintLayout rootView,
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
    public static DrawPreviewBottomToolsLandscapeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params generated from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawPreviewBottomToolsLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToParent false so the inflater can build layout params
        // from it without adding the view; attaching is done by hand below. This also returns the
        // layout's own root rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.draw_preview_bottom_tools_landscape, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        // The root is already attached at this point, so if bind throws for a missing view, the
        // parent still holds the new root.
        return bind(root);
    }

    @NonNull
    public static DrawPreviewBottomToolsLandscapeBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error below names the missing one.
        int id;
        // Each failed lookup breaks out of this labeled block, which skips the return and falls
        // through to the exception below.
        missingId: {
            id = R.id.clColorListLayout;
            // The lookup searches the views under rootView; the root itself is never matched here,
            // which is why the root's own field is assigned by a cast instead.
            ConstraintLayout clColorListLayout = ViewBindings.findChildViewById(rootView, id);
            if (clColorListLayout == null) {
                break missingId;
            }

            // No null check is needed because no lookup happens; a root that is not a
            // ConstraintLayout fails here with a ClassCastException instead.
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

            // rootView is passed twice in effect: once as the root and once as
            // clDrawPreviewBottomLayout.
            return new DrawPreviewBottomToolsLandscapeBinding((ConstraintLayout) rootView,
                    clColorListLayout, clDrawPreviewBottomLayout, ivNextIcon, ivPreviousIcon,
                    tvColorCardIcon, tvColorMoreIcon, tvColorNumber, tvColorTag, tvDirectionIcon,
                    tvHighlightIcon, tvMirrorImageIcon, tvTimerIcon, viewColorBg);
        }
        // getResourceName turns the failing id into its full resource name, so the message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
