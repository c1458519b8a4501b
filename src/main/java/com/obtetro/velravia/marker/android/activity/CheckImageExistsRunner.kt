/*
 * Runs CheckImageExistsJob on the IO dispatcher, which keeps its file check and database insert
 * off the caller's thread, and returns whether the image exists.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckImageExistsRunner(
    private val type: String,
    private val uuid: String,
    private val relation: BeanPixelRelationDBM
) {
    suspend operator fun invoke(): Boolean = withContext(Dispatchers.IO) {
        return@withContext CheckImageExistsJob(this@CheckImageExistsRunner.type, this@CheckImageExistsRunner.uuid, this@CheckImageExistsRunner.relation).invoke()
    }
}
