/*
 * Gives nine callbacks with no arguments and no result, one per menu action, for whatever owns the
 * menu to implement.
 */
package com.obtetro.velravia.marker.android.appInterface;

/**
 * The actions of the work details menu (DialogWorkDetailsSettings).
 */
public interface IDialogWorkDetailsListener {

    void onDesignClick();

    void onRepaintClick();

    void onEditReleaseClick();

    void onSaveClick();

    void onUnpostClick();

    void onShareClick();

    void onPermissionSettingsClick();

    void onReportClick();

    void onDrawPreviewClick();
}
