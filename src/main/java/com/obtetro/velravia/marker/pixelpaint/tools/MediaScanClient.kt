/*
 * Hands a list of file paths and their matching MIME types to the Android media scanner over one
 * connection, then disconnects when finished. Calling connect() opens the connection,
 * onMediaScannerConnected submits every path, and onScanCompleted counts the callbacks until all
 * paths have reported back.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanClient(
    context: Context,
    private val fileNameList:List<String>,
    private val fileMimeTypes:List<String>
) : MediaScannerConnection.MediaScannerConnectionClient {

    var scanConnection: MediaScannerConnection? = MediaScannerConnection(context, this)

    private var totalCount = fileNameList.size
    private var scannedCount = 0

    fun connect() {
        if (scanConnection?.isConnected != true) {
            scanConnection?.connect()
        }
    }

    override fun onMediaScannerConnected() {
        // When the two lists differ in length, the paths cannot be paired with their types, so
        // nothing is scanned and the connection is closed at once.
        if (fileMimeTypes.size != fileNameList.size) {
            if (scanConnection?.isConnected == true) {
                scanConnection?.disconnect()
            }
            return
        }
        for (i in fileNameList.indices) {
            scanConnection?.scanFile(fileNameList[i], fileMimeTypes[i])
        }
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        // The connection closes only when the count reaches the size taken at construction; with 3
        // files, the third callback disconnects.
        scannedCount++
        if (scannedCount == totalCount) {
            if (scanConnection?.isConnected == true) {
                scanConnection?.disconnect()
            }
        }
    }
}
