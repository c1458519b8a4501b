/*
 * Phone login callback taking a type code; the default does nothing.
 */
package com.obtetro.velravia.marker.android.appInterface

interface ILoginPhoneListener {

    fun onPhoneLogin(type: Int, phone: String) {}
}
