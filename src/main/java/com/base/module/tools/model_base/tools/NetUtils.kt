/*
 * Answers two connectivity questions through ConnectivityManager. hasInternetCapability uses the
 * application-wide BaseApp.baseApp context and inspects the active network's capabilities, while
 * isNetworkConnected takes the caller's context and reads the older NetworkInfo API. Both return
 * false when they find no active network data.
 */
package com.base.module.tools.model_base.tools

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo

import com.base.module.tools.model_base.BaseApp

/**
 * Des: 判断网络状况
 */
object NetUtils {

    /**
     * 检测网络可用性
     */
    fun hasInternetCapability(): Boolean {
        val connectivityManager = BaseApp.baseApp.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // VALIDATED means the system confirmed real internet access on the network, not just a
        // link.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (null != networkCapabilities) {
            return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        return false
    }

    /**
     * 检测网络连接状态
     */
    fun isNetworkConnected(mContext: Context): Boolean {
        // The connection counts only when isConnected is true and the state is exactly CONNECTED.
        val networkInfo = (mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (networkInfo != null) {
            return (networkInfo.isConnected && networkInfo.state == NetworkInfo.State.CONNECTED)
        }
        return false
    }
}
