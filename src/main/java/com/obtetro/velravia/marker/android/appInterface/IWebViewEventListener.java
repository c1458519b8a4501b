/*
 * Web view callbacks: the loaded event defaults to an empty static helper, so only the closed
 * event must be implemented.
 */
package com.obtetro.velravia.marker.android.appInterface;

import org.jetbrains.annotations.NotNull;

public interface IWebViewEventListener {

    default void onWebViewLoaded() {
        WebViewEventDefaults.handleWebViewLoaded(this);
    }

    void onWebViewClosed();

    final class WebViewEventDefaults {
        public static void handleWebViewLoaded(@NotNull IWebViewEventListener listener) {
        }
    }
}
