/*
 * Holds one process-wide BannerWrapper built by init from the saved banner id; getBannerWrapper
 * returns null until init runs, and each init call replaces it.
 */
package com.qq.control.banner;

import com.qq.tools.savedata.Util_CommPrefers;

public class SingleBannerManager {
    private BannerWrapper bannerWrapper;

    /**
     * The JVM's class initialization rules create INSTANCE lazily and only once.
     */
    public static final class OmHolder {
        private static final SingleBannerManager INSTANCE = new SingleBannerManager();

        private OmHolder() {
        }
    }

    public static SingleBannerManager getInstance() {
        return OmHolder.INSTANCE;
    }

    public BannerWrapper getBannerWrapper() {
        return bannerWrapper;
    }

    public void init() {
        String bannerId = Util_CommPrefers.getAdBannerId();
        bannerWrapper = new BannerWrapper(bannerId);
    }
}
