package com.obtetro.velravia.marker.android;

public final class R {

    public static final class anim {
        public static int dialog_enter_anim = 0x7f01001e;
        public static int dialog_exit_anim = 0x7f01001f;
        public static int popup_enter_anim = 0x7f010030;
        public static int popup_exit_anim = 0x7f010031;
    }

    public static final class array {
        public static int custom_size = 0x7f030000;
        public static int spell_beans_color_suit = 0x7f030001;
        public static int spell_beans_size = 0x7f030002;
    }

    public static final class attr {
        public static int btn_color = 0x7f0400a7;
        public static int commentIndicatorCount = 0x7f040157;
        public static int commentIndicatorNormalColor = 0x7f040158;
        public static int commentIndicatorNormalSize = 0x7f040159;
        public static int commentIndicatorSelectedColor = 0x7f04015a;
        public static int commentIndicatorSelectedSize = 0x7f04015b;
        public static int commentIndicatorSpacing = 0x7f04015c;
        public static int mentionMaxLength = 0x7f040413;
        public static int mentionSelectedColor = 0x7f040414;
        public static int mentionTextColor = 0x7f040415;
        public static int mentionTopicEnabled = 0x7f040416;
        public static int mentionTopicWordMaxLength = 0x7f040417;
        public static int mentionUserEnabled = 0x7f040418;
        public static int mentionUserWordMaxLength = 0x7f040419;
        public static int off_bg_color = 0x7f040478;
        public static int on_bg_color = 0x7f040481;
        public static int progress_init = 0x7f0404b5;
        public static int seekbar_bg_color = 0x7f0404f9;
        public static int seekbar_btn_drawable = 0x7f0404fa;
        public static int seekbar_progress_color = 0x7f0404fb;
        public static int seekbar_progress_height = 0x7f0404fc;
        public static int seekbar_size = 0x7f0404fd;
        public static int show_text = 0x7f04052f;
        public static int text_margin = 0x7f04062a;
        public static int text_size = 0x7f04062b;
        public static int toolbarBackgroundColor = 0x7f040661;
        public static int toolbarTitleColor = 0x7f040668;
        public static int toolbarTitleSize = 0x7f040669;
        public static int toolbarTitleStyle = 0x7f04066a;
        public static int toolbarTitleText = 0x7f04066b;
    }

    public static final class color {
        public static int background_tran_10 = 0x7f060032;
        public static int bg_color_14000000 = 0x7f060033;
        public static int bg_color_292930 = 0x7f060034;
        public static int bg_color_99000000 = 0x7f060035;
        public static int bg_color_FBFBFB = 0x7f060036;
        public static int bg_color_FF07C060 = 0x7f060037;
        public static int bg_color_FFF4F5F6 = 0x7f060038;
        public static int bg_color_FFF5F5F5 = 0x7f060039;
        public static int bg_color_FFF9E8 = 0x7f06003a;
        public static int bg_color_a8a5a5 = 0x7f06003b;
        public static int bg_color_d7fd18 = 0x7f06003c;
        public static int bg_color_f6f6f6 = 0x7f06003d;
        public static int bg_color_f7f7f7 = 0x7f06003e;
        public static int bg_indicator_nor = 0x7f06003f;
        public static int black = 0x7f060040;
        public static int color = 0x7f060052;
        public static int colorCancelAttention = 0x7f060053;
        public static int colorDarkBlack = 0x7f060054;
        public static int colorLightBlack = 0x7f060055;
        public static int colorRedAttention = 0x7f060056;
        public static int color_D8D8D8 = 0x7f060057;
        public static int divider_color_black05 = 0x7f060082;
        public static int divider_color_black1a = 0x7f060083;
        public static int divider_color_white_f6 = 0x7f060084;
        public static int fragment_phone_rebuild_color = 0x7f06008c;
        public static int ic_launcher_background = 0x7f06009b;
        public static int phone_send_code_text_countdown = 0x7f0603e8;
        public static int phone_send_code_text_normal = 0x7f0603e9;
        public static int purple_200 = 0x7f0603f5;
        public static int purple_500 = 0x7f0603f6;
        public static int purple_700 = 0x7f0603f7;
        public static int radio_button_text_color = 0x7f0603f8;
        public static int seek_bar_circle_color = 0x7f0603ff;
        public static int tab_indicator = 0x7f060406;
        public static int teal_200 = 0x7f060407;
        public static int teal_700 = 0x7f060408;
        public static int text_color_077dff = 0x7f06040a;
        public static int text_color_292930 = 0x7f06040b;
        public static int text_color_33000000 = 0x7f06040c;
        public static int text_color_333333 = 0x7f06040d;
        public static int text_color_44 = 0x7f06040e;
        public static int text_color_47 = 0x7f06040f;
        public static int text_color_4D292930 = 0x7f060410;
        public static int text_color_66000000 = 0x7f060411;
        public static int text_color_66333333 = 0x7f060412;
        public static int text_color_8d8c98 = 0x7f060413;
        public static int text_color_99000000 = 0x7f060414;
        public static int text_color_B3000000 = 0x7f060415;
        public static int text_color_D67134 = 0x7f060416;
        public static int text_color_E6000000 = 0x7f060417;
        public static int text_color_FF131313 = 0x7f060418;
        public static int text_color_FF292930 = 0x7f060419;
        public static int text_color_FF333333 = 0x7f06041a;
        public static int text_color_FF676767 = 0x7f06041b;
        public static int text_color_FF7E75C1 = 0x7f06041c;
        public static int text_color_FF8B8B8B = 0x7f06041d;
        public static int text_color_FF8C919B = 0x7f06041e;
        public static int text_color_FF8D8C98 = 0x7f06041f;
        public static int text_color_FFC3C3C3 = 0x7f060420;
        public static int text_color_FFC5C5C5 = 0x7f060421;
        public static int text_color_FFD67134 = 0x7f060422;
        public static int text_color_FFFF0000 = 0x7f060423;
        public static int text_color_FFFF6990 = 0x7f060424;
        public static int text_color_a5de2a = 0x7f060425;
        public static int text_color_black = 0x7f060426;
        public static int text_color_black_trans = 0x7f060427;
        public static int text_color_de9500 = 0x7f060428;
        public static int trans = 0x7f06042b;
        public static int white = 0x7f06042c;
        public static int white_alpha_90 = 0x7f06042d;
    }

