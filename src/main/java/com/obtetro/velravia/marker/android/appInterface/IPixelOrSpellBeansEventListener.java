/*
 * Two callbacks that choose between a pixel action and a spell beans action.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface IPixelOrSpellBeansEventListener {

    void onPixelAction();

    void onSpellBeansAction();
}
