/*
 * Single callback that implementers must provide to dismiss a dialog.
 */
package com.obtetro.velravia.marker.android.appInterface;

public interface IDialogDismissEventListener {
    void dismiss();
}
