/*
 * Decides whether this device's user is limited for ad serving, based on the app channel and a
 * remote switch, and notifies a listener on the main thread once the decision is made. init must
 * run first: it sets isCompliantAd from the channel name and, for other channels, sets oaidSwitch
 * from a remote config value. upLoadUserOaid then takes one of three paths: it notifies at once
 * for a compliant channel; or, when the switch is on, it marks the user limited and uploads the
 * OAID; or it queries a server list and marks the user limited if the local OAID appears there. A
 * failed query still notifies the listener, so the caller's flow goes on.
 */
package com.qq.control.adsmanager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.control.QQSDKInit;
import com.qq.control.QQSDKOaid;
import com.qq.control.http.HttpOaidUpload;
import com.qq.control.http.HttpQueryOaid;
import com.qq.tools.ToolsUtil;
import com.qq.tools.Util_Loggers;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 1、合规渠道（toutiao/kuaishou）不走远程配置开关
 * 2、其他渠道按远程配置：开关开启时上报 oaid，关闭时查询 oaid 是否被限制
 * 3、oaid 查询失败不阻塞流程
 */

public class OaidUserManager {

    /**
     * Invoked only through onUserOaidUiThread; while it is null, notifications are dropped.
     */
    InitUserOiadResult mInitUserOiadResult;
    /**
     * Remote config key; only the value "1" turns oaidSwitch on.
     */
    public static final String SDK_CFG_AUDIT_MODE = "sdk_cfg_audit_mode";
    /**
     * oaid远程配置开关，开启时上报 oaid
     */
    private boolean oaidSwitch = false;
    /**
     * 设备 oaid 是否被限制用户投放广告
     */
    private boolean isLimitUser = false;
    /**
     * Created on the first instance() call.
     */
    private static OaidUserManager instance;
    /**
     * Set only by init; until init runs it is false, and upLoadUserOaid goes on to the switch
     * check.
     */
    private boolean isCompliantAd = false;

    public static OaidUserManager instance() {
        if (null == instance) {
            instance = new OaidUserManager();
        }
        return instance;
    }

    private void onUserOaidUiThread() {
        // Posts to the main looper so the listener always runs on the main thread, whether this is
        // called from the caller's thread or from an OkHttp callback thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != mInitUserOiadResult) {
                    mInitUserOiadResult.onOaidSuccess();
                }
            }
        });
    }

    public void init() {
        /**
         * 合规广告渠道不走OAID远程配置
         */
        if ("toutiao,kuaishou".contains(ToolsUtil.getChannelName())) {
            isCompliantAd = true;
            Util_Loggers.LogE("oaid状态 toutiao/kuaishou渠道不走远程配置开关");
        } else {
            isCompliantAd = false;
            String oaidValue = QQSDKInit.instance().getRemoteValue(SDK_CFG_AUDIT_MODE);
            // oaidSwitch changes only when checkReady accepts the value; otherwise it keeps its
            // earlier value, which starts as false.
            if (QQSDKInit.instance().checkReady(oaidValue)) {
                oaidSwitch = TextUtils.equals(oaidValue, "1");
            }
            Util_Loggers.LogE("oaid状态 合规广告走远程配置 oaidValue = " + oaidValue);
        }
    }

    public boolean isCompliantAd() {
        return isCompliantAd;
    }

    /**
     * 用户是否限制创建广告
     *
     * @return true 限制 /false 不限制
     */
    public boolean isLimitUser() {
        return isLimitUser;
    }

    /**
     * 返回oaid状态
     */
    public void setInitUserOiadResultListener(InitUserOiadResult listener) {
        mInitUserOiadResult = listener;
    }

    /**
     * 上报用户设备标识；远程配置开关关闭时，查询设备是否被限制
     */
    public void upLoadUserOaid() {
        if (isCompliantAd) {
            /**合规渠道*/
            Util_Loggers.LogE("oaid状态  upLoadUserOaid toutiao/kuaishou 走正常瀑布流广告...");
            onUserOaidUiThread();
            return;
        }
        if (oaidSwitch) {
            // When the switch is on, the user is marked limited and the listener is notified
            // before the upload, so the upload's result changes nothing; both callbacks only log.
            // Nothing here sets isLimitUser back to false.
            isLimitUser = true;
            onUserOaidUiThread();
            /**
             * 服务器下发-开启oaid上传
             */
            AbstractMap<String, String> maps = new LinkedHashMap<>();
            maps.put("package_name", ToolsUtil.getPackageName());
            maps.put("oaid", QQSDKOaid.instance().getOaId());
            maps.put("ad_channel", ToolsUtil.getChannelName());
            maps.put("app_version", ToolsUtil.getVersionName());
            HttpOaidUpload.getSingleInstance().getApi(maps).enqueue(new Callback() {
                /**
                 * 上报失败
                 */
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    Util_Loggers.LogE("oaid状态  oaid上报失败 msg = " + e.getMessage());
                }

                /**
                 * 上报成功
                 */
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    Util_Loggers.LogE("oaid状态  oaid上报成功...");
                }
            });
        } else {
            // Read before the asynchronous query so the response handler can compare the server
            // records against it.
            String localOaid = QQSDKOaid.instance().getOaId();
            /**
             * 远程配置开关关闭-查询oaid是否被限制
             */
            AbstractMap<String, String> maps = new LinkedHashMap<>();
            maps.put("package_name", ToolsUtil.getPackageName());
            HttpQueryOaid.getSingleInstance().getApi(maps).enqueue(new Callback() {
                /**
                 * 查询失败
                 */
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    Util_Loggers.LogE("oaid状态  oaid查询失败 msg = " + e.getMessage());
                    onUserOaidUiThread();
                }

                /**
                 * 查询成功
                 */
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    Util_Loggers.LogE("oaid状态  oaid查询成功 localOaid = " + localOaid);
                    try {
                        ResponseBody body = response.body();
                        // A non-success status, a null body or empty text leaves isLimitUser
                        // unchanged.
                        if (response.isSuccessful() && null != body) {
                            String json = body.string();
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject = new JSONObject(json);
                                // "records" is read as one string and checked with contains, so
                                // any occurrence of the local OAID in that text counts. For
                                // example, records ["abc","def"] with a local value of abc marks
                                // the user limited.
                                String data = jsonObject.getString("records");
                                if (data.contains(localOaid)) {
                                    isLimitUser = true;
                                }
                                Util_Loggers.LogE("oaid状态 oaid查询结果 records = " + data);
                            }
                        }
                    } catch (Exception e) {
                        Util_Loggers.LogE("oaid状态  oaid查询异常 msg = " + e.getMessage());
                    }
                    // Runs after the try/catch, so the listener is notified exactly once, whether
                    // parsing succeeded or threw.
                    onUserOaidUiThread();
                }
            });
        }
    }

    /**
     * oaid状态回调
     */
    public interface InitUserOiadResult {
        /**
         * 返回oaid状态
         */
        void onOaidSuccess();
    }


}
