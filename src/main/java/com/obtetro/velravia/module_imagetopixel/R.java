package com.obtetro.velravia.module_imagetopixel;

public final class R {
    public static final class id {
        public static int image_to_pixel_original = 2131297052;
        public static int image_to_pixel_result = 2131297053;
        public static int pixel_web_view = 2131297544;
    }

    public static final class layout {
        public static int activity_image_to_pixel = 2131492904;
    }
}