    public static final class dimen {
        public static int cardMargin = 0x7f070057;
        public static int cardMarginBottom = 0x7f070058;
        public static int cardMarginTop = 0x7f070059;
        public static int category_label_padding = 0x7f07005d;
        public static int color_show_close_margin = 0x7f07005f;
        public static int color_show_margin = 0x7f070060;
        public static int dp_0 = 0x7f07009e;
        public static int dp_0_5 = 0x7f07009f;
        public static int dp_1 = 0x7f0700a0;
        public static int dp_10 = 0x7f0700a1;
        public static int dp_100 = 0x7f0700a2;
        public static int dp_11 = 0x7f0700a3;
        public static int dp_110 = 0x7f0700a4;
        public static int dp_12 = 0x7f0700a5;
        public static int dp_13 = 0x7f0700a6;
        public static int dp_14 = 0x7f0700a7;
        public static int dp_15 = 0x7f0700a8;
        public static int dp_150 = 0x7f0700a9;
        public static int dp_154 = 0x7f0700aa;
        public static int dp_155 = 0x7f0700ab;
        public static int dp_16 = 0x7f0700ac;
        public static int dp_160 = 0x7f0700ad;
        public static int dp_17 = 0x7f0700ae;
        public static int dp_171 = 0x7f0700af;
        public static int dp_18 = 0x7f0700b0;
        public static int dp_187 = 0x7f0700b1;
        public static int dp_19 = 0x7f0700b2;
        public static int dp_2 = 0x7f0700b3;
        public static int dp_20 = 0x7f0700b4;
        public static int dp_200 = 0x7f0700b5;
        public static int dp_21 = 0x7f0700b6;
        public static int dp_22 = 0x7f0700b7;
        public static int dp_23 = 0x7f0700b8;
        public static int dp_24 = 0x7f0700b9;
        public static int dp_25 = 0x7f0700ba;
        public static int dp_26 = 0x7f0700bb;
        public static int dp_27 = 0x7f0700bc;
        public static int dp_28 = 0x7f0700bd;
        public static int dp_3 = 0x7f0700be;
        public static int dp_30 = 0x7f0700bf;
        public static int dp_32 = 0x7f0700c0;
        public static int dp_33 = 0x7f0700c1;
        public static int dp_34 = 0x7f0700c2;
        public static int dp_35 = 0x7f0700c3;
        public static int dp_36 = 0x7f0700c4;
        public static int dp_37 = 0x7f0700c5;
        public static int dp_38 = 0x7f0700c6;
        public static int dp_4 = 0x7f0700c7;
        public static int dp_40 = 0x7f0700c8;
        public static int dp_42 = 0x7f0700c9;
        public static int dp_44 = 0x7f0700ca;
        public static int dp_45 = 0x7f0700cb;
        public static int dp_46 = 0x7f0700cc;
        public static int dp_48 = 0x7f0700cd;
        public static int dp_5 = 0x7f0700ce;
        public static int dp_50 = 0x7f0700cf;
        public static int dp_52 = 0x7f0700d0;
        public static int dp_53 = 0x7f0700d1;
        public static int dp_54 = 0x7f0700d2;
        public static int dp_55 = 0x7f0700d3;
        public static int dp_56 = 0x7f0700d4;
        public static int dp_57 = 0x7f0700d5;
        public static int dp_58 = 0x7f0700d6;
        public static int dp_6 = 0x7f0700d7;
        public static int dp_60 = 0x7f0700d8;
        public static int dp_62 = 0x7f0700d9;
        public static int dp_63 = 0x7f0700da;
        public static int dp_64 = 0x7f0700db;
        public static int dp_65 = 0x7f0700dc;
        public static int dp_66 = 0x7f0700dd;
        public static int dp_7 = 0x7f0700de;
        public static int dp_70 = 0x7f0700df;
        public static int dp_71 = 0x7f0700e0;
        public static int dp_73 = 0x7f0700e1;
        public static int dp_8 = 0x7f0700e2;
        public static int dp_80 = 0x7f0700e3;
        public static int dp_85 = 0x7f0700e4;
        public static int dp_9 = 0x7f0700e5;
        public static int dp_90 = 0x7f0700e6;
        public static int dp_92 = 0x7f0700e7;
        public static int dp_top_12 = 0x7f0700e8;
        public static int feature_height = 0x7f0700ec;
        public static int feature_width = 0x7f0700ed;
        public static int levelMarginStart = 0x7f0700f8;
        public static int levelRecyclerMargin = 0x7f0700f9;
        public static int mall_banner_margin = 0x7f0703ba;
        public static int mall_item_margin_bottom = 0x7f0703bb;
        public static int margin_10 = 0x7f0703bc;
        public static int margin_11 = 0x7f0703bd;
        public static int margin_13 = 0x7f0703be;
        public static int margin_16 = 0x7f0703bf;
        public static int margin_4 = 0x7f0703c0;
        public static int margin_end_8 = 0x7f0703c1;
        public static int margin_horizontal_18 = 0x7f0703c2;
        public static int margin_intro_bottom = 0x7f0703c3;
        public static int margin_pic_start = 0x7f0703c4;
        public static int margin_start_11 = 0x7f0703c5;
        public static int pic_to_pixel_preview_margin = 0x7f0704c3;
        public static int pic_to_pixel_top_margin_end = 0x7f0704c4;
        public static int pixel_margin_28 = 0x7f0704c5;
        public static int preview_margin = 0x7f0704c6;
        public static int round_margin_top = 0x7f0704c7;
        public static int rvMargin = 0x7f0704c8;
        public static int show_recycler_margin = 0x7f0704c9;
        public static int smallZoomOutSize = 0x7f0704ca;
        public static int sp_1 = 0x7f0704cb;
        public static int sp_10 = 0x7f0704cc;
        public static int sp_11 = 0x7f0704cd;
        public static int sp_12 = 0x7f0704ce;
        public static int sp_13 = 0x7f0704cf;
        public static int sp_14 = 0x7f0704d0;
        public static int sp_15 = 0x7f0704d1;
        public static int sp_16 = 0x7f0704d2;
        public static int sp_17 = 0x7f0704d3;
        public static int sp_18 = 0x7f0704d4;
        public static int sp_19 = 0x7f0704d5;
        public static int sp_20 = 0x7f0704d6;
        public static int sp_25 = 0x7f0704d7;
        public static int sp_28 = 0x7f0704d8;
        public static int sp_8 = 0x7f0704d9;
        public static int sp_9 = 0x7f0704da;
        public static int switch_margin_end = 0x7f0704df;
        public static int title_margin_start = 0x7f0704e0;
    }


