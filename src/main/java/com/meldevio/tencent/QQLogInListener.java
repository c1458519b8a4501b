/*
 * Callback that receives a login's token, openId and message, all non-null.
 */
package com.meldevio.tencent;

import org.jetbrains.annotations.NotNull;

public interface QQLogInListener {

    void onLoginResult(@NotNull String token, @NotNull String openId, @NotNull String msg);

}
