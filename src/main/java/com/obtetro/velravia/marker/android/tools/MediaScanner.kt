/*
 * Sends file paths with matching MIME types to the system media scanner: scan() connects, the
 * connected callback queues every file, and completion callbacks count up until all are done and
 * the connection closes.
 */
package com.obtetro.velravia.marker.android.tools

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanner(
    context: Context?,
    private val fileNameList: List<String>,
    private val fileMimeTypes: List<String>
) : MediaScannerConnection.MediaScannerConnectionClient {

    private var connection: MediaScannerConnection? = MediaScannerConnection(context, this)
    private var scannedCount = 0
    private var total = fileNameList.size

    fun scan() {
        connection?.takeIf { !it.isConnected }?.connect()
    }

    override fun onMediaScannerConnected() {
        // Lists of different lengths, or an empty list, end the session at once, since nothing is
        // queued and no completion callback would arrive to close it.
        if (fileMimeTypes.size != fileNameList.size || fileNameList.isEmpty()) {
            connection?.takeIf { it.isConnected }?.disconnect()
            return
        }
        fileNameList.indices.forEach { index ->
            connection?.scanFile(fileNameList[index], fileMimeTypes[index])
        }
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        scannedCount++
        if (scannedCount == total) {
            connection?.takeIf { it.isConnected }?.disconnect()
        }
    }
}
