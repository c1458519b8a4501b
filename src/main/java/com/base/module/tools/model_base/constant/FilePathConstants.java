/*
 * Holds path and name fragments for saved files. paintByNumberDir starts and ends with a slash, so
 * root + paintByNumberDir + name joins cleanly with no extra separator.
 */
package com.base.module.tools.model_base.constant;

import org.jetbrains.annotations.NotNull;

public final class FilePathConstants {

    @NotNull
    public static final FilePathConstants INSTANCE = new FilePathConstants();
    private FilePathConstants() {
    }

    @NotNull
    public static final String paintByNumberDir = "/Paint By Number/";

    @NotNull
    public static final String paintName = "paint";

    @NotNull
    public static final String editName = "Edit";
}
