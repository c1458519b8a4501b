/*
 * Callbacks for rendering video: draw each numbered frame onto a Canvas, then report progress,
 * errors or success.
 */
package com.base.module.tools.model_base.color.listener;

import android.graphics.Canvas;

import org.jetbrains.annotations.NotNull;

public interface IMediaVideoListener {
    void drawFrame(@NotNull Canvas canvas, int frame);

    void onError(@NotNull String message);

    void onProgress(int progress);

    void onSuccess();
}
