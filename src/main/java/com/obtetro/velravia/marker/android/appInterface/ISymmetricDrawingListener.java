/*
 * Reports a symmetric drawing change with clickability and two values, or reports a reset.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface ISymmetricDrawingListener {

    void onSymmetricDrawingChanged(boolean clickable, int symmetricDrawingHV, int symmetricDrawingValue);

    void onSymmetricDrawingReset();
}
