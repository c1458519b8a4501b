/*
 * Callback for a Douyin login outcome: an int error code and optional message.
 */
package com.velravia.maker.module_douyin.appInterface;

import org.jetbrains.annotations.Nullable;

public interface ILoginDouYinListener {

    void onDouYinLoginResult(int errorCode, @Nullable String msg);

}
