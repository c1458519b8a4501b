/*
 * Provides file helpers for a Unity-facing layer: copying files and assets, reading an asset as
 * text, reading manifest meta-data, building MediaStore rows and saving media to the gallery.
 * saveToAlbum is the main entry. Above Android P, on a device model not containing "Pixel", it
 * registers the file where it already lies. Otherwise it copies the file to the external storage
 * root and has it scanned. The copy helpers report 0 or -1 and close their streams in finally
 * blocks, and results reach Unity through ToolsUtil.sendUnityMessage.
 */
package com.qq.tools.documentfile;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.qq.tools.ToolsUtil;
import com.qq.tools.Util_Loggers;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理文件的辅助类
 */
public class Util_File {
    private final static String TAG = "FileUtils";


    /**
     * 文件拷贝
     *
     * @param srcFile 源文件路径
     * @param dstFile 目标文件路径
     * @return -1 代表异常， 0 代表成功
     */
    private static int copyFile(File srcFile, File dstFile) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(srcFile);
            os = new FileOutputStream(dstFile);
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = is.read(buff)) > 0) {
                os.write(buff, 0, len);
            }
            // Closing before the return lets a failing close turn the result into -1; the later
            // closeQuietly calls then close again, which file streams allow.
            is.close();
            os.close();

            return 0;
        } catch (Exception ex) {
            return -1;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    /**
     * Swallows the IOException so cleanup in finally cannot replace the method's result.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }


    /**
     * 将assets下的文件复制到指定路径下
     *
     * @param assets
     * @param assetsFileName
     * @param savePath
     * @return -1 代表异常， 0 代表成功
     */
    public static int copyFile(Context assets, String assetsFileName, String savePath) {
        // Stays -1 unless every step succeeds. Failures are logged.
        int result = -1;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // The name is relative to the assets root, e.g. "cfg/a.json"; FileOutputStream
            // overwrites an existing file and fails if the parent directory is missing.
            inputStream = assets.getAssets().open(assetsFileName);
            outputStream = new FileOutputStream(savePath);
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, len);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            result = 0;
        } catch (Exception ex) {
            Util_Loggers.LogE("copyFile " + ex);
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return result;
    }


    /***
     * 获取 assets 下文件对应的 File 对象
     * @param filename
     * @return null 代表复制失败
     */
    public static File getFileFromAssetsFile(String filename) {
        // Assets live inside the APK and have no path of their own, so the asset is copied into
        // the cache directory and that copy is returned.
        File file = new File(ToolsUtil.getApplication().getCacheDir(), filename);
        // Needed when filename contains folders, e.g. "data/x.bin" needs cache/data; the result is
        // ignored because the folder may already exist.
        file.getParentFile().mkdirs();
        return copyFile(ToolsUtil.getApplication(), filename, file.getAbsolutePath()) == 0 ? file : null;
    }

    /** 构建图片写入媒体库所需的 ContentValues
     *
     * @param destFile 图片文件
     * @param timeStamp
     * @return
     */
    public static ContentValues getImageContentValues(File destFile, long timeStamp) {

        // MIME type is always image/jpeg whatever the extension, and SIZE is 0 if the file does
        // not exist.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, destFile.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, destFile.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, timeStamp);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeStamp);
        values.put(MediaStore.Images.Media.DATE_ADDED, timeStamp);
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        values.put(MediaStore.Images.Media.DATA, destFile.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, destFile.length());
        return values;
    }

    //读取 assets 下的文本文件内容
    public static String getJson(String fileName, Context context) {
        // readLine drops line endings and none are added back, so "a\nb" comes out as "ab"; on an
        // IOException whatever was read so far, possibly "", is returned.
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            Util_Loggers.LogE("eventconfig \u6587\u4ef6\u5f02\u5e38\u8f6c\u6362" + e);
        } finally {
            closeQuietly(bf);
        }
        return stringBuilder.toString();
    }

    public static String getPhotoMimeType(String varFileName) {
        // Suffixes are checked without a dot, so "IMG.PNG" gives image/png and a name with no
        // known suffix falls back to image/jpeg.
        String lower = varFileName.toLowerCase();
        String mimePhotoType;
        if (!lower.endsWith("jpg") && !lower.endsWith("jpeg")) {
            if (lower.endsWith("png")) {
                mimePhotoType = "image/png";
            } else if (lower.endsWith("gif")) {
                mimePhotoType = "image/gif";
            } else {
                mimePhotoType = "image/jpeg";
            }
        } else {
            mimePhotoType = "image/jpeg";
        }

        return mimePhotoType;
    }

    public static ContentValues getVideoContentValues(File paramFile, long paramLong) {
        // Same fields as the image row, with video/mp4 and no orientation.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME,paramFile.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, paramLong);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, paramLong);
        values.put(MediaStore.Video.Media.DATE_ADDED, paramLong);
        values.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, paramFile.length());
        return values;
    }

    /**
     * 读取 meta-data 中的布尔值，读取失败时返回 true
     * @param context
     * @param key
     * @return
     */
    public static boolean readValueFromManifestForBool(Context context, String key) {
        // Yields true only when reading fails, e.g. no meta-data at all makes metaData null and
        // the exception is caught; a present bundle without the key gives false.
        boolean result = true;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            result = appInfo.metaData.getBoolean(key, false);
        } catch (Exception e1) {
        }
        return result;
    }

    /**
     * 读取 meta-data 中的字符串值
     * @param context
     * @param key
     * @return
     */
    public static String readValueFromManifestToString(Context context, String key)  {
        // Returns "" for a null context, an empty key or no meta-data, but null when the bundle
        // lacks the key, since getString returns null then.
        if (context == null || TextUtils.isEmpty(key)) return "";
        String result = "";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            if (pm == null) return "";
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null == appInfo) return "";
            Bundle metaData = appInfo.metaData;
            if (null == metaData) return "";
            result = metaData.getString(key);
        } catch (Exception e) {
        }
        return result;
    }


    public static boolean saveImage(Context context, File paramFile) {

        ContentResolver resolver = context.getContentResolver();

        ContentValues values = getImageContentValues(paramFile, ToolsUtil.getCurrentTimeMillis());
        // insert returns null on failure; the scan broadcast below is sent either way and does not
        // affect the result.
        Uri inserted = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(paramFile);
        intent.setData(uri);
        context.sendBroadcast(intent);
        return inserted != null;
    }


    /**
     * type 0 saves an image, type 1 a video; other values do nothing. The callback sends "0" on
     * success and "2" when the copy or the gallery insert fails. Without permission, no callback
     * is sent.
     */
    public static void saveToAlbum(final String gameObject, final String callbackFun,String filePath, int type) {
        String model = Build.MODEL;  // 获取设备型号
        // API 29 and above, except Pixel models, registers the file in place; Pixel devices and
        // older versions take the copy branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && !model.contains("Pixel")) {
            if (ToolsUtil.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (type == 0) {//图片保存
                    File file = new File(filePath);
                    boolean saved = Util_File.saveImage(ToolsUtil.getApplication(), file);
                    ToolsUtil.sendUnityMessage(gameObject, callbackFun, saved ? "0" : "2");

                } else if (type == 1) {//视频保存
                    File file = new File(filePath);
                    boolean saved = Util_File.saveVideo(ToolsUtil.getApplication(), file);
                    ToolsUtil.sendUnityMessage(gameObject, callbackFun, saved ? "0" : "2");
                }
            }else {
                // The result is ignored here, so no callback is sent on this path.
                ToolsUtil.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        } else {
            if (ToolsUtil.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {

                if (type == 0) {

                    //文件保存到本地

                    File newFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/" + Uri.parse(filePath).getLastPathSegment());
                    //源文件
                    File oldFile = new File(filePath);
                    List<String> pathList = new ArrayList<>();
                    List<String> mimeTypes = new ArrayList<>();
                    if (copyFile(oldFile, newFile) == 0) {
                        pathList.add(newFile.getAbsolutePath());
                        //照片需要加入 mimeTypes
                        mimeTypes.add(Util_File.getPhotoMimeType(filePath));
                        new SingleMediaScanner(ToolsUtil.getApplication(), pathList, mimeTypes).scanFile();
                        ToolsUtil.sendUnityMessage(gameObject, callbackFun, "0");
                    } else {
                        ToolsUtil.sendUnityMessage(gameObject, callbackFun, "2");
                    }
                } else if (type == 1) {
                    File newFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/" + Uri.parse(filePath).getLastPathSegment());
                    //源文件
                    File oldFile = new File(filePath);

                    List<String> pathList = new ArrayList<>();
                    List<String> mimeTypes = new ArrayList<>();
                    if (copyFile(oldFile, newFile) == 0) {
                        pathList.add(newFile.getAbsolutePath());
                        mimeTypes.add("video/mp4");
                        new SingleMediaScanner(ToolsUtil.getApplication(), pathList, mimeTypes).scanFile();
                        ToolsUtil.sendUnityMessage(gameObject, callbackFun, "0");
                    } else {
                        ToolsUtil.sendUnityMessage(gameObject, callbackFun, "2");
                    }
                }
            }else {
                ToolsUtil.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            }

        }
    }

    public static boolean saveVideo(Context paramContext, File paramFile) {
        ContentResolver localContentResolver = paramContext.getContentResolver();
        ContentValues localContentValues = getVideoContentValues(paramFile, ToolsUtil.getCurrentTimeMillis());
        Uri localUri = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
        // Unlike saveImage, the scan intent carries the content URI from insert, which may be
        // null, rather than a file URI.
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
        paramContext.sendBroadcast(localIntent);
        return localUri != null;
    }

}
