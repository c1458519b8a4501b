/*
 * Four abstract edit-action callbacks, every one required from implementers.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface IDialogEditEventListener {

    void onFirstEditAction();

    void onSecondEditAction();

    void onThirdEditAction();

    void onFourthEditAction();
}
