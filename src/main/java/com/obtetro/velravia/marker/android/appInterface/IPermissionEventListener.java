/*
 * Two callbacks that report a permission as granted or as denied.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface IPermissionEventListener {
    void onPermissionGranted();
    void onPermissionDenied();
}
