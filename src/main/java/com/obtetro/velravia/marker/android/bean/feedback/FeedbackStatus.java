/*
 * Groups the two feedback status strings as constants; the private constructor leaves INSTANCE as
 * the only instance.
 */
package com.obtetro.velravia.marker.android.bean.feedback;

import org.jetbrains.annotations.NotNull;

public final class FeedbackStatus {
    @NotNull
    public static final String SUBMITTED = "SUBMITTED";
    @NotNull
    public static final String REPLIED = "REPLIED";

    @NotNull
    public static final FeedbackStatus INSTANCE = new FeedbackStatus();

    private FeedbackStatus() {
    }
}
