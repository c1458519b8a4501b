/*
 * Declares the operations a coloring canvas host offers: setting paint type and tools, feeding
 * touch moves, undo and redo, timed automatic painting, edit mode and locking, loading a picture,
 * and saving to the album, to video frames or to a video. Long-running work reports back through
 * callbacks. Album saves return a boolean, frame saves go through IVideoSaveListener, and video
 * export goes through a three-argument function. DefaultImpls supplies the values used when
 * callers omit trailing arguments.
 */
package com.base.module.tools.model_base.color.listener;

import android.graphics.Bitmap;

import com.base.module.tools.model_base.color.base.BeanPaintInfo;
import com.base.module.tools.model_base.color.base.PaintType;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IColorEachListener {
    void afterClear(@NotNull Function0<Unit> callback);

    void applyPaintInfo(@NotNull BeanPaintInfo beanPaintInfo);

    void autoPaintByTime(long duration);

    void clearData();

    void enterEditMode();

    void exitEditMode();

    /**
     * The callback gets two strings and a float on each report; the interface does not fix what
     * they carry.
     */
    void exportVideo(@NotNull String path, @NotNull String name, @NotNull Function3<? super String, ? super String, ? super Float, Unit> callback);

    @NotNull
    String getSavePath();

    void highlightArea(long duration);

    void loadPicture(@NotNull String path);

    void onPaintStart();

    void onTouchMove(float x, float y);

    void pause();

    void redo();

    void refresh();

    void requestBitmap(@NotNull Function1<? super Bitmap, Unit> callback);

    void resetCanvas();

    void resume();

    /**
     * Only name is required; title, description and the two extra bitmaps may be null.
     */
    boolean savePicToAlbum(@NotNull String name, @Nullable Bitmap bitmap, @Nullable String title, @Nullable String description, @Nullable Bitmap overlay, @Nullable Bitmap background);

    /**
     * Progress, start, cancel and the final path are reported through the given listener, not a
     * return value.
     */
    void saveVideoFrames(@NotNull String path, @Nullable Bitmap bitmap, @NotNull IVideoSaveListener listener);

    void setGridVisible(boolean visible);

    void setLocked(boolean locked);

    void setPaintType(@NotNull PaintType paintType);

    void setTool(int tool, boolean enabled);

    void showMessage(@NotNull String message);

    void stopAll();

    void stopAutoPaint();

    void undo();

    void withCanvasReady(@NotNull Function0<Unit> callback);

    /**
     * Static helpers that fill in omitted arguments, chosen by bits in mask, and then call the
     * real method on the listener.
     */
    final class DefaultImpls {
        public static boolean savePicToAlbum$default(IColorEachListener listener, String name, Bitmap bitmap, String title, String description, Bitmap overlay, Bitmap background, int mask, Object handler) {
            // A non-null handler is rejected, so these helpers only serve plain calls, never
            // overriding super calls.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: savePicToAlbum");
            }
            // Each set bit nulls one optional argument; for example, mask 12 sets bits 4 and 8, so
            // title and description become null while both bitmaps pass through.
            return listener.savePicToAlbum(name, bitmap, (mask & 4) != 0 ? null : title, (mask & 8) != 0 ? null : description, (mask & 16) != 0 ? null : overlay, (mask & 32) != 0 ? null : background);
        }

        public static void autoPaintByTime$default(IColorEachListener listener, long duration, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: autoPaintByTime");
            }
            if ((mask & 1) != 0) {
                // Bit 1 means the caller gave no duration, so 5000 is used.
                duration = 5000;
            }
            listener.autoPaintByTime(duration);
        }

        public static void highlightArea$default(IColorEachListener listener, long duration, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: highlightArea");
            }
            if ((mask & 1) != 0) {
                // Same scheme as autoPaintByTime, but the fallback duration is 300.
                duration = 300;
            }
            listener.highlightArea(duration);
        }
    }
}
