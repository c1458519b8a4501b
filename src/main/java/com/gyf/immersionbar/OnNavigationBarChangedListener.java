/*
 * Callback interface whose single method receives a NavigationBar snapshot.
 */
package com.gyf.immersionbar;

import androidx.annotation.NonNull;

/**
 * 当系统的导航栏发生改变而回调
 */
public interface OnNavigationBarChangedListener {

    void a(@NonNull NavigationBar barProperties);
}
