/*
 * Starts the aggregated ad SDK through an IInitAd implementation loaded by reflection, and sends
 * analytics events when initialization starts and when it ends. On success it also initializes the
 * banner, native, splash, interstitial and reward managers. initAds is the entry point: it stores
 * the listener and the start time, logs "adstart", runs onInitAdsEvent, then registers a
 * process-lifecycle observer. That observer calls onCheckInterAd and onCheckRewardAd on each
 * foreground ("2") and pause ("1") event, so expired cached interstitial and reward ads get
 * reloaded. iInitAd stays null until reflection succeeds, so the install-listener methods do
 * nothing before a successful initAds.
 */
package com.qq.control.adsmanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.qq.control.Interface.IInitAd;
import com.qq.control.Interface.InitAdsResult;
import com.qq.control.Interface.InitResult;
import com.qq.control.Interface.TTAdInstallStatusListener;
import com.qq.control.QQSDKAds;
import com.qq.control.QQSDKAnalytics;
import com.qq.control.banner.SingleBannerManager;
import com.qq.control.config.TTAdInstallBean;
import com.qq.control.interstitial.WaterfallsFlowInterMaxManager;
import com.qq.control.natives.NativeManager;
import com.qq.control.natives.NativeTTManager;
import com.qq.control.reward.SingleRvTTManager;
import com.qq.control.reward.WaterfallsFlowRvMaxManager;
import com.qq.control.splash.SplashManager;
import com.qq.control.worker.WorkManagerUtils;
import com.qq.tools.AdsCallbackCenter;
import com.qq.tools.ToolsUtil;
import com.qq.tools.Util_Loggers;
import com.qq.tools.savedata.Util_CommPrefers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @note 聚合广告初始化管理类
 */
public class InitManager extends AdParams {
    /**
     * Loaded by reflection in initAds. If this class is absent from the build, initialization
     * stops there with a log line and a failed result to the listener.
     */
    private static final String INVOKE_CLASS_NAME = "com.qq.ads.InitAdsImpl";// 反射class name，初始化聚合广告sdk
    /**
     * Set to true only as the last step of initSuccess, after every manager is initialized and the
     * listeners are notified. Nothing here sets it back to false.
     */
    private boolean mIsInitAds;//判断当前，是否初始化成功
    /**
     * Millisecond timestamp taken in initAds right before the SDK starts; logAppLaunch subtracts
     * it from the current time to get the init duration.
     */
    private double starInitAdsTime;//初始化广告开始时间 毫秒
    /**
     * Receives initAdResult(false) on a reflection failure, a missing app key, a thrown exception
     * or initFail, and initAdResult(true) only from initSuccess; every use checks it for null
     * first.
     */
    private InitAdsResult mInitAdsResult;
    /**
     * Holds the reflected class only long enough to build iInitAd.
     */
    private Class classzz = null;
    /**
     * 广告接口，所有方法接口都走这里
     */
    private IInitAd iInitAd;


    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches OmHolder, and JVM class
     * initialization makes that happen exactly once, even across threads.
     */
    public static final class OmHolder {
        private static final InitManager INSTANCE = new InitManager();

        private OmHolder() {
        }
    }

    public static InitManager getInstance() {
        return InitManager.OmHolder.INSTANCE;
    }

    /**
     * Sends one "adresult" event whose payload is an array holding one object: the duration in
     * seconds, plus errorcode and errormsg only when they are non-empty. For example, a start of
     * 1000 and a current time of 3500 give duration 2.5. A JSONException is swallowed, so the
     * event still goes out with whatever fields were already put.
     */
    private void logAppLaunch(boolean success, String errorCode, String errorMsg) {
        double time = ToolsUtil.getCurrentTimeMillis() - starInitAdsTime;
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        double value = time / 1000;
        try {
            object.put("duration", value);
            if (!TextUtils.isEmpty(errorCode)) {
                object.put("errorcode", errorCode);
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                object.put("errormsg", errorMsg);
            }
            jsonArray.put(object);
        } catch (JSONException e) {
        }
        QQSDKAnalytics.instance().logTaskEventWithPage("ad", "content", "adresult", success, jsonArray.toString());
    }

