/*
 * Dialog confirm and cancel callbacks; both defaults delegate to empty static helpers, so
 * implementers override only the clicks they need.
 */
package com.obtetro.velravia.marker.android.appInterface;

import org.jetbrains.annotations.NotNull;

public interface IDialogClickEventListener {

    /**
     * Static bodies for the defaults; each one does nothing.
     */
    final class ClickEventDefaults {
        public static void handleConfirmClick(@NotNull IDialogClickEventListener listener) {
        }

        public static void handleCancelClick(@NotNull IDialogClickEventListener listener) {
        }
    }

    default void onConfirmClick() {
        ClickEventDefaults.handleConfirmClick(this);
    }

    default void onCancelClick() {
        ClickEventDefaults.handleCancelClick(this);
    }
}
