package com.obtetro.velravia.marker.android.testing

import android.content.res.AssetFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The GIF library's decoder is native (no JVM build): its loader is skipped, an asset opens as a
 * 16x16 GIF and the other native calls answer Robolectric's defaults (no frames are decoded).
 * Registered for all tests in robolectric.properties (the loading dialog opens loading.gif).
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
class ShadowGifInfoHandle {

    @Implementation
    protected fun __constructor__(afd: AssetFileDescriptor) {}

    companion object {
        @JvmStatic @Implementation
        protected fun __staticInitializer__() {}

        @JvmStatic @Implementation
        protected fun getWidth(ptr: Long): Int = 16

        @JvmStatic @Implementation
        protected fun getHeight(ptr: Long): Int = 16
    }
}
