package com.obtetro.velravia.marker.pixelpaint.appInterface;

import com.obtetro.velravia.marker.pixelpaint.bean.BeanSavePaintStep;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IResourceRootLayoutListener {
    void onResourceLayoutReady();

    void onResourceSelected(int index);

    /**
     * Java view of a Kotlin suspend function. It returns either Unit or the coroutine
     * suspension marker, and resumes through continuation.
     */
    @Nullable
    Object saveResourcePaintStep(@NotNull BeanSavePaintStep beanSavePaintStep, @NotNull Continuation<? super Unit> continuation);
}
