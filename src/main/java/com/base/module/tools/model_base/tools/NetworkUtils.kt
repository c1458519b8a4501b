/*
 * Reports whether the device is online in two ways: one asks the application-wide connectivity
 * service whether the active network is validated, the other checks a caller's context for a
 * connected legacy network info.
 */
package com.base.module.tools.model_base.tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import app.screen.BaseApplication

@Suppress("DEPRECATION")
object NetworkUtils {
    fun hasInternetCapability(): Boolean {
        val connectivityManager = BaseApplication.holder.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When no capabilities come back for the active network, the result is false.
        return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
    }

    fun isConnected(mContext: Context): Boolean {
        val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Needs a non-null active network info whose connected flag and state both report
        // connected.
        return networkInfo != null && networkInfo.isConnected && networkInfo.state == NetworkInfo.State.CONNECTED
    }
}