    public static final class mipmap {
        public static int activity_category_back = 0x7f0f0000;
        public static int add_new_color_icon = 0x7f0f0001;
        public static int after_fading = 0x7f0f0002;
        public static int all_color_list_icon = 0x7f0f0003;
        public static int allow_icon_nor = 0x7f0f0004;
        public static int allow_icon_sel = 0x7f0f0005;
        public static int attention_add = 0x7f0f0006;
        public static int back = 0x7f0f0007;
        public static int banner = 0x7f0f0008;
        public static int before_fading = 0x7f0f0009;
        public static int bg = 0x7f0f000a;
        public static int canvas_bg = 0x7f0f000b;
        public static int canvas_land_bg = 0x7f0f000c;
        public static int canvas_right_bg = 0x7f0f000d;
        public static int canvas_setting = 0x7f0f000e;
        public static int card_icon_pickup_nor = 0x7f0f000f;
        public static int card_icon_pickup_sel = 0x7f0f0010;
        public static int change_icon = 0x7f0f0011;
        public static int checkbox_colorcard_nor = 0x7f0f0012;
        public static int checkbox_colorcard_sel = 0x7f0f0013;
        public static int checkbox_nor = 0x7f0f0014;
        public static int checkbox_sel = 0x7f0f0015;
        public static int child_comment_reply_icon = 0x7f0f0016;
        public static int close = 0x7f0f0017;
        public static int close_normal = 0x7f0f0018;
        public static int code_color_nor_icon = 0x7f0f0019;
        public static int code_color_sel_icon = 0x7f0f001a;
        public static int color_conversion_icon = 0x7f0f001b;
        public static int color_hint_icon = 0x7f0f001c;
        public static int color_merge_icon = 0x7f0f001d;
        public static int color_mode_card = 0x7f0f001e;
        public static int color_mode_free = 0x7f0f001f;
        public static int color_original_icon = 0x7f0f0020;
        public static int color_palette_land_bg = 0x7f0f0021;
        public static int comment_close_icon = 0x7f0f0022;
        public static int comment_open_icon = 0x7f0f0023;
        public static int comments_dislike_nor = 0x7f0f0024;
        public static int comments_dislike_sel = 0x7f0f0025;
        public static int comments_like_nor = 0x7f0f0026;
        public static int comments_like_sel = 0x7f0f0027;
        public static int continue_edit = 0x7f0f0028;
        public static int dialog_spell_close = 0x7f0f0029;
        public static int dialog_white_bg_landscape = 0x7f0f002a;
        public static int dialog_white_bg_phone = 0x7f0f002b;
        public static int dialog_white_bg_portrait = 0x7f0f002c;
        public static int douyin = 0x7f0f002d;
        public static int drawing_back = 0x7f0f002e;
        public static int drawing_icon_editor = 0x7f0f002f;
        public static int drawing_logo = 0x7f0f0030;
        public static int drawing_ok = 0x7f0f0031;
        public static int drawing_rect = 0x7f0f0032;
        public static int drawing_setting_btn_bg = 0x7f0f0033;
        public static int drawing_tools_base_bg = 0x7f0f0034;
        public static int edit_add = 0x7f0f0035;
        public static int edit_bucket = 0x7f0f0036;
        public static int edit_bucket_select = 0x7f0f0037;
        public static int edit_cancel_icon = 0x7f0f0038;
        public static int edit_clear_allow = 0x7f0f0039;
        public static int edit_close = 0x7f0f003a;
        public static int edit_color_code_icon = 0x7f0f003b;
        public static int edit_confirm = 0x7f0f003c;
        public static int edit_copy = 0x7f0f003d;
        public static int edit_delete = 0x7f0f003e;
        public static int edit_delete_all = 0x7f0f003f;
        public static int edit_delete_icon = 0x7f0f0040;
        public static int edit_delete_select = 0x7f0f0041;
        public static int edit_hint = 0x7f0f0042;
        public static int edit_hint_icon = 0x7f0f0043;
        public static int edit_iron = 0x7f0f0044;
        public static int edit_mirror = 0x7f0f0045;
        public static int edit_paint = 0x7f0f0046;
        public static int edit_paint_select = 0x7f0f0047;
        public static int edit_palette = 0x7f0f0048;
        public static int edit_palette_select = 0x7f0f0049;
        public static int edit_pick = 0x7f0f004a;
        public static int edit_pick_select = 0x7f0f004b;
        public static int edit_rotate = 0x7f0f004c;
        public static int edit_save = 0x7f0f004d;
        public static int edit_scale_max = 0x7f0f004e;
        public static int edit_scale_min = 0x7f0f004f;
        public static int edit_select_copy_icon = 0x7f0f0050;
        public static int edit_select_rotate_icon = 0x7f0f0051;
        public static int edit_select_vertical_filp_icon = 0x7f0f0052;
        public static int edit_slect_mirror_icon = 0x7f0f0053;
        public static int edit_text_close = 0x7f0f0054;
        public static int edit_tools = 0x7f0f0055;
        public static int edit_tools_bg = 0x7f0f0056;
        public static int edit_tools_bottom_bg = 0x7f0f0057;
        public static int edit_tools_select = 0x7f0f0058;
        public static int empty_template = 0x7f0f0059;
        public static int fill_icon_bg_one = 0x7f0f005a;
        public static int fill_icon_bg_two = 0x7f0f005b;
        public static int forward_order = 0x7f0f005c;
        public static int hall_create = 0x7f0f005d;
        public static int hall_liked_nor = 0x7f0f005e;
        public static int hall_liked_sel = 0x7f0f005f;
        public static int home_banner_bg = 0x7f0f0060;
        public static int home_category_icon = 0x7f0f0061;
        public static int home_icon_hall_nor = 0x7f0f0062;
        public static int home_icon_hall_sel = 0x7f0f0063;
        public static int home_icon_home_nor = 0x7f0f0064;
        public static int home_icon_home_sel = 0x7f0f0065;
        public static int home_icon_mall_nor = 0x7f0f0066;
        public static int home_icon_mall_sel = 0x7f0f0067;
        public static int home_icon_mine_nor = 0x7f0f0068;
        public static int home_icon_mine_sel = 0x7f0f0069;
        public static int home_icon_more = 0x7f0f006a;
        public static int home_icon_painting_plate = 0x7f0f006b;
        public static int home_icon_pixel_free = 0x7f0f006c;
        public static int home_icon_user = 0x7f0f006d;
        public static int home_painting_icon = 0x7f0f006e;
        public static int home_photo_import_icon = 0x7f0f006f;
        public static int home_popular_icon = 0x7f0f0070;
        public static int ic_launcher = 0x7f0f0071;
        public static int ic_launcher_foreground = 0x7f0f0072;
        public static int ic_launcher_round = 0x7f0f0073;
        public static int ic_log_img_land = 0x7f0f0074;
        public static int ic_login_tips_logo = 0x7f0f0075;
        public static int icon = 0x7f0f0076;
        public static int icon_be_published = 0x7f0f0077;
        public static int icon_edit = 0x7f0f0078;
        public static int icon_header = 0x7f0f0079;
        public static int icon_horn = 0x7f0f007a;
        public static int icon_left_bg = 0x7f0f007b;
        public static int icon_open_all_color = 0x7f0f007c;
        public static int icon_return = 0x7f0f007d;
        public static int icon_return_back = 0x7f0f007e;
        public static int icon_return_back_un = 0x7f0f007f;
        public static int icon_return_un = 0x7f0f0080;
        public static int icon_right_bg = 0x7f0f0081;
        public static int icon_save_material_sheet = 0x7f0f0082;
        public static int icon_store = 0x7f0f0083;
        public static int icon_timer_left = 0x7f0f0084;
        public static int icon_timer_right = 0x7f0f0085;
        public static int import_img_icon = 0x7f0f0086;
        public static int increase_allow = 0x7f0f0087;
        public static int increase_unallow = 0x7f0f0088;
        public static int interactive_message_icon = 0x7f0f0089;
        public static int iron_selected = 0x7f0f008a;
        public static int jump_paint_bg = 0x7f0f008b;
        public static int jump_paint_icon = 0x7f0f008c;
        public static int laststep = 0x7f0f008d;
        public static int line_img_nor = 0x7f0f008e;
        public static int line_img_sel = 0x7f0f008f;
        public static int lock_icon = 0x7f0f0090;
        public static int login_close = 0x7f0f0091;
        public static int main_tab_create = 0x7f0f0092;
        public static int message_back_icon = 0x7f0f0093;
        public static int message_more_icon = 0x7f0f0094;
        public static int mine_message_notification_icon = 0x7f0f0095;
        public static int more_enter_icon = 0x7f0f0096;
        public static int more_icon_download = 0x7f0f0097;
        public static int more_icon_drawing = 0x7f0f0098;
        public static int more_right_icon = 0x7f0f0099;
        public static int new_friends_icon = 0x7f0f009a;
        public static int nextstep = 0x7f0f009b;
        public static int paint_center_move_icon = 0x7f0f009c;
        public static int paint_delete_icon = 0x7f0f009d;
        public static int paint_horizontal_move_icon = 0x7f0f009e;
        public static int paint_icon_clip = 0x7f0f009f;
        public static int paint_icon_clip_se = 0x7f0f00a0;
        public static int paint_icon_clip_sel = 0x7f0f00a1;
        public static int paint_icon_close = 0x7f0f00a2;
        public static int paint_icon_close_land = 0x7f0f00a3;
        public static int paint_icon_fill = 0x7f0f00a4;
        public static int paint_icon_fill_sel = 0x7f0f00a5;
        public static int paint_icon_pencil = 0x7f0f00a6;
        public static int paint_icon_pencil_sel = 0x7f0f00a7;
        public static int paint_icon_rubber = 0x7f0f00a8;
        public static int paint_icon_rubber_sel = 0x7f0f00a9;
        public static int paint_save_icon = 0x7f0f00aa;
        public static int paint_tools_bg = 0x7f0f00ab;
        public static int paint_vertical_move_icon = 0x7f0f00ac;
        public static int palette_top_icon = 0x7f0f00ad;
        public static int palette_trans_bg = 0x7f0f00ae;
        public static int phone = 0x7f0f00af;
        public static int photo_bg = 0x7f0f00b0;
        public static int photo_left = 0x7f0f00b1;
        public static int photo_right = 0x7f0f00b2;
        public static int photo_scale_max = 0x7f0f00b3;
        public static int photo_scale_min = 0x7f0f00b4;
        public static int photo_upload = 0x7f0f00b5;
        public static int pic_192 = 0x7f0f00b6;
        public static int pic_32 = 0x7f0f00b7;
        public static int pic_52 = 0x7f0f00b8;
        public static int pic_change_canvas_size = 0x7f0f00b9;
        public static int pic_change_color_list = 0x7f0f00ba;
        public static int pic_change_color_mode = 0x7f0f00bb;
        public static int pic_change_color_optimization = 0x7f0f00bc;
        public static int pic_change_effect_size = 0x7f0f00bd;
        public static int pic_close = 0x7f0f00be;
        public static int pic_edit_bg_pad = 0x7f0f00bf;
        public static int pic_edit_go = 0x7f0f00c0;
        public static int pic_edit_icon = 0x7f0f00c1;
        public static int pic_origin = 0x7f0f00c2;
        public static int pic_to_pixel_more_down = 0x7f0f00c3;
        public static int pic_to_pixel_more_up = 0x7f0f00c4;
        public static int pic_to_pixel_retry = 0x7f0f00c5;
        public static int pixel_create = 0x7f0f00c6;
        public static int pixel_ercode_icon = 0x7f0f00c7;
        public static int pixel_icon = 0x7f0f00c8;
        public static int pixel_picture_frame = 0x7f0f00c9;
        public static int pixel_product_bg = 0x7f0f00ca;
        public static int pixel_style_image = 0x7f0f00cb;
        public static int placeholder = 0x7f0f00cc;
        public static int pop_bottom_top = 0x7f0f00cd;
        public static int pop_close_icon = 0x7f0f00ce;
        public static int pop_color_code_top_icon = 0x7f0f00cf;
        public static int pop_look_icon = 0x7f0f00d0;
        public static int pop_unlook_icon = 0x7f0f00d1;
        public static int pr_close_icon = 0x7f0f00d2;
        public static int pr_icon_card_nor = 0x7f0f00d3;
        public static int pr_icon_crosswise = 0x7f0f00d4;
        public static int pr_icon_highlight = 0x7f0f00d5;
        public static int pr_icon_left = 0x7f0f00d6;
        public static int pr_icon_mirror = 0x7f0f00d7;
        public static int pr_icon_more = 0x7f0f00d8;
        public static int pr_icon_pause = 0x7f0f00d9;
        public static int pr_icon_play = 0x7f0f00da;
        public static int pr_icon_recover = 0x7f0f00db;
        public static int pr_icon_right = 0x7f0f00dc;
        public static int pr_icon_time = 0x7f0f00dd;
        public static int pr_icon_time1 = 0x7f0f00de;
        public static int pr_icon_vertical = 0x7f0f00df;
        public static int pr_pic_icon = 0x7f0f00e0;
        public static int pr_recover = 0x7f0f00e1;
        public static int pr_timer_last = 0x7f0f00e2;
        public static int pr_timer_left_bg = 0x7f0f00e3;
        public static int pr_timer_next = 0x7f0f00e4;
        public static int pr_timer_right_bg = 0x7f0f00e5;
        public static int qq = 0x7f0f00e6;
        public static int rect_progress = 0x7f0f00e7;
        public static int reduce_allow = 0x7f0f00e8;
        public static int reduce_unallow = 0x7f0f00e9;
        public static int reply_icon = 0x7f0f00ea;
        public static int reverse_order = 0x7f0f00eb;
        public static int save = 0x7f0f00ec;
        public static int save_out_bg = 0x7f0f00ed;
        public static int select_lucency = 0x7f0f00ee;
        public static int select_more = 0x7f0f00ef;
        public static int select_more_l = 0x7f0f00f0;
        public static int select_pindou = 0x7f0f00f1;
        public static int select_pixel = 0x7f0f00f2;
        public static int select_white = 0x7f0f00f3;
        public static int selected_icon_close = 0x7f0f00f4;
        public static int selected_icon_close_1 = 0x7f0f00f5;
        public static int selected_icon_close_new = 0x7f0f00f6;
        public static int selected_icon_copy = 0x7f0f00f7;
        public static int selected_icon_move = 0x7f0f00f8;
        public static int selected_icon_zoom_in = 0x7f0f00f9;
        public static int selected_icon_zoom_out = 0x7f0f00fa;
        public static int setting_mosaic_bg = 0x7f0f00fb;
        public static int setting_white_bg = 0x7f0f00fc;
        public static int share = 0x7f0f00fd;
        public static int share_icon_editor = 0x7f0f00fe;
        public static int spell_beans_create = 0x7f0f00ff;
        public static int spell_beans_icon = 0x7f0f0100;
        public static int spell_beans_image = 0x7f0f0101;
        public static int symmetric_center_icon = 0x7f0f0102;
        public static int symmetric_horizontal_icon = 0x7f0f0103;
        public static int symmetric_vertical_icon = 0x7f0f0104;
        public static int system_notification_icon = 0x7f0f0105;
        public static int tab_select = 0x7f0f0106;
        public static int thumb = 0x7f0f0107;
        public static int tip = 0x7f0f0108;
        public static int title_circle = 0x7f0f0109;
        public static int upload_image_four = 0x7f0f010a;
        public static int upload_image_one = 0x7f0f010b;
        public static int upload_image_three = 0x7f0f010c;
        public static int upload_image_two = 0x7f0f010d;
        public static int upload_re = 0x7f0f010e;
        public static int watermark_logo_img = 0x7f0f010f;
        public static int wechat = 0x7f0f0110;
        public static int work_details_blueprint_icon = 0x7f0f0111;
        public static int work_details_copy_icon = 0x7f0f0112;
        public static int work_details_copyable_icon = 0x7f0f0113;
        public static int work_details_go_copy_nor = 0x7f0f0114;
        public static int work_details_go_copy_sel = 0x7f0f0115;
        public static int work_details_like_nor = 0x7f0f0116;
        public static int work_details_like_sel = 0x7f0f0117;
        public static int work_details_more_icon = 0x7f0f0118;
        public static int work_details_report_work_icon = 0x7f0f0119;
        public static int work_details_save_icon = 0x7f0f011a;
        public static int work_details_settings_icon = 0x7f0f011b;
        public static int work_details_share_icon = 0x7f0f011c;
        public static int work_details_unrelease_icon = 0x7f0f011d;
    }

