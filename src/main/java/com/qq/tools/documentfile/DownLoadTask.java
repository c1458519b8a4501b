/*
 * Listens on the local broadcast bus for "DOWNLOAD_BROADCAST" intents that report a download's
 * progress and keeps a flag telling whether one is running. When a download succeeds, it tells
 * Unity through reflection and opens the package installer on the downloaded APK. One shared
 * instance holds the activity reference, the application context and the receiver.
 * registerDownloadApk must run before broadcasts arrive and before unregisterDownloadApkTask,
 * which the install step calls itself, so each registration handles at most one successful
 * download.
 */
package com.qq.tools.documentfile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class DownLoadTask {
    /**
     * The shared instance keeps the application context and the receiver; the activity is held
     * only through a weak reference.
     */
    @SuppressLint("StaticFieldLeak")
    protected static DownLoadTask mDownLoadTask;
    private WeakReference<Activity> mRefAct;
    private Context mAppContext;
    private boolean isDownloading = false;
    /**
     * Created on the first call; later calls return that same object.
     */
    public static DownLoadTask instance() {
        if (mDownLoadTask == null){
            mDownLoadTask = new DownLoadTask();
        }
        return mDownLoadTask;
    }
    private DownLoadApkReceiver mReceiver;
    /**
     * Reflection lets this run without Unity on the classpath; a missing class or method, or any
     * failing call, is silently ignored.
     */
    private void sendUnityMessage() {
        try {
            Class<?> aClass = Class.forName("com.unity3d.player.UnityPlayer");
            Method unitySendMessage = aClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
            unitySendMessage.invoke(null, "CommonUtilsSample", "Callback", "download succeed");
        } catch (Exception e) {
            // Unity 不可用时忽略
        }
    }

    public boolean downLoadState(){
        return isDownloading;
    }
    /**
     * Returns null once the activity is collected or after unregistering; throws
     * NullPointerException if registerDownloadApk was never called.
     */
    public Context getActivity(){
        return mRefAct.get();
    }
    public void registerDownloadApk(Activity mContext) {
        mRefAct = new WeakReference<>(mContext);
        mAppContext = mContext.getApplicationContext();
        mReceiver = new DownLoadApkReceiver();
        //监听广播
        IntentFilter intentFilter = new IntentFilter("DOWNLOAD_BROADCAST");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(mRefAct.get()).registerReceiver(mReceiver, intentFilter);
    }
    public void unregisterDownloadApkTask() {
        // Uses the application context, which stays valid after the activity is gone.
        LocalBroadcastManager.getInstance(mAppContext).unregisterReceiver(mReceiver);
        // Clearing the reference makes getActivity return null from here on.
        mRefAct.clear();
    }
    public class DownLoadApkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("DOWNLOAD_BROADCAST")) {
                // "running" sets the flag, "success" and "fail" clear it, and any other value
                // changes nothing.
                String action = intent.getStringExtra("action");
                if ("success".equals(action)) {
                    isDownloading = false;
                    sendUnityMessage();
                    String fileName = intent.getStringExtra("fileName");
                    // fileName must name a file in the app's external Downloads directory, e.g.
                    // "game.apk" resolves to "<external files dir>/Download/game.apk".
                    String apkPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + fileName;
                    installApkO(context, apkPath);
                }else if ("running".equals(action)){
                    isDownloading = true;
                }else if ("fail".equals(action)){
                    isDownloading = false;
                }
            }
        }
        private void installApkO(Context context, String file) {
            File fileApk = new File(file);
            Intent intent = new Intent();
            // A receiver's context is not always an activity, so starting an activity from it
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared as "<package>.fileprovider" whose
            // paths cover this file; otherwise getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", fileApk);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

            context.startActivity(intent);
            unregisterDownloadApkTask();
        }
    }

}
