/*
 * Two callbacks: one for a zoom position change, one for a selected zoom level.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface IDialogZoomImgEventListener {

    void onZoomChanged(int pos);

    void onZoomLevelSelected(int zoomLevel);
}