    public static final class raw {
        public static int sdk_config = 0x7f110001;
    }

    public static final class string {
        public static int account_safe_douyin_bind_failed = 0x7f12001b;
        public static int account_safe_qq_bind_failed = 0x7f12001c;
        public static int account_safe_unbind_blocked = 0x7f12001d;
        public static int account_safe_wechat_bind_failed = 0x7f12001e;
        public static int account_safe_wechat_not_install = 0x7f12001f;
        public static int accounts_and_security_account_binding = 0x7f120020;
        public static int accounts_and_security_bound = 0x7f120021;
        public static int accounts_and_security_dou_yin = 0x7f120022;
        public static int accounts_and_security_phone = 0x7f120023;
        public static int accounts_and_security_qq = 0x7f120024;
        public static int accounts_and_security_unbound = 0x7f120025;
        public static int accounts_and_security_wechat = 0x7f120026;
        public static int activity_attention_state = 0x7f120029;
        public static int activity_fan = 0x7f12002a;
        public static int activity_message = 0x7f12002b;
        public static int activity_new_friends_attention = 0x7f12002c;
        public static int activity_new_friends_find_more_friends = 0x7f12002d;
        public static int activity_new_friends_no_friends = 0x7f12002e;
        public static int add_line_setting = 0x7f12002f;
        public static int app_name = 0x7f12003d;
        public static int app_name_color_name = 0x7f12003e;
        public static int assistant_drawing = 0x7f120040;
        public static int author = 0x7f120041;
        public static int auto_save_content = 0x7f120042;
        public static int auto_save_title = 0x7f120043;
        public static int bg_fill = 0x7f120059;
        public static int bottom_window = 0x7f12005b;
        public static int box_line = 0x7f120066;
        public static int cancel_attention = 0x7f120072;
        public static int cancel_follow_confirm_title = 0x7f120073;
        public static int cancel_follow_think_again = 0x7f120074;
        public static int cancel_release_success = 0x7f120075;
        public static int cancel_select_area = 0x7f120076;
        public static int cancel_str = 0x7f120077;
        public static int cancel_tv = 0x7f120078;
        public static int canvas_controls = 0x7f120079;
        public static int canvas_draw = 0x7f12007a;
        public static int canvas_hint = 0x7f12007b;
        public static int canvas_size = 0x7f12007c;
        public static int canvas_size_title = 0x7f12007d;
        public static int canvas_statistics_title = 0x7f12007e;
        public static int canvas_statistics_total = 0x7f12007f;
        public static int change_name_enter_tips = 0x7f120080;
        public static int change_name_error_tips = 0x7f120081;
        public static int change_name_nick_is_null = 0x7f120082;
        public static int change_name_number_of_characters = 0x7f120083;
        public static int change_name_title = 0x7f120084;
        public static int change_name_update_too_frequent = 0x7f120085;
        public static int change_profile_number_of_characters = 0x7f120086;
        public static int change_profile_please_enter_profile = 0x7f120087;
        public static int change_profile_title = 0x7f120088;
        public static int choose_size_128_128 = 0x7f12008c;
        public static int choose_size_144_144 = 0x7f12008d;
        public static int choose_size_16_32 = 0x7f12008e;
        public static int choose_size_192_192 = 0x7f12008f;
        public static int choose_size_20_20 = 0x7f120090;
        public static int choose_size_24_48 = 0x7f120091;
        public static int choose_size_32_32 = 0x7f120092;
        public static int choose_size_40_40 = 0x7f120093;
        public static int choose_size_48_48 = 0x7f120094;
        public static int choose_size_50_50 = 0x7f120095;
        public static int choose_size_64_64 = 0x7f120096;
        public static int click_ok = 0x7f120098;
        public static int clip_str = 0x7f12009b;
        public static int close_reference = 0x7f12009c;
        public static int close_sw = 0x7f12009d;
        public static int code_name = 0x7f12009f;
        public static int collapse = 0x7f1200a0;
        public static int color = 0x7f1200a1;
        public static int color_b = 0x7f1200a2;
        public static int color_card = 0x7f1200a3;
        public static int color_card_all = 0x7f1200a4;
        public static int color_card_change = 0x7f1200a5;
        public static int color_card_mode = 0x7f1200a6;
        public static int color_card_mode_content = 0x7f1200a7;
        public static int color_card_mode_free = 0x7f1200a8;
        public static int color_card_mode_free_content = 0x7f1200a9;
        public static int color_card_same = 0x7f1200aa;
        public static int color_card_value = 0x7f1200ab;
        public static int color_change = 0x7f1200ac;
        public static int color_change_title = 0x7f1200ad;
        public static int color_g = 0x7f1200ae;
        public static int color_list = 0x7f1200af;
        public static int color_list_tv = 0x7f1200b0;
        public static int color_mode = 0x7f1200b1;
        public static int color_name = 0x7f1200b2;
        public static int color_number_255 = 0x7f1200b3;
        public static int color_number_zero = 0x7f1200b4;
        public static int color_optimization = 0x7f1200b5;
        public static int color_optimization_hint = 0x7f1200b6;
        public static int color_optimization_merge = 0x7f1200b7;
        public static int color_optimization_merge_content = 0x7f1200b8;
        public static int color_optimization_origin = 0x7f1200b9;
        public static int color_optimization_origin_content = 0x7f1200ba;
        public static int color_palette_change = 0x7f1200bb;
        public static int color_r = 0x7f1200bc;
        public static int color_reset = 0x7f1200bd;
        public static int color_richness_26 = 0x7f1200be;
        public static int color_richness_96 = 0x7f1200bf;
        public static int color_richness__saturation = 0x7f1200c0;
        public static int color_richness_nostalgia = 0x7f1200c1;
        public static int color_richness_relief = 0x7f1200c2;
        public static int color_richness_soft = 0x7f1200c3;
        public static int color_richness_texture = 0x7f1200c4;
        public static int color_suit_120 = 0x7f1200c5;
        public static int color_suit_178 = 0x7f1200c6;
        public static int color_suit_24 = 0x7f1200c7;
        public static int color_suit_48 = 0x7f1200c8;
        public static int color_suit_72 = 0x7f1200c9;
        public static int color_suit_96 = 0x7f1200ca;
        public static int color_tag_size = 0x7f1200cb;
        public static int comment_image_more_count = 0x7f1200cc;
        public static int comment_image_preview_back = 0x7f1200cd;
        public static int comment_image_preview_index = 0x7f1200ce;
        public static int comment_rate_encourage = 0x7f1200cf;
        public static int comment_rate_feedback = 0x7f1200d0;
        public static int comment_rate_later = 0x7f1200d1;
        public static int comment_rate_sub_title = 0x7f1200d2;
        public static int comment_rate_sub_title_2 = 0x7f1200d3;
        public static int comment_rate_title = 0x7f1200d4;
        public static int comment_rate_title_2 = 0x7f1200d5;
        public static int confirm_str = 0x7f1200d6;
        public static int consumables_comparison = 0x7f1200d7;
        public static int content_tv = 0x7f1200d8;
        public static int copy = 0x7f1200d9;
        public static int custom_size = 0x7f1200db;
        public static int customize_goods_customize_button = 0x7f1200dc;
        public static int customize_goods_describe = 0x7f1200dd;
        public static int customize_goods_send = 0x7f1200de;
        public static int customize_goods_title = 0x7f1200df;
        public static int delete_local_draft_content = 0x7f1200e0;
        public static int delete_local_draft_title = 0x7f1200e1;
        public static int delete_local_template_content = 0x7f1200e2;
        public static int delete_local_template_title = 0x7f1200e3;
        public static int dialog_account_has_been_bound_content = 0x7f1200e4;


