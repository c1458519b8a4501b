/*
 * Four required callbacks, each signalling that a different drawing setting changed.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface IDrawingSettingListener {

    void onSettingFirstChanged();

    void onSettingSecondChanged();

    void onSettingThirdChanged();

    void onSettingFourthChanged();

}
