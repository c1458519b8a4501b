package com.gyf.immersionbar;

public final class R {
    public static final class id {
        public static int action_bar_container = 2131296330;
        public static int immersion_dialog_auto_destroy = 2131297066;
        public static int immersion_fits_layout_overlap = 2131297067;
        public static int immersion_navigation_bar_view = 2131297068;
        public static int immersion_status_bar_view = 2131297069;
    }
}
