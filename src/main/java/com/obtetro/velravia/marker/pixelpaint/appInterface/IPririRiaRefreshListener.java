/*
 * Declares a single void, no-argument callback, onAnimRefresh, for implementers to supply.
 */
package com.obtetro.velravia.marker.pixelpaint.appInterface;

public interface IPririRiaRefreshListener {
    void onAnimRefresh();
}
