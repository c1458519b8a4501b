/*
 * Declares twelve callbacks for an implementer to supply. Only onMatrixScroll returns a value, a
 * boolean; the rest are void and take nothing, int pairs, a float pair, a boolean with two ints,
 * or a MotionEvent.
 */
package com.obtetro.velravia.marker.pixelpaint.appInterface;

import android.view.MotionEvent;

public interface IMatrixChangeListener {
    void onMatrixEnd();

    void onMatrixIdle();

    void onMatrixOffsetChanged(int dx, int dy);

    void onMatrixPositionChanged(int x, int y);

    void onMatrixReset();

    boolean onMatrixScroll(float distanceX, float distanceY);

    void onMatrixScaleEnd();

    void onMatrixScaleStart();

    void onMatrixSizeChanged(int width, int height);

    void onMatrixStateChanged(boolean flag, int x, int y);

    void onMatrixTouch(MotionEvent motionEvent);

    void onMatrixTranslate(float dx, float dy);
}
