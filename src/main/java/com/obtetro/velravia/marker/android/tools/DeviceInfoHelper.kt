/*
 * Classifies the device's active network into one of the string labels below, using
 * ConnectivityManager and the transport flags on the active network's capabilities.
 */
package com.obtetro.velravia.marker.android.tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object DeviceInfoHelper {

    const val NONE = "NONE"
    const val WIFI = "WIFI"
    const val CELLULAR = "CELLULAR"
    const val BLUETOOTH = "BLUETOOTH"
    const val VPN = "VPN"
    const val ETHERNET = "ETHERNET"
    const val UNKNOWN = "UNKNOWN"

    fun getNetworkType(context: Context): String {
        // UNKNOWN here means the service could not be obtained, while NONE below means there is no
        // active network or it has no capabilities.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return UNKNOWN
        val network = connectivityManager.activeNetwork ?: return NONE
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return NONE
        // The checks run in order and the first match wins, so a network reporting both Wi-Fi and
        // VPN transports yields WIFI.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> BLUETOOTH
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> VPN
            else -> UNKNOWN
        }
    }
}
