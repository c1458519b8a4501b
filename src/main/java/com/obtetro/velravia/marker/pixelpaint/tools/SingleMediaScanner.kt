/*
 * Asks the system media scanner to index a list of files, pairing each path with the MIME type at
 * the same index. connect opens the connection when it is not already connected; the service then
 * calls onMediaScannerConnected, which queues one scan per file, and onScanCompleted counts
 * callbacks and disconnects once the count reaches fileCount. If the two lists differ in length,
 * nothing is scanned and the connection is closed.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

/**
 * 多文件多 MIME 类型媒体扫描，全部完成后自动断开。
 * 全部 [MediaScannerConnection.scanFile] 完成后自动调用 [MediaScannerConnection.disconnect]。
 */
class SingleMediaScanner(context: Context,
                         val fileNameList: List<String>,
                         val fileMimeTypes: List<String>)
    : MediaScannerConnection.MediaScannerConnectionClient {

    var connection : MediaScannerConnection?= MediaScannerConnection(context, this)
    var scannedCount : Int = 0
    var fileCount : Int = fileNameList.size

    /**
     * 未连接时连接媒体扫描服务
     */
    fun connect(){
        connection.let{
            if (it?.isConnected == false){
                it.connect()
            }
        }
    }

    /**
     * 连接成功后逐个扫描文件；文件与 MIME 类型数量不一致时直接断开
     */
    override fun onMediaScannerConnected() {
        if (fileMimeTypes.size != fileNameList.size) {
            connection.let {
                if (it?.isConnected == true) {
                    it.disconnect()
                }
            }
            return
        }
        for (i in fileNameList.indices) {
            connection?.scanFile(fileNameList[i], fileMimeTypes[i])
        }
    }

    /**
     * 单个文件扫描完成回调，全部完成后断开连接
     * @param path 已扫描文件的路径。
     * @param uri 扫描文件的Uri；如果媒体扫描失败，则为Null。
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
        scannedCount++

        if (scannedCount == fileCount) {
            if (connection?.isConnected == true){
                connection?.disconnect()
            }
        }
    }
}