    /**
     * 埋点-插页过期
     *
     * @param flag     检测来源
     * @param type     前台切入后台 1 / 后台到前台 2
     * @param platform 平台
     */
    private void logInterAdExpire(String flag, String type, String platform) {
        // Builds a one-element array with ad_type "inter" and the given expire_type,
        // expire_platform and expire_flag, and logs it as "inter_expire"; any exception drops the
        // event silently.
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ad_type", "inter");
            jsonObject.put("expire_type", type);
            jsonObject.put("expire_platform", platform);
            jsonObject.put("expire_flag", flag);
            jsonArray.put(jsonObject);
            QQSDKAnalytics.instance().logTaskEvent("inter_expire", jsonArray.toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * 埋点-激励过期
     *
     * @param flag     检测来源
     * @param type     前台切入后台 1 / 后台到前台 2
     * @param platform 平台
     */
    private void logRewardAdExpire(String flag, String type, String platform) {
        // Same shape as the interstitial event, but with ad_type "reward" and the event name
        // "reward_expire".
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ad_type", "reward");
            jsonObject.put("expire_type", type);
            jsonObject.put("expire_flag", flag);
            jsonObject.put("expire_platform", platform);
            jsonArray.put(jsonObject);
            QQSDKAnalytics.instance().logTaskEvent("reward_expire", jsonArray.toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * 初始化 gromore广告平台
     */
    private void onInitAdsEvent(final Context context) {
        // The key is read from shared preferences, so it has to be stored before initAds runs.
        String appKey = Util_CommPrefers.getStringByKey("ADS_APP_KEY");
        Util_Loggers.LogE("广告聚合/平台初始化开始");
        // With no stored app key this reports a failed result and INIT_FAIL, then returns.
        if (TextUtils.isEmpty(appKey)) {
            Util_Loggers.LogE("app key 不能为空");
            if (null != mInitAdsResult) {
                mInitAdsResult.initAdResult(false);
            }
            AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "INIT_FAIL");
            return;
        }
        try {
            // The callback is attached before initAds is called on the implementation, so any
            // result reported during or after that call reaches this listener.
            iInitAd.setInitResult(new InitResult() {
                @Override
                public void initFail(int code, String msg) {
                    if (null != mInitAdsResult) {
                        mInitAdsResult.initAdResult(false);
                    }
                    // The int code is prefixed with "" so logAppLaunch's isEmpty check keeps it;
                    // for example, code 3 is logged as "3".
                    logAppLaunch(false, "" + code, msg);
                    AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "INIT_FAIL");
                }

                @Override
                public void initSuccess() {
                    logAppLaunch(true, "", "");

                    // Every ad manager is initialized before QQSDKAds is marked ready, before the
                    // listener fires and before INIT_SUCCEED goes out, so code that reacts to
                    // success finds the managers already set up.
                    SingleBannerManager.getInstance().init();
                    NativeManager.getInstance().init();
                    SplashManager.getInstance().init();
                    AdsManager.instance().LoadInterAdModel().init();
                    AdsManager.instance().LoadRewardAdModel().init();
                    SingleRvTTManager.getInstance().init();
                    NativeTTManager.getInstance().init();
                    QQSDKAds.instance().setInitAds(true);
                    if (null != mInitAdsResult) {
                        mInitAdsResult.initAdResult(true);
                    }
                    AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "INIT_SUCCEED");

                    // Because this is set last, getAdStatus still returns false while the managers
                    // above are being initialized.
                    mIsInitAds = true;
                }

                @Override
                public void onNetworkInitSuccess(int networkType) {
                    // Forwarded once per network the SDK reports; it changes neither mIsInitAds
                    // nor the overall success or failure callbacks.
                    if (null != mInitAdsResult) {
                        mInitAdsResult.onNetworkInitSuccess(networkType);
                    }

                }
            });
            iInitAd.initAds(context, appKey);
        } catch (Exception e) {
            // Catches exceptions thrown by setInitResult or initAds themselves and reports them
            // like initFail, using error code "-99" and the exception message.
            if (null != mInitAdsResult) {
                mInitAdsResult.initAdResult(false);
            }
            logAppLaunch(false, "-99", e.getMessage());
            AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "INIT_FAIL");
        }
    }

    /**
     * 添加页面生命周期监听
     */
    private void registerLifeCycle() {
        // Posted to the main looper because androidx Lifecycle requires addObserver to be called
        // on the main thread. Each call to initAds posts one more observer, so calling it twice
        // doubles the expiry checks.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onStart(@NonNull LifecycleOwner owner) {
                        // ProcessLifecycleOwner sends onStart when the app's first activity
                        // starts, that is, when the app comes back to the foreground; the expiry
                        // type is "2".
                        DefaultLifecycleObserver.super.onStart(owner);// 后台到前台
                        Util_Loggers.LogE("app InitManager onStart...");
                        /** 插屏 检测缓存是否过期*/
                        onCheckInterAd("2");
                        /** 激励 检测缓存是否过期*/
                        onCheckRewardAd("2");
                    }

