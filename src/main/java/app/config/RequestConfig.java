/*
 * Holds two int settings: a default value of 0 and a timeout of 6000, named as milliseconds.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

/**
 * Request configuration constants.
 */
public final class RequestConfig {
    public static final int DEFAULT_VALUE = 0;
    public static final int TIMEOUT_MS = 6000;
    @NotNull
    public static final RequestConfig INSTANCE = new RequestConfig();
}
