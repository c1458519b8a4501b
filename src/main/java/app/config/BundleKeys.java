/*
 * Holds the key strings for bundle entries. Keys match only on exact text, so both sides must use
 * CONTINUE_UUID's mixed-case value, continueUUid, exactly as written.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

/**
 * Bundle keys.
 */
public final class BundleKeys {
    @NotNull
    public static final String LOCATION = "location";
    @NotNull
    public static final String REFRESH_PACKAGE_ID = "refreshPackageId";
    @NotNull
    public static final String REFRESH_LOGIN_STATUS = "refreshLoginStatus";
    @NotNull
    public static final String TITLE = "title";
    @NotNull
    public static final String ID ="id";
    @NotNull
    public static final String CONTINUE_UUID = "continueUUid";
    @NotNull
    public static final BundleKeys INSTANCE = new BundleKeys();
}
