/*
 * Downloads a zip named after code into path, unzips it into a folder of the same name beside it,
 * checks FileUtils.hasResourceImage(code), then copies that folder into the history template
 * directory for resourceFileName and returns that name paired with "Template". A missing input, an
 * unpacked path that escapes path, a failed download, a failed image check or a missing target
 * directory all yield null.
 */
package com.obtetro.velravia.marker.android.viewModel

import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import com.base.module.tools.model_base.tools.ZipUtils
import java.io.File

suspend fun ViewModelPixel.DownloadTemplateZip(
    path: String?,
    url: String?,
    code: String?,
    resourceFileName: String
): Pair<String, String>? {
    if (path == null || url == null) return null

    if (code.isNullOrEmpty()) return null

    val pathZip = path + File.separator + code + ".zip"

    val baseDir = File(path + File.separator)
    // Rejects a code such as "../x" whose canonical zip or folder path would fall outside path.
    if (!isInsideDirectory(baseDir, File(pathZip)) ||
        !isInsideDirectory(baseDir, File(path + File.separator + code))
    ) return null

    val downloaded = asyncDownLoadZip(url, pathZip)
    if (!downloaded) return null

    val downloadZip = File(pathZip)

    val zipFile = File(path + File.separator + code)
    if (!zipFile.exists()) {
        zipFile.mkdirs()
    }
    ZipUtils.unzipFile(downloadZip, zipFile)

    val hasImage = FileUtils.hasResourceImage(code)
    if (!hasImage) return null

    downloadZip.delete()

    val templateTarget = FileUtils.getTypeDirectory("history", resourceFileName, FileType.Template)
        ?: return null
    FileUtils.copyRecursively(zipFile, File(templateTarget))

    return Pair(resourceFileName, "Template")
}

private fun isInsideDirectory(base: File, target: File): Boolean {
    val basePath = base.canonicalPath
    // The trailing separator keeps a sibling such as /data/res2 from matching the base /data/res.
    val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
    return target.canonicalPath.startsWith(prefix)
}
