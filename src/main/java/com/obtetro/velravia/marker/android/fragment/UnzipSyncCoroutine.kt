/*
 * Forwards the unzip request and its suspend block to viewModelSyncData, and returns its result.
 */
package com.obtetro.velravia.marker.android.fragment

private suspend fun PreviewFragment.unzipSync(key: String, password: String, sourceFile: String, targetFile: String, block: suspend () -> Boolean): Boolean {
    return viewModelSyncData.unzipFile(key, password, sourceFile, targetFile, block)
}
