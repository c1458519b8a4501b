package app.file

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UriFiles {

    /**
     * Copies [from] to [to] in chunks of 8192 bytes. Neither stream is closed.
     */
    fun copyStream(from: InputStream, to: OutputStream) {
        val buf = ByteArray(8192)
        var len: Int
        // read returns -1 at end of stream and, with a non-empty buffer, never 0, so the loop ends
        // only at end of stream.
        while (from.read(buf).also { len = it } > 0) {
            to.write(buf, 0, len)
        }
    }

    /**
     * Returns the extension (without dot) of the content behind [uri], from MIME type for
     * "content" scheme, else from the file-name in [Uri.getPath].
     * @return the extension or `null` if not found
     */
    fun resolveExtension(context: Context, uri: Uri): String? {
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            // getFileExtensionFromUrl returns an empty string, not null, when the name has no
            // extension.
            uri.path?.let { MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(it)).toString()) }
        }
    }

    /**
     * Copies the content behind [uri] to a new temp-file in cache-directory. Errors while copying
     * are printed and the file is returned anyway.
     *
     * @param prefix
     * Whether a timestamp of yyyyMMdd_HHmmss is added to the file-name.
     */
    fun copyToCacheFile(context: Context, uri: Uri, prefix: Boolean): File {

        // With no extension found, the name ends in a bare dot, e.g. "temp_file_.".
        val ext = resolveExtension(context, uri).orEmpty()
        val dateString =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // Without prefix the name is fixed per extension, so later calls reuse the same file.
        // createNewFile leaves it in place and FileOutputStream truncates it.
        val filename =
            "temp_file_" + (if (prefix) dateString else "") + "." + ext
        val file = File(context.cacheDir, filename)
        file.createNewFile()

        var fos: FileOutputStream? = null
        var fis: InputStream? = null

        try {
            fos = FileOutputStream(file)
            // A null stream from the resolver skips the copy and leaves an empty file, which is
            // still returned.
            fis = context.contentResolver.openInputStream(uri)
            fis?.apply {
                copyStream(this, fos)
            }

            fos.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fis?.close()
            fos?.close()
        }

        return file
    }

    /**
     * If the path of [uri] starts with "file://", [Uri.getPath] is returned, else copies the content
     * behind [uri] to a new temp-file in cache-dir and returns its path.
     *
     * @param copyInPrefix
     * Whether a timestamp of yyyyMMdd_HHmmss is added to the temp file's name.
     * @see copyToCacheFile
     */
    fun resolveFilePath(context: Context, uri: Uri, copyInPrefix: Boolean): String {
        with(uri.path) {
            if (this?.startsWith("file://") == true) {
                return this
            }
        }

        return copyToCacheFile(context, uri, copyInPrefix).path
    }

}
