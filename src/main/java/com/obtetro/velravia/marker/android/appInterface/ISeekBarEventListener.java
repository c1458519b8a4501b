/*
 * Separate callbacks for seek bar progress while it changes and once it finishes.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface ISeekBarEventListener {
    void onSeekBarProgressChanged(int progress);
    void onSeekBarProgressFinished(int progress);
}
