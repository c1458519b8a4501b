/*
 * Holds page names for events, all single lower-case words. Several values equal EventValue
 * strings: home, profile, edit and photoedit match the Value constants of those names, and find
 * matches findSource. A received string therefore cannot by itself show which holder it came from.
 */
package com.obtetro.velravia.marker.android.constant;

import org.jetbrains.annotations.NotNull;

public final class EventPage {

    @NotNull
    public static final EventPage INSTANCE = new EventPage();

    private EventPage() {
    }

    @NotNull
    public static final String home = "home";

    /**
     * Camel case is dropped, giving "photoedit", the same text as EventValue.photoEditValue.
     */
    @NotNull
    public static final String photoEdit = "photoedit";

    @NotNull
    public static final String elite = "elite";

    @NotNull
    public static final String profile = "profile";

    @NotNull
    public static final String login = "login";

    @NotNull
    public static final String edit = "edit";

    @NotNull
    public static final String result = "result";

    @NotNull
    public static final String paper = "paper";

    @NotNull
    public static final String mall = "mall";

    @NotNull
    public static final String find = "find";

    @NotNull
    public static final String details = "details";

    @NotNull
    public static final String message = "message";
}
