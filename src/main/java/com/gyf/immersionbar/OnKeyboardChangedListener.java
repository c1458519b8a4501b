package com.gyf.immersionbar;

import androidx.annotation.NonNull;

/**
 * 键盘弹出监听
 *
 */
public interface OnKeyboardChangedListener {
    /**
     * 键盘弹出监听
     */
    void a(@NonNull y_2 keyboard);
}
