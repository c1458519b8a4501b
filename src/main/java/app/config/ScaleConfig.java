/*
 * Holds one float, a default threshold of 10.0, shared through INSTANCE.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

/**
 * Scale constants.
 */
public final class ScaleConfig {
    public static final float DEFAULT_THRESHOLD = 10.0f;
    @NotNull
    public static final ScaleConfig INSTANCE = new ScaleConfig();
}
