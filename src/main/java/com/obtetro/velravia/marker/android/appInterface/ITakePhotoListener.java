/*
 * Callbacks that mark the start and the finish of taking a photo.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface ITakePhotoListener {
    void onTakePhotoStarted();
    void onTakePhotoFinished();
}
