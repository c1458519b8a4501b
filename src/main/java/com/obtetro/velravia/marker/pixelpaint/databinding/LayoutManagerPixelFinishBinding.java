/*
 * Inflates the finished pixel-manager layout and binds eight layer views plus an inner
 * pixelPaintLayout, with the root ConstraintLayout exposed both through getRoot and as
 * pixelRootLayout. Either inflate overload inflates without attaching, optionally adds the root to
 * the parent, and passes it to bind. bind resolves nine children by id in a fixed order and throws
 * a NullPointerException naming the first one not found, so a partly built binding is never
 * returned.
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
import com.obtetro.velravia.marker.pixelpaint.view.GraduateView;
import com.obtetro.velravia.marker.pixelpaint.view.GuideLayerView;
import com.obtetro.velravia.marker.pixelpaint.view.NumLayerView;
import com.obtetro.velravia.marker.pixelpaint.view.OriginalLayerView;
import com.obtetro.velravia.marker.pixelpaint.view.PaintNumLayerView;
import com.obtetro.velravia.marker.pixelpaint.view.PaintedPixelView;
import com.obtetro.velravia.marker.pixelpaint.view.SelectLayerView;

/**
 * Compared with LayoutManagerPixelBinding, the extra members are the GraduateView and the two
 * ConstraintLayout fields.
 */
public final class LayoutManagerPixelFinishBinding implements ViewBinding {
    @NonNull
    public final AnimatorView layerViewAnimator;
    @NonNull
    public final GraduateView layerViewGraduate;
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
    /**
     * Looked up by id under the root, so it is a descendant container, not the root itself.
     */
    @NonNull
    public final ConstraintLayout pixelPaintLayout;
    /**
     * Same object as rootView; bind passes the one cast root view for both.
     */
    @NonNull
    public final ConstraintLayout pixelRootLayout;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static LayoutManagerPixelFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutManagerPixelFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own top view, which is what bind needs
        // to search and cast.
        View root = inflater.inflate(R.layout.layout_manager_pixel_finish, parent, false);
        // A true attachToParent requires a non-null parent; the one-argument overload passes null
        // with false.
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

    /**
     * Private, so bind is the only way to build one, and it supplies a non-null argument for every
     * parameter.
     */
    private LayoutManagerPixelFinishBinding(@NonNull ConstraintLayout rootView, @NonNull AnimatorView layerViewAnimator, @NonNull GraduateView layerViewGraduate, @NonNull GuideLayerView layerViewGuide, @NonNull NumLayerView layerViewNum, @NonNull OriginalLayerView layerViewOriginal, @NonNull PaintNumLayerView layerViewPaintNum, @NonNull SelectLayerView layerViewPaintSelect, @NonNull PaintedPixelView layerViewPainted, @NonNull ConstraintLayout pixelPaintLayout, @NonNull ConstraintLayout pixelRootLayout) {
        this.rootView = rootView;
        this.layerViewAnimator = layerViewAnimator;
        this.layerViewGraduate = layerViewGraduate;
        this.layerViewGuide = layerViewGuide;
        this.layerViewNum = layerViewNum;
        this.layerViewOriginal = layerViewOriginal;
        this.layerViewPaintNum = layerViewPaintNum;
        this.layerViewPaintSelect = layerViewPaintSelect;
        this.layerViewPainted = layerViewPainted;
        this.pixelPaintLayout = pixelPaintLayout;
        this.pixelRootLayout = pixelRootLayout;
    }

    @NonNull
    public static LayoutManagerPixelFinishBinding bind(@NonNull View rootView) {
        // Lookups nest in a fixed order with id set before each one; if, say, layerViewGraduate is
        // missing, id still holds its value at the throw and the seven later views are not
        // searched.
        int id = R.id.layerViewAnimator;
        AnimatorView layerViewAnimator = (AnimatorView) ViewBindings.findChildViewById(rootView, id);
        if (layerViewAnimator != null) {
            id = R.id.layerViewGraduate;
            GraduateView layerViewGraduate = (GraduateView) ViewBindings.findChildViewById(rootView, id);
            if (layerViewGraduate != null) {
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
                                        // pixelPaintLayout is the last lookup, so its absence is
                                        // reported only after all eight layer views were found.
                                        id = R.id.pixelPaintLayout;
                                        ConstraintLayout pixelPaintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (pixelPaintLayout != null) {
                                            // The root itself is the pixelRootLayout, so it is
                                            // cast instead of searched for; the cast requires the
                                            // layout's top element to be a ConstraintLayout.
                                            ConstraintLayout pixelRootLayout = (ConstraintLayout) rootView;
                                            return new LayoutManagerPixelFinishBinding((ConstraintLayout) rootView, layerViewAnimator, layerViewGraduate, layerViewGuide, layerViewNum, layerViewOriginal, layerViewPaintNum, layerViewPaintSelect, layerViewPainted, pixelPaintLayout, pixelRootLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric id of the missing view into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
