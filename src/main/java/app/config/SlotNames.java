/*
 * Names three slots; CONTENT and BANNER hold the same text as the EventNames constants of those
 * names.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

/**
 * Slot names.
 */
public final class SlotNames {
    @NotNull
    public static final String WINDOW = "window";
    @NotNull
    public static final String CONTENT = "content";
    @NotNull
    public static final String BANNER = "banner";
    @NotNull
    public static final SlotNames INSTANCE = new SlotNames();
}
