/*
 * Single callback that receives a new opacity value when it changes.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface ITransProgressListener {

    void onTransProgressChanged(int newOpacity);

}
