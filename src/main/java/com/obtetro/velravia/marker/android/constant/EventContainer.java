/*
 * Holds container names for events. content and banner carry the same strings as the EventAction
 * constants of those names.
 */
package com.obtetro.velravia.marker.android.constant;

import org.jetbrains.annotations.NotNull;

public final class EventContainer {

    @NotNull
    public static final EventContainer INSTANCE = new EventContainer();

    private EventContainer() {
    }
    @NotNull
    public static final String window = "window";

    @NotNull
    public static final String content = "content";

    @NotNull
    public static final String banner = "banner";
}
