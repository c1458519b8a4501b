package com.obtetro.velravia.marker.android;

public final class R {

    public static final class string {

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
