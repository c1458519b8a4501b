package com.obtetro.velravia.marker.android.appInterface;

import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHome;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Only onUserInfoUpdated has a helper, which lives in UserInfoUpdateDefaults.
 */
public interface IUpdateUserInfoListener {

    default void onUserInfoUpdated() {
    }

    /**
     * Requests an update of the user information.
     *
     * @param tag       value supplied by the caller
     * @param onSuccess callback that receives the resulting {@link BeanProfileHome}
     */
    void requestUserInfoUpdate(@NotNull String tag, @NotNull Function1<? super BeanProfileHome, Unit> onSuccess);

    /**
     * The helper has an empty body, so calling it has no effect on the listener.
     */
    final class UserInfoUpdateDefaults {
        public static void handleUserInfoUpdated(@NotNull IUpdateUserInfoListener listener) {
        }
    }
}
