package com.base.module.tools.model_base;

public final class R {
    public R() {
    }

    public static final class anim {
        public static int alpha_and_scale_in = 2130771980;
        public static int scale_in = 2130772019;
    }

    public static final class attr {
        public static int c_cornerRadius = 2130968761;
        public static int dashGap = 2130969047;
        public static int dashLength = 2130969048;
        public static int disabledBackgroundColor = 2130969064;
        public static int disabledStrokeColor = 2130969065;
        public static int disabledStrokeWidth = 2130969066;
        public static int disabledTextColor = 2130969067;
        public static int disabledTextSize = 2130969068;
        public static int enableBackgroundColor = 2130969113;
        public static int enableImageBackground = 2130969115;
        public static int enableImageSrc = 2130969116;
        public static int enableStrokeColor = 2130969117;
        public static int enableStrokeWidth = 2130969118;
        public static int enableTextColor = 2130969119;
        public static int enableTextSize = 2130969120;
        public static int isDashed = 2130969334;
        public static int left_bar_icon = 2130969473;
        public static int normalBackgroundColor = 2130969710;
        public static int normalImageBackground = 2130969711;
        public static int normalImageSrc = 2130969712;
        public static int normalStrokeColor = 2130969713;
        public static int normalStrokeWidth = 2130969714;
        public static int normalTextColor = 2130969715;
        public static int normalTextSize = 2130969716;
        public static int retry_content = 2130969804;
        public static int right_bar_icon = 2130969806;
        public static int right_bar_visible = 2130969807;
        public static int rv_backgroundColor = 2130969814;
        public static int rv_backgroundColor_array = 2130969815;
        public static int rv_backgroundPressColor = 2130969816;
        public static int rv_backgroundPressColor_array = 2130969817;
        public static int rv_cornerRadius = 2130969818;
        public static int rv_cornerRadius_BL = 2130969819;
        public static int rv_cornerRadius_BR = 2130969820;
        public static int rv_cornerRadius_TL = 2130969821;
        public static int rv_cornerRadius_TR = 2130969822;
        public static int rv_isRadiusHalfHeight = 2130969823;
        public static int rv_isRippleEnable = 2130969824;
        public static int rv_isWidthHeightEqual = 2130969825;
        public static int rv_strokeColor = 2130969826;
        public static int rv_strokePressColor = 2130969827;
        public static int rv_strokeWidth = 2130969828;
        public static int rv_textPressColor = 2130969829;
        public static int s_cornerRadius = 2130969830;
        public static int scroll_first_delay = 2130969836;
        public static int scroll_interval = 2130969837;
        public static int scroll_mode = 2130969838;
        public static int selectBackgroundColor = 2130969854;
        public static int selectImageBackground = 2130969855;
        public static int selectImageSrc = 2130969856;
        public static int selectStrokeColor = 2130969857;
        public static int selectStrokeWidth = 2130969858;
        public static int selectTextColor = 2130969859;
        public static int selectTextSize = 2130969860;
        public static int strokeColor = 2130970020;
        public static int strokeWidth = 2130970021;
        public static int title = 2130970190;
        public static int title_text_color = 2130970206;
        public static int title_text_size = 2130970207;
    }

    public static final class drawable {
        public static int mc_bg_edit_button = 2131231213;
    }

    public static final class id {
        public static int gone = 2131296984;
        public static int invisible = 2131297078;
        public static int mc_toast_tips = 2131297365;
        public static int mode_forever = 2131297380;
        public static int mode_once = 2131297381;
        public static int visible = 2131298291;
    }

    public static final class layout {
        public static int mc_toast_tips_view = 2131493124;
    }

    public static final class style {
        public static int BottomSheetStyle = 2131951917;
        public static int DefaultBottomSheetDialogStyle = 2131951924;
        public static int DefaultDialogDimDarkStyle = 2131951925;
        public static int DefaultDialogStyle = 2131951926;
    }

    public static final class xml {
        public static int file_paths = 2132082692;
    }

