/*
 * Loads a banner ad through an IBannerAd implementation that init creates by reflection from a
 * class name, and forwards that implementation's callbacks to an optional state listener, to
 * AdsCallbackCenter messages and to analytics reports. showBanner(Activity, boolean) builds a
 * full-width frame of height dip2px(50) if none exists, attaches it to the activity's content in
 * game mode, then passes it to showBanner(Activity, ViewGroup). That method keeps a weak reference
 * to the activity and asks the implementation to load into the container. mIsLoadAd gates repeated
 * shows: a show clears it, and close, failure or hide sets it again. When retry is enabled, a
 * failure makes onTimeLoadBanner schedule delayed hide-and-show cycles until mCurrentRequestCount
 * reaches 10, and a successful load resets that counter.
 */
package com.qq.control.banner;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.qq.control.Interface.BannerAdListener;
import com.qq.control.Interface.BannerAdStateListener;
import com.qq.control.Interface.IBannerAd;
import com.qq.control.Interface.INativeBanner;
import com.qq.control.adsmanager.AdParams;
import com.qq.control.adsmanager.AdsManager;
import com.qq.tools.AdsCallbackCenter;
import com.qq.tools.Util_WorkExecutor;
import com.qq.tools.internal.Util_Density;
import com.qq.tools.obtainconfig.configBean.ConfigurationList;
import com.qq.tools.obtainconfig.configBean.LtvBean;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerWrapper extends AdParams implements INativeBanner {
    /**
     * Loaded by init with Class.forName; if loading or instantiation fails, iBannerAd stays null
     * and mBannerId is never set.
     */
    private final static String INVOKE_CLASS_NAME = "com.qq.ads.bannerad.BannerImpl";

    private IBannerAd iBannerAd;
    private Class bannerClass = null;

    private String mBannerId;
    /**
     * True means a new show may start; it starts true so the first showBanner(Activity, boolean)
     * call goes through.
     */
    private AtomicBoolean mIsLoadAd = new AtomicBoolean(true);

    private BannerAdStateListener mBannerAdStateListener;

    /**
     * Weak so this wrapper, kept by a process-wide singleton, does not keep a finished activity
     * reachable; hideBanner uses it to reach the UI thread and retries use it to show again.
     */
    private WeakReference<Activity> mLoadRefAct;
    /**
     * Holds either the frame built here or whatever container a caller passes, since the
     * two-argument showBanner overwrites it.
     */
    private ViewGroup bannerContainer;

    /**
     * Kept so that a retry shows the banner again at the same edge.
     */
    private boolean mIsTop;
    private int mCurrentRequestCount;

    public void showBanner(Activity activity, boolean isTop) {
        mIsTop = isTop;
        // While a show is pending or displayed the gate is false, so further calls do nothing
        // until close, failure or hide reopens it.
        if (mIsLoadAd.get()) {
            mIsLoadAd.set(false);
            if (bannerContainer == null) {
                int height = Util_Density.dip2px(activity, 50);
                FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                bannerContainer = new FrameLayout(activity);
                bannerContainer.setLayoutParams(mLayoutParams);
                log("unity banner 容器大小 width = " + bannerContainer.getWidth() + " height = " + bannerContainer.getHeight());
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (mIsTop) {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            } else {
                params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            }
            activity.runOnUiThread(() -> {
                if (AdsCallbackCenter.isGame()) {
                    // Detach first, because adding a view that already has a parent throws
                    // IllegalStateException on Android.
                    if (bannerContainer.getParent() != null) {
                        ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
                    }
                    activity.addContentView(bannerContainer, params);
                }
                showBanner(activity, bannerContainer);
            });
        }
    }

    @Override
    public void showBanner(Activity activity, @NonNull ViewGroup container) {
        if (TextUtils.isEmpty(mBannerId)) {
            log("banner id 不能为空");
            return;
        }
        // Refreshed on every load so that hideBanner and retries use the most recent activity.
        mLoadRefAct = new WeakReference<>(activity);
        bannerContainer = container;

        log("banner  加载中...");
        iBannerAd.loadBanner(activity, mBannerId, bannerContainer);
    }

    @Override
    public void showBanner(Activity activity, ViewGroup container, BannerAdStateListener bannerAdStateListener) {
        // Stored before delegating so the load callbacks reach it; it stays in place for later
        // shows that don't pass a listener.
        mBannerAdStateListener = bannerAdStateListener;
        showBanner(activity, container);
    }

    public BannerWrapper(String bannerId) {
        init(bannerId);
    }

    private final BannerAdListener listener = new BannerAdListener() {
        @Override
        public void onClick() {
            if (mBannerAdStateListener != null) mBannerAdStateListener.onClick();

            AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "BANNER_CLICK");

            AdsManager.instance().baseReport("click", "adclick", true, thinkingTaskParams(""));
        }

        @Override
        public void onClose() {
            // Reopens the gate so the next showBanner(Activity, boolean) starts a new load.
            mIsLoadAd.set(true);
        }

        @Override
        public void onError(@NonNull String adID, @NonNull String errorMessage) {
        }

        @Override
        public void onImpression(LtvBean adInfo) {
            if (mBannerAdStateListener != null) mBannerAdStateListener.onImpression();
            AdsCallbackCenter.sendMessageComm(AdsCallbackCenter.MethodName.Callback.toString(), "BANNER_IMPRESSION");

            AdsManager.instance().baseReport("show", "impression", true, thinkingTaskParams(""));
        }

        @Override
        public void onLoaded() {
            if (mBannerAdStateListener != null) mBannerAdStateListener.onLoaded();
            // A success resets the retry counter, so a later failure gets a fresh set of retries.
            mCurrentRequestCount = 0;
        }

        @Override
        public void onAdUserLtv(@NonNull LtvBean ltvBean) {
            AdsManager.instance().onUserLtvEvent(ltvBean);
        }

        @Override
        public void onFailed(String msg) {
            if (mBannerAdStateListener != null) mBannerAdStateListener.onFailed(msg);
            // The gate has to be open before retrying, because the retry calls
            // showBanner(activity, mIsTop), which returns at once while the gate is false.
            mIsLoadAd.set(true);

            if (ConfigurationList.getJsonRootBean().isBannerRetry()) {
                onTimeLoadBanner();
                log("banner 广告加载失败, 重试开关开启状态");
            } else {
                log("banner 广告加载失败, 重试开关是关闭状态");
            }

        }
    };

    /**
     * Builds a one-element JSON array: thinkingTaskParams("") gives [{"ad_type":"banner"}], and a
     * non-empty code adds an "errorcode" entry first.
     */
    private String thinkingTaskParams(String errorCode) {
        JSONArray jsonArray = new JSONArray();
        JSONObject value = new JSONObject();

        try {
            if (!TextUtils.isEmpty(errorCode)) value.put("errorcode", errorCode);
            value.put("ad_type", "banner");
        } catch (Exception e) {
            log("ThinkingTaskArgs == 扩展参数异常");
        }
        jsonArray.put(value);

        return jsonArray.toString();
    }

    @Override
    public void hideBanner() {
        // Off the main thread, hand the work to the UI thread of the last loading activity
        if (Thread.currentThread() != Looper.getMainLooper().getThread() && mLoadRefAct != null && mLoadRefAct.get() != null)
            mLoadRefAct.get().runOnUiThread(this::hideBanner);
        else {
            // Hiding also reopens the gate, then empties the container before the implementation
            // hides its own view.
            mIsLoadAd.set(true);
            if (bannerContainer != null) bannerContainer.removeAllViews();
            if (iBannerAd != null) iBannerAd.hideBanner();
        }
    }

    public void init(String bannerId) {
        try {
            // newInstance needs an accessible no-argument constructor; on any failure this returns
            // before the listener and id are set, so showBanner later stops at its empty-id check.
            bannerClass = Class.forName(INVOKE_CLASS_NAME);
            iBannerAd = (IBannerAd) bannerClass.newInstance();
        } catch (Exception e) {
            log(" BannerInstance反射异常 Exception = " + e.toString());
            return;
        }

        // The listener is attached before the id check, so callbacks are wired even when the id is
        // empty.
        iBannerAd.setBannerListener(listener);
        mBannerId = bannerId;

        if (TextUtils.isEmpty(mBannerId)) {
            log("banner id 不能为空");
            return;
        }
        log("bannerid=====" + mBannerId);
    }

    public void onTimeLoadBanner() {
        log("延迟5秒加载banner广告中..." + mCurrentRequestCount);
        // The counter is checked when scheduling but increased only when the task runs: at count 9
        // one more task is scheduled, it raises the count to 10, and the next failure stops here.
        if (mCurrentRequestCount >= 10) {
            log("延迟5秒加载banner广告达到十次，不再加载..." + mCurrentRequestCount);
            return;
        }
        Util_WorkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mCurrentRequestCount++;
                Activity activity = mLoadRefAct.get();
                if (activity == null) return;
                // Hiding first resets the gate and clears the container, so the following
                // showBanner starts a fresh load; off the main thread, hideBanner posts itself to
                // the activity's UI thread.
                hideBanner();
                showBanner(activity, mIsTop);
            }
        }, 5, TimeUnit.SECONDS);
    }

    /**
     * Setting 10 or more stops further retries until a successful load resets the counter.
     */
    public void setmCurrentRequestCount(int mCurrentRequestCount) {
        this.mCurrentRequestCount = mCurrentRequestCount;
    }
}
