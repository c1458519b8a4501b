/*
 * Single-method interface that receives a non-null string message.
 */
package com.obtetro.velravia.module_imagetopixel.sdbridge;

import org.jetbrains.annotations.NotNull;

public interface ConsolePipe {
    void onMessage(@NotNull String str);
}
