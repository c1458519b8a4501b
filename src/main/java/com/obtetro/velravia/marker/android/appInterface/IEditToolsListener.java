package com.obtetro.velravia.marker.android.appInterface;

import com.obtetro.velravia.marker.pixelpaint.bean.BeanPadDiagramReference;

import org.jetbrains.annotations.NotNull;

/**
 * Implementers must provide every callback, because no method here has a default body.
 */
public interface IEditToolsListener {

    void onToolEventA();

    void onToolEventB(@NotNull BeanPadDiagramReference ref);

    void onToolEventC();

    void onToolEventD();

    void onToolEventE();

    void onToolEventLowerA();

    void onToolEventLowerB();

    void onToolEventLowerC(boolean currentLockState);

    void onToolEventLowerD(boolean currentHorizontalSymmetry);

    void onToolEventLowerE();

    void onToolEventLowerF(boolean currentVerticalSymmetryState);

    void onToolEventLowerG();

    /**
     * currentRgbColor is marked non-null, as is the reference passed to onToolEventB.
     */
    void onToolEventLowerH(boolean currentReferenceLineLockState, int currentSingleColorAlpha,
                           @NotNull String currentRgbColor);

    void onToolEventLowerI();

    void onToolEventLowerJ(boolean currentRotationLockState);

    void onToolEventLowerK();

    void onToolEventLowerL();

    /**
     * Coordinates arrive as ints, and this interface enforces no range on them.
     */
    void onToolEventLowerM(int x, int y);

    void onToolEventLowerN();

    void onToolEventLowerO();

    void onToolEventLowerP();

    void onToolEventLowerQ();

    void onToolEventLowerR();

    void onToolEventLowerS();

    void onToolEventLowerT(int circleLevel);

    void onToolEventLowerU(boolean isEn, int w, int h);

    void onToolEventLowerV(int angle);

    void onToolEventLowerW();

    void onToolEventLowerX();

    void onToolEventLowerY();

    void onToolEventLowerZ(boolean enable);
}
