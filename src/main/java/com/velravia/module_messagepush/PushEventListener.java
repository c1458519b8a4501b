/*
 * Callback receiving each push event as a single non-null message string.
 */
package com.velravia.module_messagepush;

import org.jetbrains.annotations.NotNull;

public interface PushEventListener {

    void onPushEvent(@NotNull String msg);
}
