/*
 * Copies bundled PDF and PNG assets to file paths once, and renders the first page of a PDF file
 * into a bitmap of a given size. The three copy methods share one pattern: they do nothing if the
 * target exists, and otherwise create it and stream in the asset kept in a folder of the same
 * name. renderFirstPageToBitmap opens a read-only descriptor and a PdfRenderer, then hands off to
 * the renderPage extension, closing both even when rendering throws.
 */
package com.base.module.tools.model_base.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import java.io.File
import java.io.FileOutputStream

object PDFUtils {
    fun copyPdfFromAssets(context: Context, pdfFilePath: String, pdfFileName: String) {
        val file = File(pdfFilePath)
        // An existing file is never overwritten, so a partial or stale copy stays until it is
        // deleted.
        if (!file.exists()) {
            file.createNewFile()
            // With pdfFileName "guide", the asset read is guide/guide.pdf.
            context.assets.open("${pdfFileName}/${pdfFileName}.pdf").use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }
    }

    fun copyLinePdfFromAssets(context: Context, pdfFilePath: String, pdfFileName: String) {
        val file = File(pdfFilePath)
        if (!file.exists()) {
            file.createNewFile()
            context.getAssets().open("${pdfFileName}/${pdfFileName}_line.pdf")
                .use { inputStream ->
                    FileOutputStream(file).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
        }
    }

    fun copyPngFromAssets(context: Context, pngLinePath: String, pngFileName: String) {
        val file = File(pngLinePath)
        if (!file.exists()) {
            file.createNewFile()
            context.getAssets().open("${pngFileName}/${pngFileName}.png").use { inputStream ->
                FileOutputStream(file).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        }
    }

    fun renderFirstPageToBitmap(file: File, width: Int, height: Int) =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use {
            PdfRenderer(it).let { renderer ->
                try {
                    renderer.renderPage(0, width, height)
                } finally {
                    renderer.close()
                }
            }
        }

    /**
     * postScale(1f, 1f) leaves an identity matrix, so page points map one-to-one onto bitmap
     * pixels instead of being stretched to fill width by height, and anything beyond the rect is
     * cut off.
     */
    fun PdfRenderer.renderPage(index: Int, width: Int, height: Int): Bitmap = openPage(index).run {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            ("pdf renderPage " + "width = $width" + "  height = $height")
            val matrix = Matrix().apply { postScale(1f, 1f) }
            render(
                this,
                Rect(0, 0, width, height),
                matrix,
                PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
            )
            // Resolves to the page's close(), not the bitmap's; PdfRenderer allows only one open
            // page, so it must be closed before another page is opened.
            close()
        }
    }
}
