/*
 * Callback interface whose single method receives a StatusBar snapshot.
 */
package com.gyf.immersionbar;

import androidx.annotation.NonNull;

/**
 * 当系统的状态栏发生改变而回调
 */
public interface OnStatusBarChangedListener {
    void a(@NonNull StatusBar barProperties);
}
