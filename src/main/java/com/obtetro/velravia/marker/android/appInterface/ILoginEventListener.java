/*
 * Delivers a login result with its original message, both non-null, or signals that login was
 * cancelled.
 */
package com.obtetro.velravia.marker.android.appInterface;

import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult;

import org.jetbrains.annotations.NotNull;

public interface ILoginEventListener {

    void onLoginResult(@NotNull BeanAuthActionResult result, @NotNull String originalMessage);

    void onLoginCancelled();
}
