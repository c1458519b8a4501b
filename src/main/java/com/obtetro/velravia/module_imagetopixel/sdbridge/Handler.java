/*
 * Single-method interface taking a possibly null string-keyed map plus a non-null Callback.
 */
package com.obtetro.velravia.module_imagetopixel.sdbridge;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Handler {
    void handle(@Nullable HashMap<String, Object> hashMap, @NotNull Callback callback);
}
