/*
 * Abstract base requiring each subclass to supply a non-null cache key.
 */
package com.base.module.tools.model_base.color.base;

import org.jetbrains.annotations.NotNull;

public abstract class BeanBitmapCache {
    @NotNull
    public abstract String cacheKey();
}
