/*
 * Callbacks for profile editing: profile and nickname changes, saving, and refreshing the header.
 */
package com.obtetro.velravia.marker.android.appInterface

interface IEditInfoEventListener {
    fun onUserProfileChanged(userProfile: String)
    fun onNickNameChanged(nickName:String)
    fun onEditSaved()
    fun updateHeader()
}
