/*
 * Single-method interface receiving a possibly null map of string keys to values.
 */
package com.obtetro.velravia.module_imagetopixel.sdbridge;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public interface Callback {
    void onResult(@Nullable HashMap<String, Object> hashMap);
}
