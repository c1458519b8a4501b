package com.obtetro.velravia.marker.pixelpaint.appInterface;

/**
 * Loading is reported for each index, while release has no index and covers everything.
 */
public interface IPreviewResourceListener {
    void onPreviewResourceLoaded(int index);

    void onPreviewResourceRelease();
}
