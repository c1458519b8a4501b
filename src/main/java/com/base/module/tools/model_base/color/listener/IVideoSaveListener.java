/*
 * Callbacks for a video save: start, integer progress, cancel, or success with a path.
 */
package com.base.module.tools.model_base.color.listener;

import org.jetbrains.annotations.NotNull;

public interface IVideoSaveListener {
    void onCancel();

    void onProgress(int progress);

    void onStart();

    void onSuccess(@NotNull String path);
}
