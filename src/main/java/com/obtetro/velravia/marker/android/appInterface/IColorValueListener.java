/*
 * Callback that receives a color code together with an associated integer value.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface IColorValueListener {
    void onColorChanged(int colorCode, int value);
}