        public static int public_network_error = 2131886860;

        public static int public_new_friends = 2131886861;

        public static int public_no = 2131886862;

        public static int public_no_new_notifications = 2131886863;

        public static int public_operation_share = 2131886864;

        public static int public_photo_import = 2131886865;

        public static int public_photo_import_2 = 2131886866;

        public static int public_pixel_blocks = 2131886867;

        public static int public_pixel_create = 2131886868;

        public static int public_preview = 2131886869;

        public static int public_privacy_policy = 2131886870;

        public static int public_refresh_load_more = 2131886871;

        public static int public_refresh_no_data = 2131886872;

        public static int public_refresh_pull_down = 2131886873;

        public static int public_refresh_pulling = 2131886874;

        public static int public_save_button = 2131886875;

        public static int public_save_failed = 2131886876;

        public static int public_save_failed_please_try = 2131886877;

        public static int public_save_success = 2131886878;

        public static int public_see_all = 2131886879;

        public static int public_size_16_16 = 2131886880;

        public static int public_size_32_32 = 2131886881;

        public static int public_spell_beans = 2131886882;

        public static int public_spell_beans_create = 2131886883;

        public static int public_system_notification = 2131886884;

        public static int public_understand = 2131886885;

        public static int public_user_agreement = 2131886886;

