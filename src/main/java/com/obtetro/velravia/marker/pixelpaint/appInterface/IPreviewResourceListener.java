package com.obtetro.velravia.marker.pixelpaint.appInterface;

/**
 * A tapped cell reports its colour; a change of the selected colour carries no value.
 */
public interface IPreviewResourceListener {
    void onPreviewPageSeleced(int showColor);

    void onSelectColorChanged();
}
