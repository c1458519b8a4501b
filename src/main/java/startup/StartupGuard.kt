package startup

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object StartupGuard {

    /**
     * True in any process other than the app's main one (the push channels run their own), where
     * the app-wide setup must not run a second time.
     */
    fun shouldSkipInit(app: Application): Boolean {
        val processName = currentProcessName(app) ?: return false
        return processName != app.packageName
    }

    private fun currentProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }
}