        public static int public_work_un_finish_title = 2131886887;

        public static int public_yes = 2131886888;

        public static int quick_paint = 2131886891;

        public static int reference_color = 2131886892;

        public static int reference_line = 2131886893;

        public static int reference_line_setting = 2131886894;

        public static int release_input_done = 2131886895;

        public static int release_input_emoji = 2131886896;

        public static int release_input_topic = 2131886897;

        public static int release_topic_count_limit_tip = 2131886898;

        public static int release_topic_length_limit_tip = 2131886899;

        public static int release_user_length_limit_tip = 2131886900;

        public static int release_work_save_edit = 2131886901;

        public static int restart_update = 2131886902;

        public static int result_operation_complete_and_review = 2131886903;

        public static int result_operation_continue_edit = 2131886904;

        public static int result_operation_get_drawing = 2131886905;

        public static int result_operation_save_artwork = 2131886906;

        public static int result_operation_save_material_sheet = 2131886907;

        public static int result_operation_save_photo = 2131886908;

        public static int result_operation_view_blueprint = 2131886909;

        public static int result_save_paper = 2131886910;

        public static int result_save_pic = 2131886911;

        public static int retry = 2131886912;

        public static int reverse_order = 2131886913;

        public static int save_btn = 2131886914;

        public static int save_load = 2131886915;