                    @Override
                    public void onPause(@NonNull LifecycleOwner owner) {
                        // The process-level onPause arrives shortly after the last activity
                        // pauses, because the library adds a delay; the expiry type is "1".
                        DefaultLifecycleObserver.super.onPause(owner);// 前台切入后台
                        Util_Loggers.LogE("app InitManager onPause...");
                        /** 插屏 检测缓存是否过期*/
                        onCheckInterAd("1");
                        /** 激励 检测缓存是否过期*/
                        onCheckRewardAd("1");
                    }
                });
            }
        });
    }

    /**
     * 判断聚合单条广告，是否初始化成功
     *
     * @return true/false
     */
    public boolean getAdStatus() {
        // Returns false before initialization, while it is in progress, and after a failure that
        // had no earlier success.
        return mIsInitAds;
    }

    /**
     * gromore 广告聚合平台初始化
     *
     * @param context:传递上下文
     * @param adsReulst：初始化回调
     */
    public void initAds(Context context, InitAdsResult adsReulst) {
        // Stored before reflection. If reflection fails, this listener gets a failed result.
        mInitAdsResult = adsReulst;
        // If loading or instantiating the class fails, only the listener learns of it. No
        // analytics event or INIT_FAIL callback is sent, and the lifecycle observer is not
        // registered.
        try {
            //反射class
            classzz = Class.forName(INVOKE_CLASS_NAME);
            //类的构造器实例化
            iInitAd = (IInitAd) classzz.newInstance();
        } catch (Exception e) {
            Util_Loggers.LogE(" InitAdsImpl反射异常 Exception = " + e.toString());
            if (null != mInitAdsResult) {
                mInitAdsResult.initAdResult(false);
            }
            return;
        }
        String channel = ToolsUtil.getChannelName();
        // The start time is taken after reflection, so the duration that logAppLaunch reports
        // covers only SDK initialization.
        starInitAdsTime = ToolsUtil.getCurrentTimeMillis();
        Util_Loggers.LogE("当前模式=" + (ToolsUtil.debug ? "测试模式" : "发布模式") + " channel = " + channel);
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            // The exception from put is ignored; the "adstart" event is still logged.
            object.put("channel", channel);
        } catch (Exception e) {
        }
        jsonArray.put(object);
        /*服务态—启动事件*/
        QQSDKAnalytics.instance().logTaskEventWithPage("ad", "content", "adstart", true, jsonArray.toString());
        // onInitAdsEvent can return early when the app key is missing, yet registerLifeCycle still
        // runs, so the expiry checks are registered even after a failed init.
        onInitAdsEvent(context);
        registerLifeCycle();
    }

    /**
     * 插屏 暖启动
     * 检测广告缓存是否过期
     * 缓存过期，重新拉取缓存
     */
    public void onCheckInterAd(String type) {
        // Returns without checking expiry when isAtcAvailable() is false; the reload below passes
        // getLoadAdAct() as its activity.
        if (!WorkManagerUtils.instance().isAtcAvailable()) {
            return;
        }
        boolean status = WaterfallsFlowInterMaxManager.getInstance().interAdIsExpire();
        Util_Loggers.LogE("WaterfallsFlowInterMaxManager 激励缓存检测  status = " + status);
        // On expiry, the expired-ad list is updated and the run position reset before the reload,
        // which uses the source "adExpire" and a null callback; the analytics event is sent last.
        if (status) {/**缓存过期，更新过期广告列表并重新加载*/
            WaterfallsFlowInterMaxManager.getInstance().updateExpiredAdList();
            WaterfallsFlowInterMaxManager.getInstance().resetInterRunInWhere();
            WaterfallsFlowInterMaxManager.getInstance().loadInterstitial(WorkManagerUtils.instance().getLoadAdAct(), false, "adExpire", null);
            logInterAdExpire("WaterfallsFlowInterMaxManager", type, "gromore");
        }
    }

    /**
     * 激励 暖启动
     * 检测广告缓存是否过期
     * 缓存过期，重新拉取缓存
     */
    public void onCheckRewardAd(String type) {
        if (!WorkManagerUtils.instance().isAtcAvailable()) {
            return;
        }
        boolean status = WaterfallsFlowRvMaxManager.getInstance().rewardAdIsExpire();
        Util_Loggers.LogE("WaterfallsFlowRvMaxManager 激励缓存检测  status = " + status);
        // Same sequence as the interstitial check, run against the reward waterfall manager.
        if (status) {/**缓存过期，更新过期广告列表并重新加载*/
            WaterfallsFlowRvMaxManager.getInstance().updateExpiredAdList();
            WaterfallsFlowRvMaxManager.getInstance().resetRewardRunInWhere();
            WaterfallsFlowRvMaxManager.getInstance().loadReward(WorkManagerUtils.instance().getLoadAdAct(), false, "adExpire", null);
            logRewardAdExpire("WaterfallsFlowRvMaxManager", type, "gromore");
        }
    }

    /**
     * 注册TT-SDK AppDownload监听
     */
    public void registerTTAdInstallListener(TTAdInstallStatusListener listener) {
        // iInitAd is set only by a successful initAds; before that, the call is logged and the
        // listener is not kept.
        if (null == iInitAd) {
            Util_Loggers.LogE("registerTTAdInstallListener 请先初始化广告...");
            return;
        }
        iInitAd.registerTTAdInstallListener(listener);
    }

    /**
     * 更新TT-SDK APK下载状态
     */
    public void updateTTAdInstallEvent(TTAdInstallBean installBean) {
        // Without a successful initAds, the install event is logged and dropped.
        if (null == iInitAd) {
            Util_Loggers.LogE("updateTTAdInstallEvent 请先初始化广告...");
            return;
        }
        iInitAd.updateTTAdInstallEvent(installBean);
    }
}
