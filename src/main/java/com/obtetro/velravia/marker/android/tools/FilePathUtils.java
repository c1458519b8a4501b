/*
 * Turns an Android Uri into a filesystem path string, or null when it can't. getFilePath checks
 * whether the Uri is a document Uri and which of three provider authorities it carries. It then
 * either builds the path directly or builds a MediaStore or downloads query Uri. getDataColumn
 * reads the "_data" column of that Uri's first row. All methods are static and share no state.
 */
package com.obtetro.velravia.marker.android.tools;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FilePathUtils {

    /**
     * Asks the resolver for only the "_data" column and returns its value from the first row.
     * Returns null when the cursor is null or has no rows. If the provider has no such column,
     * getColumnIndexOrThrow throws IllegalArgumentException. The finally block closes the cursor
     * on the early return and on any exception.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 将Uri转换为文件路径
     *
     * @param context 上下文对象
     * @param uri     文件Uri
     * @return 返回文件路径，如果无法转换或出错则返回null
     */
    public static String getFilePath(Context context, Uri uri) {
        // A document Uri whose authority matches none of the three checks skips the content and
        // file branches below and ends at the final return null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 处理DocumentProvider类型的URI
            if (isExternalStorageDocument(uri)) {
                // 处理外部存储文档
                final String docId = DocumentsContract.getDocumentId(uri);
                // For "primary:DCIM/a.jpg", parts is ["primary", "DCIM/a.jpg"], so the result is
                // the external storage directory plus "/DCIM/a.jpg".
                final String[] parts = docId.split(":");
                // 防御：docId 可能不含 ':'，避免越界
                if (parts.length < 2) return null;
                final String type = parts[0];

                // Any volume other than "primary" is not resolved and falls through to return
                // null.
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + parts[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // 处理下载文档
                // 一些自定义 Provider 可能返回 raw: 或不含 ':' 的 id
                String documentId = DocumentsContract.getDocumentId(uri);

                if (documentId != null && documentId.startsWith("raw:")) {
                    // For "raw:/storage/emulated/0/Download/x.pdf", dropping the four prefix
                    // characters leaves the absolute path.
                    return documentId.substring(4);
                }
                // For example, "msf:123" names row 123 of the media store files table.
                if (documentId != null && documentId.contains(":")) {
                    String[] parts = documentId.split(":");
                    if (parts.length > 1 && "msf".equals(parts[0])) {
                        return getDataColumn(context, MediaStore.Files.getContentUri("external"),
                                "_id=?", new String[]{parts[parts.length - 1]});
                    }
                    // Any other prefixed id keeps only its last segment, so "foo:42" becomes "42"
                    // and then goes to the numeric lookup below.
                    if (parts.length > 0) {
                        documentId = parts[parts.length - 1];
                    }
                }
                final long id_long;
                try {
                    // A null documentId also throws NumberFormatException here, so it too falls
                    // back to querying the original Uri.
                    id_long = Long.parseLong(documentId);
                } catch (NumberFormatException nfe) {
                    // documentId 非纯数字，回退到直接使用 _data 列
                    return getDataColumn(context, uri, null, null);
                }
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id_long);
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                // 处理媒体文档
                final String docId = DocumentsContract.getDocumentId(uri);
                // For "image:57", the images table is queried with _id=57. The "video" and "audio"
                // prefixes pick their own tables the same way.
                final String[] parts = docId.split(":");
                // 防御：docId 可能不含 ':'
                if (parts.length < 2) return null;
                final String type = parts[0];

                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                // Any other type prefix has no matching table and yields null.
                if (contentUri == null) {
                    return null;
                }

                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        parts[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 处理一般的内容Provider URI
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 处理文件类型的URI
            return uri.getPath();
        }
        // Reached for an unrecognised scheme, a document Uri of unknown authority, or a
        // non-primary external volume.
        return null;
    }

    /**
     * 判断URI是否是下载文档类型
     *
     * @param uri 待判断的URI
     * @return 如果是下载文档类型返回true，否则返回false
     */
    public static boolean isDownloadsDocument(Uri uri) {
        // The literal is the receiver of equals, so a Uri with a null authority returns false
        // instead of throwing.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * 判断URI是否是外部存储文档类型
     *
     * @param uri 待判断的URI
     * @return 如果是外部存储文档类型返回true，否则返回false
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * 判断URI是否是媒体文档类型
     *
     * @param uri 待判断的URI
     * @return 如果是媒体文档类型返回true，否则返回false
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

}