    public static final class styleable {
        public static int[] CommonActionBar = {2130969473, 2130969806, 2130969807, 2130970190, 2130970206, 2130970207};
        public static int CommonActionBar_left_bar_icon = 0;
        public static int CommonActionBar_right_bar_icon = 1;
        public static int CommonActionBar_right_bar_visible = 2;
        public static int CommonActionBar_title = 3;
        public static int CommonActionBar_title_text_color = 4;
        public static int CommonActionBar_title_text_size = 5;
        public static int[] CustomStrokeView = {2130968761, 2130969047, 2130969048, 2130969334, 2130970020, 2130970021};
        public static int CustomStrokeView_c_cornerRadius = 0;
        public static int CustomStrokeView_dashGap = 1;
        public static int CustomStrokeView_dashLength = 2;
        public static int CustomStrokeView_isDashed = 3;
        public static int CustomStrokeView_strokeColor = 4;
        public static int CustomStrokeView_strokeWidth = 5;
        public static int[] MarqueeTextView = {2130969836, 2130969837, 2130969838};
        public static int MarqueeTextView_scroll_first_delay = 0;
        public static int MarqueeTextView_scroll_interval = 1;
        public static int MarqueeTextView_scroll_mode = 2;
        public static int[] RetryView = {2130969804};
        public static int RetryView_retry_content = 0;
        public static int[] RoundAppImageView = {2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829};
        public static int RoundAppImageView_rv_backgroundColor = 0;
        public static int RoundAppImageView_rv_backgroundColor_array = 1;
        public static int RoundAppImageView_rv_backgroundPressColor = 2;
        public static int RoundAppImageView_rv_backgroundPressColor_array = 3;
        public static int RoundAppImageView_rv_cornerRadius = 4;
        public static int RoundAppImageView_rv_cornerRadius_BL = 5;
        public static int RoundAppImageView_rv_cornerRadius_BR = 6;
        public static int RoundAppImageView_rv_cornerRadius_TL = 7;
        public static int RoundAppImageView_rv_cornerRadius_TR = 8;
        public static int RoundAppImageView_rv_isRadiusHalfHeight = 9;
        public static int RoundAppImageView_rv_isRippleEnable = 10;
        public static int RoundAppImageView_rv_isWidthHeightEqual = 11;
        public static int RoundAppImageView_rv_strokeColor = 12;
        public static int RoundAppImageView_rv_strokePressColor = 13;
        public static int RoundAppImageView_rv_strokeWidth = 14;
        public static int RoundAppImageView_rv_textPressColor = 15;
        public static int[] RoundConstraintLayout = {2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828};
        public static int RoundConstraintLayout_rv_backgroundColor = 0;
        public static int RoundConstraintLayout_rv_backgroundColor_array = 1;
        public static int RoundConstraintLayout_rv_backgroundPressColor = 2;
        public static int RoundConstraintLayout_rv_backgroundPressColor_array = 3;
        public static int RoundConstraintLayout_rv_cornerRadius = 4;
        public static int RoundConstraintLayout_rv_cornerRadius_BL = 5;
        public static int RoundConstraintLayout_rv_cornerRadius_BR = 6;
        public static int RoundConstraintLayout_rv_cornerRadius_TL = 7;
        public static int RoundConstraintLayout_rv_cornerRadius_TR = 8;
        public static int RoundConstraintLayout_rv_isRadiusHalfHeight = 9;
        public static int RoundConstraintLayout_rv_isRippleEnable = 10;
        public static int RoundConstraintLayout_rv_isWidthHeightEqual = 11;
        public static int RoundConstraintLayout_rv_strokeColor = 12;
        public static int RoundConstraintLayout_rv_strokePressColor = 13;
        public static int RoundConstraintLayout_rv_strokeWidth = 14;
        public static int[] RoundEditText = {2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829};
        public static int RoundEditText_rv_backgroundColor = 0;
        public static int RoundEditText_rv_backgroundColor_array = 1;
        public static int RoundEditText_rv_backgroundPressColor = 2;
        public static int RoundEditText_rv_backgroundPressColor_array = 3;
        public static int RoundEditText_rv_cornerRadius = 4;
        public static int RoundEditText_rv_cornerRadius_BL = 5;
        public static int RoundEditText_rv_cornerRadius_BR = 6;
        public static int RoundEditText_rv_cornerRadius_TL = 7;
        public static int RoundEditText_rv_cornerRadius_TR = 8;
        public static int RoundEditText_rv_isRadiusHalfHeight = 9;
        public static int RoundEditText_rv_isRippleEnable = 10;
        public static int RoundEditText_rv_isWidthHeightEqual = 11;
        public static int RoundEditText_rv_strokeColor = 12;
        public static int RoundEditText_rv_strokePressColor = 13;
        public static int RoundEditText_rv_strokeWidth = 14;
        public static int RoundEditText_rv_textPressColor = 15;
        public static int[] RoundLinearLayout = {2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828};
        public static int RoundLinearLayout_rv_backgroundColor = 0;
        public static int RoundLinearLayout_rv_backgroundColor_array = 1;
        public static int RoundLinearLayout_rv_backgroundPressColor = 2;
        public static int RoundLinearLayout_rv_backgroundPressColor_array = 3;
        public static int RoundLinearLayout_rv_cornerRadius = 4;
        public static int RoundLinearLayout_rv_cornerRadius_BL = 5;
        public static int RoundLinearLayout_rv_cornerRadius_BR = 6;
        public static int RoundLinearLayout_rv_cornerRadius_TL = 7;
        public static int RoundLinearLayout_rv_cornerRadius_TR = 8;
        public static int RoundLinearLayout_rv_isRadiusHalfHeight = 9;
        public static int RoundLinearLayout_rv_isRippleEnable = 10;
        public static int RoundLinearLayout_rv_isWidthHeightEqual = 11;
        public static int RoundLinearLayout_rv_strokeColor = 12;
        public static int RoundLinearLayout_rv_strokePressColor = 13;
        public static int RoundLinearLayout_rv_strokeWidth = 14;
        public static int[] RoundTextView = {2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829};
        public static int RoundTextView_rv_backgroundColor = 0;
        public static int RoundTextView_rv_backgroundColor_array = 1;
        public static int RoundTextView_rv_backgroundPressColor = 2;
        public static int RoundTextView_rv_backgroundPressColor_array = 3;
        public static int RoundTextView_rv_cornerRadius = 4;
        public static int RoundTextView_rv_cornerRadius_BL = 5;
        public static int RoundTextView_rv_cornerRadius_BR = 6;
        public static int RoundTextView_rv_cornerRadius_TL = 7;
        public static int RoundTextView_rv_cornerRadius_TR = 8;
        public static int RoundTextView_rv_isRadiusHalfHeight = 9;
        public static int RoundTextView_rv_isRippleEnable = 10;
        public static int RoundTextView_rv_isWidthHeightEqual = 11;
        public static int RoundTextView_rv_strokeColor = 12;
        public static int RoundTextView_rv_strokePressColor = 13;
        public static int RoundTextView_rv_strokeWidth = 14;
        public static int RoundTextView_rv_textPressColor = 15;
        public static int[] RoundView = {2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829};
        public static int RoundView_rv_backgroundColor = 0;
        public static int RoundView_rv_backgroundColor_array = 1;
        public static int RoundView_rv_backgroundPressColor = 2;
        public static int RoundView_rv_backgroundPressColor_array = 3;
        public static int RoundView_rv_cornerRadius = 4;
        public static int RoundView_rv_cornerRadius_BL = 5;
        public static int RoundView_rv_cornerRadius_BR = 6;
        public static int RoundView_rv_cornerRadius_TL = 7;
        public static int RoundView_rv_cornerRadius_TR = 8;
        public static int RoundView_rv_isRadiusHalfHeight = 9;
        public static int RoundView_rv_isRippleEnable = 10;
        public static int RoundView_rv_isWidthHeightEqual = 11;
        public static int RoundView_rv_strokeColor = 12;
        public static int RoundView_rv_strokePressColor = 13;
        public static int RoundView_rv_strokeWidth = 14;
        public static int RoundView_rv_textPressColor = 15;
        public static int[] SelectorImageView = {2130969115, 2130969116, 2130969711, 2130969712, 2130969855, 2130969856};
        public static int SelectorImageView_enableImageBackground = 0;
        public static int SelectorImageView_enableImageSrc = 1;
        public static int SelectorImageView_normalImageBackground = 2;
        public static int SelectorImageView_normalImageSrc = 3;
        public static int SelectorImageView_selectImageBackground = 4;
        public static int SelectorImageView_selectImageSrc = 5;
        public static int[] SelectorTextView = {2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969113, 2130969117, 2130969118, 2130969119, 2130969120, 2130969710, 2130969713, 2130969714, 2130969715, 2130969716, 2130969830, 2130969854, 2130969857, 2130969858, 2130969859, 2130969860};
        public static int SelectorTextView_disabledBackgroundColor = 0;
        public static int SelectorTextView_disabledStrokeColor = 1;
        public static int SelectorTextView_disabledStrokeWidth = 2;
        public static int SelectorTextView_disabledTextColor = 3;
        public static int SelectorTextView_disabledTextSize = 4;
        public static int SelectorTextView_enableBackgroundColor = 5;
        public static int SelectorTextView_enableStrokeColor = 6;
        public static int SelectorTextView_enableStrokeWidth = 7;
        public static int SelectorTextView_enableTextColor = 8;
        public static int SelectorTextView_enableTextSize = 9;
        public static int SelectorTextView_normalBackgroundColor = 10;
        public static int SelectorTextView_normalStrokeColor = 11;
        public static int SelectorTextView_normalStrokeWidth = 12;
        public static int SelectorTextView_normalTextColor = 13;
        public static int SelectorTextView_normalTextSize = 14;
        public static int SelectorTextView_s_cornerRadius = 15;
        public static int SelectorTextView_selectBackgroundColor = 16;
        public static int SelectorTextView_selectStrokeColor = 17;
        public static int SelectorTextView_selectStrokeWidth = 18;
        public static int SelectorTextView_selectTextColor = 19;
        public static int SelectorTextView_selectTextSize = 20;
    }
}
