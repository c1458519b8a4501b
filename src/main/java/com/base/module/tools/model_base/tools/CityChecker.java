package com.base.module.tools.model_base.tools;

import org.jetbrains.annotations.Nullable;

import kotlin.text.Regex;

public final class CityChecker {

    // Checks the city name against the list of supported cities.
    public static final boolean isSupportedCity(@Nullable String city) {
        // Null or empty names return false without building the regex.
        if (city == null || city.length() == 0) {
            return false;
        }
        Regex regex = new Regex("北京市|上海市|南京市|杭州市|福州市|厦门市|龙岩市|武汉市|襄阳市|十堰市|广州市|深圳市|珠海市|东莞市|成都市|石家庄市|香港");
        return regex.containsMatchIn(city);
    }
}
