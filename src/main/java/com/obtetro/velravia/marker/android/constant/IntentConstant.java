/*
 * Holds key strings for passing data between screens, such as bundle or intent extras. Two values
 * differ from their field names, so senders and receivers must both use these constants.
 */
package com.obtetro.velravia.marker.android.constant;

import org.jetbrains.annotations.NotNull;

public final class IntentConstant {

    @NotNull
    public static final IntentConstant INSTANCE = new IntentConstant();

    private IntentConstant() {
    }

    @NotNull
    public static final String location = "location";

    @NotNull
    public static final String title = "title";

    /**
     * The field is intentId, but the key is the short string "id".
     */
    @NotNull
    public static final String intentId = "id";

    @NotNull
    public static final String refreshPackageId = "refreshPackageId";

    @NotNull
    public static final String refreshLoginStatus = "refreshLoginStatus";


    /**
     * The key is spelled "continueUUid", with two capitals, and key lookup is case-sensitive.
     */
    @NotNull
    public static final String continueUuid = "continueUUid";

}
