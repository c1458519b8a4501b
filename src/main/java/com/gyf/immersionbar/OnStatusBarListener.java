package com.gyf.immersionbar;

/**
 * 如果想了解状态栏是显示还是隐藏的话，可以使用此回调方法
 */
@Deprecated
public interface OnStatusBarListener {

    /**
     * 状态栏的显示和隐藏
     * @param isPopup true显示的  false隐藏的
     */
    void a(boolean isPopup);

}
