/*
 * Shows Android toasts with the application context taken from BaseApp. The show methods build and
 * show the toast on the caller's thread and do no check on the text. The post methods first drop
 * null or empty text, then post a Runnable that calls the matching show method through a
 * main-looper Handler. That Handler is created lazily, on the first post.
 */
package com.base.module.tools.model_base.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.base.module.tools.model_base.BaseApp;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToastUtils {

    @NotNull
    public static final ToastUtils INSTANCE = new ToastUtils();

    private ToastUtils() {
    }

    @NotNull
    public static final Lazy mainHandlerLazy = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    public final Handler getMainHandler() {
        // Lazy is used as a raw type here, so the value comes back as Object and needs this cast.
        Object value = mainHandlerLazy.getValue();
        return (Handler) value;
    }

    public static final void showLongToast(final CharSequence charSequence) {
        Toast.makeText(BaseApp.companion.getBaseApp(), charSequence, Toast.LENGTH_LONG).show();
    }

    public static final void showShortToast(final CharSequence charSequence) {
        Toast.makeText(BaseApp.companion.getBaseApp(), charSequence, Toast.LENGTH_SHORT).show();
    }

    public final void postLongToast(@Nullable final CharSequence charSequence) {
        boolean isEmpty = true;
        if (charSequence != null) {
            if (charSequence.length() != 0) {
                isEmpty = false;
            }
        }
        // For null or zero-length text the method returns here, so nothing is posted and no toast
        // appears.
        if (isEmpty) {
            return;
        }
        // The lambda captures charSequence and reads it when the main thread runs it, not at post
        // time.
        getMainHandler().post(() -> showLongToast(charSequence));
    }

    public final void postShortToast(@Nullable final CharSequence charSequence) {
        boolean isEmpty = true;
        if (charSequence != null) {
            if (charSequence.length() != 0) {
                isEmpty = false;
            }
        }
        if (isEmpty) {
            return;
        }
        // Same flow as postLongToast, with the short duration.
        getMainHandler().post(() -> showShortToast(charSequence));
    }
}
