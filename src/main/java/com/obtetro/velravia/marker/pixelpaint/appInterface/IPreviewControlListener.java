/*
 * Declares two void callbacks: a reset with no argument and a page selection that carries an int
 * position.
 */
package com.obtetro.velravia.marker.pixelpaint.appInterface;

public interface IPreviewControlListener {
    void onPreviewControlReset();

    void onPreviewPageSelected(int position);
}
