/*
 * Logs each activity's creation and destruction under TAG and leaves every other callback empty.
 * The app passed in is not read here.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.base.module.tools.model_base.AppLifecycleObserver
import com.base.module.tools.model_base.tools.PixelArtLog

/**
 * Activity callbacks for the whole app. Creating it also registers the process-wide
 * [AppLifecycleObserver], which keeps the foreground flag.
 */
class AppLifecycleCallbacks(private val app: Application) : Application.ActivityLifecycleCallbacks {

    companion object {
        private const val TAG = "AppLifecycleCallbacks"
    }

    /**
     * This runs in init, so every new instance calls register again.
     */
    init {
        AppLifecycleObserver.register()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        PixelArtLog.logDebug(TAG, "onActivityCreated ${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        PixelArtLog.logDebug(TAG, "onActivityDestroyed ${activity.javaClass.simpleName}")
    }
}
