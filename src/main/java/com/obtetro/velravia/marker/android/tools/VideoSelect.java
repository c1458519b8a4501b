/*
 * Turns a content or file Uri into a filesystem path string, and returns null whenever no path can
 * be worked out. getPath sorts document Uris by provider authority using the three is...Document
 * checks, rebuilds a media store or downloads Uri from the document id, and hands it to
 * getDataColumn, which queries the _data column and reads the first row. A plain content Uri goes
 * straight to getDataColumn, and a file Uri returns its own path.
 */
package com.obtetro.velravia.marker.android.tools;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class VideoSelect {

    /**
     * Returns null for a document from an unrecognised authority, for an external-storage id whose
     * volume is not primary, and for any scheme other than content or file.
     */
    public static String getPath(Context context, final Uri uri) {

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // An id like "primary:DCIM/a.mp4" splits into the volume "primary" and
                // "DCIM/a.mp4", which is appended to the external storage root.
                final String[] split = docId.split(":");

                // An id with no colon has no relative part to append.
                if (split.length < 2) {
                    return null;
                }

                final String type = split[0];

                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // DownloadsProvider
                final String id = DocumentsContract.getDocumentId(uri);

                // 处理不同格式的ID
                String documentId = id;
                if (id != null && id.startsWith("raw:")) {
                    // The rest of the id after the four-character prefix is returned as the path,
                    // so "raw:/x/a.mp4" gives "/x/a.mp4".
                    return id.substring(4);
                }

                // Prefixed ids keep only the part after the last colon; "msf:42" names row 42 of
                // the media store files table.
                if (documentId != null && documentId.contains(":")) {
                    final String[] split = documentId.split(":");
                    if (split.length > 1 && "msf".equals(split[0])) {
                        return getDataColumn(context, MediaStore.Files.getContentUri("external"),
                                "_id=?", new String[] {split[split.length - 1]});
                    }
                    if (split.length > 0) {
                        documentId = split[split.length - 1];
                    }
                }

                final long downloadId;
                try {
                    // A numeric id, given plainly or left over as "42" from "12:42", becomes a row
                    // of the public downloads table.
                    downloadId = Long.parseLong(documentId);
                } catch (NumberFormatException e) {
                    // 如果ID不是数字，尝试直接获取文件路径
                    return getDataColumn(context, uri, null, null);
                }
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), downloadId);

                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                // MediaProvider
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");

                if (split.length < 2) {
                    return null;
                }

                final String type = split[0];

                // An id like "video:17" picks the video table and row 17; any other type prefix
                // leaves contentUri null, and the method returns null.
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                if (contentUri == null) {
                    return null;
                }

                final String selection = "_id=?";
                // The row id is bound as a selection argument rather than joined into the
                // selection string.
                final String[] selectionArgs = new String[] {
                        split[1]
                };

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {

            // A content Uri that is not a document is queried directly for its _data value.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Returns the first row's _data value, or null when the resolver gives no cursor or zero rows.
     * Try-with-resources closes the cursor on every path, and getColumnIndexOrThrow throws
     * IllegalArgumentException if the result lacks the column.
     */
    public static String getDataColumn(Context context, Uri uri, final String selection,
                                        final String[] selectionArgs) {
        String column = "_data";
        final String[] projection = {
                column
        };

        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                null)) {
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        // The comparison calls equals on the literal, so a Uri with a null authority yields false
        // instead of throwing; the other two checks work the same way.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
