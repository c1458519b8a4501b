/*
 * Inflates the draw-preview layout and binds its highlight, label and paint child views, plus the
 * root ConstraintLayout, into typed final fields. Both inflate overloads end in bind, which looks
 * the children up by id one at a time and throws a NullPointerException naming the first one that
 * is absent. The root view is held twice, as the private rootView returned by getRoot and as the
 * public layerRootLayout.
 */
package com.obtetro.velravia.marker.pixelpaint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obtetro.velravia.marker.pixelpaint.R;
import com.obtetro.velravia.marker.pixelpaint.preview.view.HighlightPaintView;
import com.obtetro.velravia.marker.pixelpaint.preview.view.PreviewLabelView;
import com.obtetro.velravia.marker.pixelpaint.preview.view.PreviewPaintView;

public final class LayoutDrawPreviewBinding implements ViewBinding {
    @NonNull
    public final HighlightPaintView layerHighlightPaint;
    @NonNull
    public final PreviewLabelView layerPreviewLine;
    @NonNull
    public final PreviewPaintView layerPreviewPaint;
    @NonNull
    public final ConstraintLayout layerRootLayout;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static LayoutDrawPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDrawPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the returned view the layout's own root rather than the parent,
        // which is what bind expects; attaching is done by hand below.
        View root = inflater.inflate(R.layout.layout_draw_preview, parent, false);
        // When attachToParent is true, parent must be non-null; the one-argument overload passes
        // null together with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private LayoutDrawPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull HighlightPaintView layerHighlightPaint, @NonNull PreviewLabelView layerPreviewLine, @NonNull PreviewPaintView layerPreviewPaint, @NonNull ConstraintLayout layerRootLayout) {
        this.rootView = rootView;
        this.layerHighlightPaint = layerHighlightPaint;
        this.layerPreviewLine = layerPreviewLine;
        this.layerPreviewPaint = layerPreviewPaint;
        this.layerRootLayout = layerRootLayout;
    }

    @NonNull
    public static LayoutDrawPreviewBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so on failure it still holds the id of the view
        // that was not found, e.g. layerPreviewLine when only that child is missing.
        int id = R.id.layerHighlightPaint;
        HighlightPaintView layerHighlightPaint = (HighlightPaintView) ViewBindings.findChildViewById(rootView, id);
        if (layerHighlightPaint != null) {
            id = R.id.layerPreviewLine;
            PreviewLabelView layerPreviewLine = (PreviewLabelView) ViewBindings.findChildViewById(rootView, id);
            if (layerPreviewLine != null) {
                id = R.id.layerPreviewPaint;
                PreviewPaintView layerPreviewPaint = (PreviewPaintView) ViewBindings.findChildViewById(rootView, id);
                if (layerPreviewPaint != null) {
                    // layerRootLayout is the root itself, so it is cast rather than searched for.
                    ConstraintLayout layerRootLayout = (ConstraintLayout) rootView;
                    return new LayoutDrawPreviewBinding((ConstraintLayout) rootView, layerHighlightPaint, layerPreviewLine, layerPreviewPaint, layerRootLayout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
