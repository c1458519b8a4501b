/*
 * Reports whether a permission was granted and whether it was permanently denied.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface IDialogPermissionListener {
    void onPermissionResult(boolean granted, boolean permanentlyDenied);
}
