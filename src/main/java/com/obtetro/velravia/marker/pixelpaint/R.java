package com.obtetro.velravia.marker.pixelpaint;

public final class R {

    public static final class color {
        public static int blue = 2131099714;
        public static int green = 2131099798;
        public static int test = 2131100681;
    }

    public static final class id {
        public static int layerHighlightPaint = 2131297241;
        public static int layerPreviewLine = 2131297242;
        public static int layerPreviewPaint = 2131297243;
        public static int layerRootLayout = 2131297244;
        public static int layerViewAnimator = 2131297245;
        public static int layerViewGraduate = 2131297246;
        public static int layerViewGuide = 2131297247;
        public static int layerViewNum = 2131297248;
        public static int layerViewOriginal = 2131297249;
        public static int layerViewPaintNum = 2131297250;
        public static int layerViewPaintSelect = 2131297251;
        public static int layerViewPainted = 2131297252;
        public static int pixelPaintLayout = 2131297521;
        public static int pixelRootLayout = 2131297524;
    }

    public static final class layout {
        public static int layout_draw_preview = 2131493073;
        public static int layout_manager_pixel = 2131493078;
        public static int layout_manager_pixel_finish = 2131493079;
    }

    public static final class mipmap {
        public static int paint_center_move_icon = 2131689628;
        public static int paint_horizontal_move_icon = 2131689630;
        public static int paint_vertical_move_icon = 2131689644;
        public static int selected_icon_close = 2131689716;
        public static int selected_icon_copy = 2131689719;
        public static int selected_icon_move = 2131689720;
    }
}
