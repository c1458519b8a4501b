/*
 * Keeps one PixelRuntimeData in a single-slot cache keyed by a string and a flag, holding it
 * weakly so the cache alone does not keep it alive.
 */
package com.obtetro.velravia.marker.android.tools

import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import java.lang.ref.WeakReference

object PixelDataLoader {

    private var cachedKey: String? = null
    private var cachedFlag: Boolean = false
    private var cachedData: WeakReference<PixelRuntimeData>? = null

    @Synchronized
    fun getCached(key: String?, flag: Boolean): PixelRuntimeData? {
        return if (cachedKey == key && cachedFlag == flag) {
            cachedData?.get()
        } else {
            null
        }
    }
    
    @Synchronized
    fun clearCache(data: PixelRuntimeData?) {
        // Passing null always clears the cache; otherwise only the currently cached instance
        // clears it, so an older holder cannot drop newer data.
        if (data == null || cachedData?.get() === data) {
            cachedKey = null
            cachedData = null
        }
    }

    @Synchronized
    fun cache(key: String?, flag: Boolean, runtimeData: PixelRuntimeData) {
        cachedKey = key
        cachedFlag = flag
        cachedData = WeakReference(runtimeData)
    }
}