        public static int save_loading = 2131886916;

        public static int save_pic_to_album = 2131886917;

        public static int search_empty_tip = 2131886918;

        public static int search_history_clear_all = 2131886919;

        public static int search_history_title = 2131886920;

        public static int search_input_hint = 2131886921;

        public static int search_recommend_title = 2131886923;

        public static int search_recommend_words_title = 2131886924;

        public static int search_tab_content = 2131886925;

        public static int search_tab_product = 2131886926;

        public static int search_tab_user = 2131886927;

        public static int search_user_fans_count = 2131886928;

        public static int selection_tools = 2131886932;

        public static int setting_bg_color = 2131886933;

        public static int setting_evaluate_app = 2131886934;

        public static int setting_sign_out = 2131886935;

        public static int setting_version = 2131886936;

        public static int show_all = 2131886937;

        public static int show_color = 2131886938;

        public static int show_consumables = 2131886939;

        public static int show_count = 2131886940;

        public static int show_grid = 2131886941;

        public static int show_horizontal_mirror = 2131886942;

        public static int show_label = 2131886943;

        public static int show_size = 2131886944;

        public static int small_window_pad_width = 2131886947;

        public static int small_window_reference = 2131886948;

        public static int sorry_not_find_about_create = 2131886949;

        public static int spellBeansProductPercent = 2131886950;

        public static int spell_beans_goods_describe = 2131886951;

        public static int spell_beans_goods_title = 2131886952;

        public static int style = 2131886971;

        public static int symmetric_color = 2131886972;

        public static int symmetric_lock = 2131886973;

        public static int symmetry_center = 2131886974;

        public static int symmetry_drawing = 2131886975;

        public static int symmetry_horizontal = 2131886976;

        public static int symmetry_vertical = 2131886977;

        public static int system_notification_comment_content = 2131886979;

        public static int system_notification_new_notice = 2131886980;

        public static int system_notification_no_notice = 2131886981;

        public static int system_notification_reject_reason = 2131886982;

        public static int tab_create = 2131886983;

        public static int tab_hall = 2131886984;

        public static int tab_home = 2131886985;

        public static int tab_mall = 2131886986;

        public static int tab_me = 2131886987;

        public static int timer = 2131886989;

