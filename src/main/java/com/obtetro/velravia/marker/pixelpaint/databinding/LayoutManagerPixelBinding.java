/*
 * Inflates the pixel-manager layout and binds its seven custom layer views to public final fields,
 * keeping the root ConstraintLayout behind getRoot. inflate never lets the inflater attach; it
 * adds the root to the parent itself when asked and then calls bind. bind searches the children in
 * a fixed order (animator, guide, num, original, paint-num, paint-select, painted) and builds the
 * binding only when all seven are found.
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
import com.obtetro.velravia.marker.pixelpaint.view.AnimatorView;
import com.obtetro.velravia.marker.pixelpaint.view.GuideLayerView;
import com.obtetro.velravia.marker.pixelpaint.view.NumLayerView;
import com.obtetro.velravia.marker.pixelpaint.view.OriginalLayerView;
import com.obtetro.velravia.marker.pixelpaint.view.PaintNumLayerView;
import com.obtetro.velravia.marker.pixelpaint.view.PaintedPixelView;
import com.obtetro.velravia.marker.pixelpaint.view.SelectLayerView;

/**
 * Instances come only from bind, since the constructor is private; each field refers to the view
 * found at construction and is never reassigned.
 */
public final class LayoutManagerPixelBinding implements ViewBinding {
    @NonNull
    public final AnimatorView layerViewAnimator;
    @NonNull
    public final GuideLayerView layerViewGuide;
    @NonNull
    public final NumLayerView layerViewNum;
    @NonNull
    public final OriginalLayerView layerViewOriginal;
    @NonNull
    public final PaintNumLayerView layerViewPaintNum;
    @NonNull
    public final SelectLayerView layerViewPaintSelect;
    @NonNull
    public final PaintedPixelView layerViewPainted;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static LayoutManagerPixelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutManagerPixelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so root is the inflated layout's top view; bind then
        // casts that view to ConstraintLayout.
        View root = inflater.inflate(R.layout.layout_manager_pixel, parent, false);
        // A true attachToParent needs a non-null parent; the one-argument overload avoids this by
        // passing null with false.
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

    private LayoutManagerPixelBinding(@NonNull ConstraintLayout rootView, @NonNull AnimatorView layerViewAnimator, @NonNull GuideLayerView layerViewGuide, @NonNull NumLayerView layerViewNum, @NonNull OriginalLayerView layerViewOriginal, @NonNull PaintNumLayerView layerViewPaintNum, @NonNull SelectLayerView layerViewPaintSelect, @NonNull PaintedPixelView layerViewPainted) {
        this.rootView = rootView;
        this.layerViewAnimator = layerViewAnimator;
        this.layerViewGuide = layerViewGuide;
        this.layerViewNum = layerViewNum;
        this.layerViewOriginal = layerViewOriginal;
        this.layerViewPaintNum = layerViewPaintNum;
        this.layerViewPaintSelect = layerViewPaintSelect;
        this.layerViewPainted = layerViewPainted;
    }

    @NonNull
    public static LayoutManagerPixelBinding bind(@NonNull View rootView) {
        // Each nested check proceeds only if the previous view was found, and id is updated first,
        // so a failure leaves id pointing at the first missing view; if layerViewNum is absent,
        // the later four are never searched and the message names layerViewNum.
        int id = R.id.layerViewAnimator;
        AnimatorView layerViewAnimator = (AnimatorView) ViewBindings.findChildViewById(rootView, id);
        if (layerViewAnimator != null) {
            id = R.id.layerViewGuide;
            GuideLayerView layerViewGuide = (GuideLayerView) ViewBindings.findChildViewById(rootView, id);
            if (layerViewGuide != null) {
                id = R.id.layerViewNum;
                NumLayerView layerViewNum = (NumLayerView) ViewBindings.findChildViewById(rootView, id);
                if (layerViewNum != null) {
                    id = R.id.layerViewOriginal;
                    OriginalLayerView layerViewOriginal = (OriginalLayerView) ViewBindings.findChildViewById(rootView, id);
                    if (layerViewOriginal != null) {
                        id = R.id.layerViewPaintNum;
                        PaintNumLayerView layerViewPaintNum = (PaintNumLayerView) ViewBindings.findChildViewById(rootView, id);
                        if (layerViewPaintNum != null) {
                            id = R.id.layerViewPaintSelect;
                            SelectLayerView layerViewPaintSelect = (SelectLayerView) ViewBindings.findChildViewById(rootView, id);
                            if (layerViewPaintSelect != null) {
                                id = R.id.layerViewPainted;
                                PaintedPixelView layerViewPainted = (PaintedPixelView) ViewBindings.findChildViewById(rootView, id);
                                if (layerViewPainted != null) {
                                    // Here no child is bound to the root itself; the root cast
                                    // requires the layout's top element to be a ConstraintLayout.
                                    return new LayoutManagerPixelBinding((ConstraintLayout) rootView, layerViewAnimator, layerViewGuide, layerViewNum, layerViewOriginal, layerViewPaintNum, layerViewPaintSelect, layerViewPainted);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null; getResourceName turns the numeric id into its
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
