package com.gyf.immersionbar;

import androidx.annotation.NonNull;

/**
 * 当系统的状态栏和虚拟导航栏发生改变回调
 */
public interface OnBarPropertiesChangedListener {
    /**
     * @param barProperties barProperties
     */
    void a(@NonNull BarProperties barProperties);
}
