/*
 * Callbacks for account safety screens: type selection, verification, binding changes, bound and
 * unbound state, and account cancellation.
 */
package com.obtetro.velravia.marker.android.appInterface

interface IAccountSafeEventListener{
    fun onTypeSelected(type: String)
    fun onVerifyComplete()
    fun onBindingChanged(type: String, bindingStyle: String)
    fun accountBoundStateListener(type: String)
    fun accountUnBoundStateListener(type: String)
    fun cancelAccountListener()
}