        public static int toast_add_color_size = 2131886990;

        public static int toast_back_app_again_click = 2131886991;

        public static int toast_bind_phone_number_sam = 2131886992;

        public static int toast_change_header_failed = 2131886993;

        public static int toast_error = 2131886994;

        public static int toast_input_right_code = 2131886995;

        public static int toast_input_right_phone = 2131886996;

        public static int toast_login_fail = 2131886997;

        public static int toast_login_success = 2131886998;

        public static int toast_please_perfect_work = 2131886999;

        public static int toast_sign_out = 2131887000;

        public static int toast_un_zip_fail = 2131887001;

        public static int toast_unbind_failed = 2131887002;

        public static int tools_title = 2131887003;

        public static int topic_empty_data = 2131887004;

        public static int topic_intro_template = 2131887005;

        public static int total_num = 2131887006;

        public static int total_pixel_number = 2131887007;

        public static int trans = 2131887008;

        public static int un_open_max_canvas = 2131887009;

        public static int un_paint_color = 2131887010;

        public static int vTopBgRatio = 2131887012;

        public static int vertical_mirror = 2131887013;

        public static int wallpaper_color = 2131887014;

        public static int watermark_setting = 2131887015;

        public static int white = 2131887016;

        public static int widthPercent = 2131887017;

        public static int work_details_check_pic = 2131887018;

        public static int work_details_collect = 2131887019;

        public static int work_details_comments_edit_hints = 2131887020;

        public static int work_details_comments_edit_hints_2 = 2131887021;

        public static int work_details_comments_no_more = 2131887022;

        public static int work_details_comments_open_content = 2131887023;

        public static int work_details_comments_open_more = 2131887024;

        public static int work_details_comments_reply = 2131887025;

        public static int work_details_copyable_status = 2131887026;

        public static int work_details_downloadable_status = 2131887027;

        public static int work_details_get_drawing_acknowledge = 2131887028;

        public static int work_details_get_drawing_unavailable = 2131887029;

        public static int work_details_go_copy = 2131887030;

        public static int work_details_image_size = 2131887031;

        public static int work_details_no_comments = 2131887032;

        public static int work_details_open_copy = 2131887033;

        public static int work_details_permission_settings = 2131887034;

        public static int work_details_report_work = 2131887035;

        public static int work_details_save_pic = 2131887036;

        public static int work_details_share_pic = 2131887037;

        public static int work_details_want_copy = 2131887038;
    }

    public static final class style {

        public static int CircleImageStyle = 2131951921;

        public static int CirclePreviewStyle = 2131951922;

        public static int CustomDialog = 2131951923;

        public static int DialogColorStyle = 2131951927;

        public static int DialogWorkDetailsSettings = 2131951928;

        public static int Image_turn_TextStyle = 2131951929;

        public static int MallImageStyle = 2131951930;

        public static int Round4Style = 2131951982;

        public static int Round5Style = 2131951983;

        public static int Setting_text_style = 2131952001;

        public static int ShaderTheme = 2131952002;

        public static int Theme_PixelArt = 2131952487;

        public static int Theme_PixelArt_DrawPreview = 2131952488;

        public static int customEditText = 2131953160;

        public static int dialogWindowAnim = 2131953162;

        public static int loginPopupWindowAnim = 2131953163;

    }

    public static final class styleable {

        public static int CommentImageIndicatorView_commentIndicatorCount = 0;

        public static int CommentImageIndicatorView_commentIndicatorNormalColor = 1;

        public static int CommentImageIndicatorView_commentIndicatorNormalSize = 2;

        public static int CommentImageIndicatorView_commentIndicatorSelectedColor = 3;

        public static int CommentImageIndicatorView_commentIndicatorSelectedSize = 4;

        public static int CommentImageIndicatorView_commentIndicatorSpacing = 5;

        public static int CommonToolbarView_toolbarBackgroundColor = 0;

        public static int CommonToolbarView_toolbarTitleColor = 1;

        public static int CommonToolbarView_toolbarTitleSize = 2;

        public static int CommonToolbarView_toolbarTitleStyle = 3;

        public static int CommonToolbarView_toolbarTitleText = 4;

        public static int CustomSwitchView_btn_color = 0;

        public static int CustomSwitchView_off_bg_color = 1;

        public static int CustomSwitchView_on_bg_color = 2;

        public static int CustomSwitchView_show_text = 3;

        public static int CustomSwitchView_text_margin = 4;

        public static int CustomSwitchView_text_size = 5;

        public static int MentionTopicUserEditText_mentionMaxLength = 0;

        public static int MentionTopicUserEditText_mentionSelectedColor = 1;

        public static int MentionTopicUserEditText_mentionTextColor = 2;

        public static int MentionTopicUserEditText_mentionTopicEnabled = 3;

        public static int MentionTopicUserEditText_mentionTopicWordMaxLength = 4;

        public static int MentionTopicUserEditText_mentionUserEnabled = 5;

        public static int MentionTopicUserEditText_mentionUserWordMaxLength = 6;

        public static int TransparencySettingsProgressBar_progress_init = 0;

        public static int TransparencySettingsProgressBar_seekbar_bg_color = 1;

        public static int TransparencySettingsProgressBar_seekbar_btn_drawable = 2;

        public static int TransparencySettingsProgressBar_seekbar_progress_color = 3;

        public static int TransparencySettingsProgressBar_seekbar_progress_height = 4;

        public static int TransparencySettingsProgressBar_seekbar_size = 5;

        public static int[] CommentImageIndicatorView = {2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924};

        public static int[] CommonToolbarView = {2130970209, 2130970216, 2130970217, 2130970218, 2130970219};

        public static int[] CustomSwitchView = {2130968743, 2130969720, 2130969729, 2130969903, 2130970154, 2130970155};

        public static int[] MentionTopicUserEditText = {2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625};

        public static int[] TransparencySettingsProgressBar = {2130969781, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853};

    }

    public static final class xml {

        public static int backup_rules = 2132082689;

        public static int data_extraction_rules = 2132082691;

        public static int filepaths = 2132082693;

    }
}
