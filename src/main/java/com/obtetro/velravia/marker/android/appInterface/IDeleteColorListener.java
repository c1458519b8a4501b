/*
 * Callback notified with the code of a color that was deleted.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface IDeleteColorListener {
    void onColorDeleted(int colorCode);
}
