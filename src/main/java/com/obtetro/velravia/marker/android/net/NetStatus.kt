/*
 * Tracks whether any network with internet capability is available, using a ConnectivityManager
 * callback, and tells listeners on the main thread only when that yes/no value changes. The
 * callback keeps a set of networks that currently have internet capability, and "connected" is
 * simply whether that set is non-empty. start registers the callback and seeds the state, and stop
 * unregisters it and resets the state to unknown (null). The set and the connected flag are
 * changed under one lock, while listeners sit in a copy-on-write set, so a dispatch iterates over
 * a snapshot even if listeners are added or removed meanwhile.
 */
package com.obtetro.velravia.marker.android.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import com.base.module.tools.model_base.tools.Logger
import java.util.concurrent.CopyOnWriteArraySet

object NetStatus {

    @Volatile
    private var connectivityManager: ConnectivityManager? = null

    @Volatile
    private var networkCallback: NetworkStateCallback? = null

    /**
     * null means not started or reset, and true or false is the last value listeners were told
     * about or the value seeded by start. dispatchIfChanged compares against it to suppress
     * repeated notifications.
     */
    @Volatile
    private var connected: Boolean? = null

    private val listeners = CopyOnWriteArraySet<OnNetStatusChangeListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * LinkedHashSet is not thread-safe, and callbacks arrive off the main thread, so every change
     * to it is made inside synchronized(lock).
     */
    private val availableNetworks = LinkedHashSet<Network>()
    private val lock = Any()

    private val networkRequest = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()

    fun interface OnNetStatusChangeListener {
        fun onStatusChanged(isConnected: Boolean)
    }

    /**
     * 内部静态回调
     */
    private class NetworkStateCallback : ConnectivityManager.NetworkCallback() {

        /**
         * Any new network with internet reports connected, whatever else is tracked.
         */
        override fun onAvailable(network: Network) {
            synchronized(lock) { availableNetworks.add(network) }
            if (Logger.isDebug()) {
                "NetStatus onAvailable network = $network  mAvailableNetWorks.size = ${availableNetworks.size}"
            }
            dispatchIfChanged(true)
        }

        /**
         * The result is connected only if another tracked network remains. For example, with Wi-Fi
         * and cellular tracked, losing Wi-Fi leaves one entry, gives true, and causes no
         * notification when the state was already true.
         */
        override fun onLost(network: Network) {
            if (Logger.isDebug()) {
                "NetStatus onLost network = $network  mAvailableNetworks = ${availableNetworks.size}"
            }
            val isConnected = synchronized(lock) {
                availableNetworks.remove(network)
                availableNetworks.isNotEmpty()
            }
            if (Logger.isDebug()) {
                "NetStatus onLost network = $network  isConnected = $isConnected  mAvailableNetworks = ${availableNetworks.size}"
            }
            dispatchIfChanged(isConnected)
        }

        override fun onUnavailable() {
            Logger.isDebug()
            synchronized(lock) { availableNetworks.clear() }
            dispatchIfChanged(false)
        }

        /**
         * Gaining or losing the internet capability moves the network in or out of the set. Losing
         * it on the last tracked network flips the state to false.
         */
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            val isConnected = synchronized(lock) {
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    availableNetworks.add(network)
                } else {
                    availableNetworks.remove(network)
                }
                availableNetworks.isNotEmpty()
            }
            if (Logger.isDebug()) {
                "NetStatus onCapabilitiesChanged isConnected = $isConnected network = $network"
            }
            dispatchIfChanged(isConnected)
        }
    }

    /**
     * With notifyImmediately, the current state is delivered at once (posted if the caller is off
     * the main thread). An unknown (null) state is reported as false.
     */
    fun addListener(listener: OnNetStatusChangeListener, notifyImmediately: Boolean = false) {
        listeners.add(listener)
        if (notifyImmediately) {
            dispatchToListener(listener, connected == true)
        }
    }

    fun removeListener(listener: OnNetStatusChangeListener) {
        listeners.remove(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    /**
     * Queries the active network directly and works without start. It does not consult the tracked
     * set.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return hasInternetCapability(cm)
    }

    private fun hasInternetCapability(cm: ConnectivityManager): Boolean {
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The compare-and-set happens under the lock, but listeners are called outside it, so a
     * listener that calls back into NetStatus cannot deadlock on the lock.
     */
    private fun dispatchIfChanged(isConnected: Boolean) {
        val needNotify = synchronized(lock) {
            if (connected == isConnected) return@synchronized false
            connected = isConnected
            true
        }
        if (Logger.isDebug()) {
            "NetStatus dispatchIfChanged isConnected = $isConnected  needNotify = $needNotify"
        }
        if (!needNotify) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyListeners(isConnected)
        } else {
            // The posted value is captured now, so several changes posted in a row reach listeners
            // in order, each with its own value.
            mainHandler.post { notifyListeners(isConnected) }
        }
    }

    private fun dispatchToListener(listener: OnNetStatusChangeListener, isConnected: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onStatusChanged(isConnected)
        } else {
            mainHandler.post { listener.onStatusChanged(isConnected) }
        }
    }

    private fun notifyListeners(isConnected: Boolean) {
        if (Logger.isDebug()) {
            "NetStatus notifyListeners isConnected = $isConnected  mListeners = ${listeners.size}"
        }
        listeners.forEach { it.onStatusChanged(isConnected) }
    }

    /**
     * 启动监听
     */
    fun start(context: Context) {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        synchronized(lock) {
            // A second start while a callback is registered does nothing, so repeated calls never
            // register twice.
            if (networkCallback != null) return
            connectivityManager = cm
            availableNetworks.clear()
            // Only the active network is seeded, and other internet-capable networks enter the set
            // later through callbacks.
            if (hasInternetCapability(cm)) {
                cm.activeNetwork?.let { availableNetworks.add(it) }
            }
            // Seeding before registering means a first onAvailable for the already-active network
            // finds the same value and does not notify.
            connected = availableNetworks.isNotEmpty()
            if (Logger.isDebug()) {
                "NetStatus start mAvailableNetWorks.size = ${availableNetworks.size}"
            }
            val callback = NetworkStateCallback()
            // On failure, reset leaves networkCallback null, so a later start can try to register
            // again.
            try {
                cm.registerNetworkCallback(networkRequest, callback)
                networkCallback = callback
            } catch (e: SecurityException) {
                // 权限不足时重置状态
                reset()
            } catch (e: RuntimeException) {
                reset()
            }
        }
    }

    /**
     * 停止监听
     */
    fun stop() {
        // reset runs even when unregistering throws, so the state always returns to unknown and
        // start can register anew. Registered listeners are kept.
        synchronized(lock) {
            val cm = connectivityManager
            val callback = networkCallback
            if (cm != null && callback != null) {
                try {
                    cm.unregisterNetworkCallback(callback)
                } catch (ignore: RuntimeException) {
                    // ignore
                }
            }
            reset()
        }
    }

    /**
     * Callers hold the lock when calling this.
     */
    private fun reset() {
        connectivityManager = null
        networkCallback = null
        connected = null
        availableNetworks.clear()
    }
}
