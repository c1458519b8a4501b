/*
 * Declares one callback that receives a result as an integer error code and a message that may be
 * null.
 */
package com.garvaNex;

import org.jetbrains.annotations.Nullable;

public interface ILoginWeChatListener {

    /**
     * Implementations must null-check msg before using it.
     */
    void onLoginResult(int errCode, @Nullable String msg);
}
