package com.obtetro.velravia.marker.android.appInterface;

import com.obtetro.velravia.marker.pixelpaint.bean.BeanPadDiagramReference;

import org.jetbrains.annotations.NotNull;

/**
 * Events of the edit tools panel. Implementers must provide every callback, because no method here
 * has a default body.
 */
public interface IEditToolsListener {

    void onBusinessTypeChanged();

    void onPadDiagramReferenceChanged(@NotNull BeanPadDiagramReference mBean);

    void onRotate();

    void onSave();

    void onClearPaint();

    void onHorizontalMirror();

    void onVerticalMirror();

    void onPadDiagramReferenceToggle(boolean status);

    void onSymmetricDrawingToggle(boolean status);

    void onExit();

    void onLandscapeRectBoundaryStatusChanged(boolean status);

    void onCanvasSizeChanged();

    /**
     * color is marked non-null, as is the reference passed to onPadDiagramReferenceChanged.
     */
    void onReferenceLineTempStatus(boolean st, int width, @NotNull String color);

    void onClearSelection();

    void onSymmetricDrawingLock(boolean status);

    void onCloseSelection();

    void onDeleteSelection();

    /**
     * index is a PaintMode ordinal; this interface enforces no range on it.
     */
    void onPaintTypeSelected(int index, int color);

    void onFinishSelection();

    void onUndo();

    void onRedo();

    void onCopySelection();

    void onReferenceLineClose();

    void onColorCardChanged();

    void onBackgroundSelected();

    void onHintColor(int colorIndex);

    void onSymmetricDrawingTempStatus(boolean st, int option, int lockStatus);

    void onModeChanged(int mode);

    void onOpenPhotoAlbum();

    void onEnterPreview();

    void onLoadingChanged(boolean status);
}
