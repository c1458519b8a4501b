/*
 * Singleton preferences holder whose only behaviour is supplying the name "spf_common" through its
 * override of SPFDelegate.getPrefsName.
 */
package com.base.module.tools.model_base.spf;

import org.jetbrains.annotations.NotNull;

public final class SPFCommon extends SPFDelegate {

    @NotNull
    public static final SPFCommon INSTANCE = new SPFCommon();
    private SPFCommon() {
    }

    @Override
    @NotNull
    public String getPrefsName() {
        return "spf_common";
    }
}
