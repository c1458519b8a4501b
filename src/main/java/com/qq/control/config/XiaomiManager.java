/*
 * Keeps the isLimitXiaomi flag and the latest bid prices, and sends related analytics events.
 * initConfig replaces the default '#'-separated error-code list with the remote value when
 * checkReady accepts it, then sets the flag either directly from that value or from the persisted
 * preference. setLimitStatus turns the flag on and persists it when a reported code matches one
 * entry of the list. The price setters parse strings into doubles. Each logging method sends one
 * JSON array holding a single object through QQSDKAnalytics.logTaskEvent and ignores any
 * exception.
 */
package com.qq.control.config;

import android.text.TextUtils;

import com.qq.control.QQSDKAnalytics;
import com.qq.control.QQSDKInit;
import com.qq.tools.Util_Loggers;
import com.qq.tools.savedata.Util_CommPrefers;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiaomiManager {
    private static XiaomiManager instance;
    /**
     * Remote-config key whose value replaces xiaomiErrorCode.
     */
    public static final String SDK_CFG_XIAOMI_FILTER = "sdk_cfg_xiaomi_error_code";
    /**
     * Preferences key where "1" keeps the limit across launches; initConfig reads it and
     * setLimitStatus writes it.
     */
    public static final String XIAOMI_FILTER = "sdk_xiaomi_flag";

    private boolean isLimitXiaomi = false;

    /**
     * Default code list, kept when the remote value isn't ready.
     */
    private String xiaomiErrorCode = "300411#300701#300702#300254";

    /**
     * Latest prices from the setters; 0 until set or when the string can't be parsed.
     */
    private double interPrice;
    private double bannerPrice;
    private double rewardPrice;

    public static XiaomiManager instance() {
        if (instance == null) {
            instance = new XiaomiManager();
        }
        return instance;
    }

    private void onPlatformCodeTask(String errorCode, String adType) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("ad_type", adType);
            object.put("test_code", errorCode);
            jsonArray.put(object);
            QQSDKAnalytics.instance().logTaskEvent("xiaomi_error_code", jsonArray.toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * Null, empty or unparsable input gives 0, e.g. "1.25" gives 1.25 and "abc" gives 0.0.
     */
    private double toConversion(String mConversion) {
        double mConversionResult = 0;
        try {
            if (!TextUtils.isEmpty(mConversion)) mConversionResult = Double.parseDouble(mConversion);
        } catch (Exception ignored) {
        }
        return mConversionResult;
    }

    public double getBannerPrice() {
        return bannerPrice;
    }

    public double getInterPrice() {
        return interPrice;
    }

    public double getRewardPrice() {
        return rewardPrice;
    }

    public void initConfig() {
        try {
            String mRemoteValue = QQSDKInit.instance().getRemoteValue(XiaomiManager.SDK_CFG_XIAOMI_FILTER);
            if (QQSDKInit.instance().checkReady(mRemoteValue)) {
                xiaomiErrorCode = mRemoteValue;
            }
            // A remote value of "1" means test mode: always limit
            if (TextUtils.equals("1", xiaomiErrorCode)) {
                isLimitXiaomi = true;
                Util_Loggers.LogE("XiaomiManager 测试模式->直接限制限制小米广告展示...");
            } else {
                // Otherwise the flag comes from the persisted preference, with "0" as default, so
                // a limit set in an earlier session still applies.
                isLimitXiaomi = TextUtils.equals("1", Util_CommPrefers.getString(XiaomiManager.XIAOMI_FILTER, "0"));
                Util_Loggers.LogE("XiaomiManager 初始化远程配置  xiaomiErrorCode = " + xiaomiErrorCode + "\n 是否限制小米广告 = " + isLimitXiaomi);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * False until initConfig or setLimitStatus turns it on.
     */
    public boolean isLimitXiaomi() {
        return isLimitXiaomi;
    }

    /**
     * The price and lossPrice objects are stored as given, and isWin is stored as "1" or "0".
     */
    public void logBidAdInfo(String adType, boolean isWin, Object price, Object lossPrice) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("ad_type", adType);
            object.put("sdk_win_price", price);
            object.put("sdk_loss_price", lossPrice);
            object.put("sdk_is_win", isWin ? "1" : "0");

            jsonArray.put(object);
            QQSDKAnalytics.instance().logTaskEvent("sdk_xiaomi_bid", jsonArray.toString());
        } catch (Exception ignored) {
        }
    }

    public void setBannerPrice(String bannerPrice) {
        this.bannerPrice = toConversion(bannerPrice);
    }

    public void setInterPrice(String interPrice) {
        this.interPrice = toConversion(interPrice);
    }

    public void setLimitStatus(String reason, String adType) {
        try {
            // reason must equal one whole '#'-separated code, so "300701" matches the default
            // list. Nothing here clears the saved flag once it is set.
            if (("#" + xiaomiErrorCode + "#").contains("#" + reason + "#")) {
                // The flag is set in memory and persisted before the matching code is reported.
                isLimitXiaomi = true;
                Util_CommPrefers.putString(XiaomiManager.XIAOMI_FILTER, "1");
                onPlatformCodeTask(reason, adType);
                Util_Loggers.LogE("XiaomiManager  限制广告展示...errorCode = " + reason);
            }
        } catch (Exception ignored) {
        }
    }

    public void setRewardPrice(String rewardPrice) {
        this.rewardPrice = toConversion(rewardPrice);
    }

    /**
     * Only reports the event for the ad type; it does not read or change the limit flag.
     */
    public void showXiaomiMsgTask(String adType) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("ad_type", adType);
            jsonArray.put(object);
            QQSDKAnalytics.instance().logTaskEvent("xiaomi_show_limit", jsonArray.toString());
        } catch (Exception ignored) {
        }
    }
}
