/*
 * Callbacks for settings actions; openWebPage takes the page title and the URL to show.
 */
package com.obtetro.velravia.marker.android.appInterface

interface ISettingEventListener {
    fun onAboutClick()
    fun onFeedbackClick()
    fun openWebPage(title: String,url: String)
    fun onClearCache()
    fun onLogout()
    fun accountSafeListener()
    fun evaluateAppListener()
}
