/*
 * Shows toasts with the application context and lets any thread queue them onto the main looper
 * through one Handler built lazily. The show methods run on the calling thread. The post methods
 * first drop null or empty text, then post a show call that runs later on the main thread.
 */
package com.base.module.tools.model_base.tools;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.screen.BaseApplication;

import kotlin.LazyKt;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MainToast {

    @NotNull
    public static final MainToast instance = new MainToast();

    @NotNull
    public static final Lazy mainHandler = LazyKt.lazy(() -> createMainHandler());

    public static final Handler createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public final Handler getMainHandler() {
        return (Handler) mainHandler.getValue();
    }

    public static final void showLongToast(CharSequence charSequence) {
        Toast.makeText(BaseApplication.Companion.getApp(), charSequence, Toast.LENGTH_LONG).show();
    }

    public static final void showShortToast(CharSequence charSequence) {
        Toast.makeText(BaseApplication.Companion.getApp(), charSequence, Toast.LENGTH_SHORT).show();
    }

    public final void postLongToast(@Nullable CharSequence charSequence) {
        // Empty text returns here, so no blank toast is ever queued.
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        getMainHandler().post(() -> showLongToast(charSequence));
    }

    public final void postShortToast(@Nullable CharSequence charSequence) {
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        getMainHandler().post(() -> showShortToast(charSequence));
    }
}
