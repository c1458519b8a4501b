package com.obtetro.velravia.marker.android.appInterface;

/**
 * Events of the selection tools panel. onConfirm and onCancel close the panel, and onRemoved
 * follows once its hide animation has ended.
 */
public interface ISelectToolsListener {

    void onConfirm();

    void onCancel();

    void onCancelSelect();

    void onCopy();

    void onDelete();

    void onRotate();

    void onFlipHorizontal();

    void onFlipVertical();

    void onRemoved();
}
