/*
 * Checks whether a history image.png exists for the given type and uuid and, if it does, saves the
 * relation to the database with updateResource cleared to 0.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils

internal class CheckImageExistsJob(
    private val type: String,
    private val uuid: String,
    private val relation: BeanPixelRelationDBM
) {
    suspend operator fun invoke(): Boolean {
        val path: String = FileUtils.getHistoryFilePath(this.type, this.uuid, "image.png")
        val exists = FileUtils.fileExists(path)
        // When the file is missing, nothing is written, so the stored relation keeps its previous
        // updateResource.
        if (exists) {
            this.relation.updateResource = 0
            DBUserManager.instance().daoPixel().insertPixelRelation(this.relation)
        }
        return exists
    }
}
