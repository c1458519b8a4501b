package com.obtetro.velravia.marker.android.appInterface

/**
 * Callers that omit copyable or downloadable get true for both. Title and content may be null.
 */
interface IDialogReleaseEventListener {

    /*
    param0: title
    param1: content
    param2: copyable
    param3: downloadable
    */
    fun saveAndRelease(
        title: String?,
        content: String?,
        copyable: Boolean = true,
        downloadable: Boolean = true)

}
