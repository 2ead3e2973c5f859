/*
 * Maps string resource names to the int identifiers that text lookups such as getString resolve
 * for the current configuration. Values ascend from 2131951616 for AD_ADMOB_APP_ID to 2131952378
 * for xvd_error_des_3, following name order, so the uppercase name comes first. Most entries sit
 * in prefix runs, bt_, des_, dl_status_, example_, hint_, iv_, nav_, tips_, title_ and xvd_,
 * alongside several single names such as google_app_id and project_id.
 */
package q.p.x.v.u.w.ng;

/**
 * Each field is only a key into the string table: the text itself, including whatever stands
 * behind names like google_api_key or default_web_client_id, is read through a string lookup,
 * which throws if the identifier names no string.
 */
public final class R$string {
    /**
     * AD_ADMOB_APP_ID holds the lowest value in the class because uppercase letters compare below
     * every lowercase letter that begins the other names.
     */
    public static int AD_ADMOB_APP_ID = 2131951616;

    /**
     * The bt_ run holds 24 consecutive values, 2131951718 to 2131951741; bt_18_down and bt_18_up
     * come first because digits order below letters.
     */
    public static int bt_18_down = 2131951718;

    public static int bt_18_up = 2131951719;

    public static int bt_allow = 2131951720;

    public static int bt_cancel = 2131951721;

    public static int bt_clear = 2131951722;

    public static int bt_close = 2131951723;

    public static int bt_confirm = 2131951724;

    public static int bt_convert = 2131951725;

    public static int bt_deny = 2131951726;

    public static int bt_download = 2131951727;

    public static int bt_download_now = 2131951728;

    public static int bt_exit_app = 2131951729;

    public static int bt_got_it = 2131951730;

    public static int bt_grant_permission = 2131951731;

    public static int bt_login = 2131951732;

    public static int bt_next = 2131951733;

    public static int bt_ok = 2131951734;

    public static int bt_paste = 2131951735;

    public static int bt_play = 2131951736;

    public static int bt_replay = 2131951737;

    public static int bt_retry = 2131951738;

    public static int bt_settings = 2131951739;

    public static int bt_start_use = 2131951740;

    public static int bt_submit = 2131951741;

    /**
     * com_google_firebase_crashlytics_mapping_file_id (2131951753) and default_web_client_id
     * (2131951773) sit between the bt_ and des_ runs in name order; default precedes des because f
     * precedes s.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951753;

    public static int default_web_client_id = 2131951773;

    /**
     * The des_ run holds 67 consecutive values, 2131951774 to 2131951840; des_permission_file
     * precedes des_permission_file_2 (2131951803, 2131951804) because a name that is a prefix of
     * another sorts first.
     */
    public static int des_ads_loading = 2131951774;

    public static int des_age_verification = 2131951775;

    public static int des_agree_a = 2131951776;

    public static int des_agree_b = 2131951777;

    public static int des_agree_c = 2131951778;

    public static int des_agree_d = 2131951779;

    public static int des_app_launch_ad = 2131951780;

    public static int des_app_limit_country = 2131951781;

    public static int des_app_out_of_date = 2131951782;

    public static int des_app_slogan = 2131951783;

    public static int des_audio_bar_title = 2131951784;

    public static int des_audio_convert_tips = 2131951785;

    public static int des_audio_delete = 2131951786;

    public static int des_audio_remove_from_playlist = 2131951787;

    public static int des_browser_bookmark_delete = 2131951788;

    public static int des_browser_history_clear = 2131951789;

    public static int des_create_new_playlist = 2131951790;

    public static int des_disclaimer_content = 2131951791;

    public static int des_disclaimer_explore = 2131951792;

    public static int des_empty = 2131951793;

    public static int des_empty_record = 2131951794;

    public static int des_empty_task = 2131951795;

    public static int des_explore_query_info_failed = 2131951796;

    public static int des_explore_search_disclaimer = 2131951797;

    public static int des_gap_text = 2131951798;

    public static int des_hint_search_online = 2131951799;

    public static int des_no_search_result = 2131951800;

    public static int des_permission_audio_one = 2131951801;

    public static int des_permission_audio_two = 2131951802;

    public static int des_permission_file = 2131951803;

    public static int des_permission_file_2 = 2131951804;

    public static int des_permission_media_one = 2131951805;

    public static int des_permission_media_two = 2131951806;

    public static int des_permission_storage = 2131951807;

    public static int des_permission_storage_2 = 2131951808;

    public static int des_permission_video_one = 2131951809;

    public static int des_permission_video_two = 2131951810;

    public static int des_play_video_error = 2131951811;

    public static int des_play_video_tips_check = 2131951812;

    public static int des_play_video_tips_check2 = 2131951813;

    public static int des_playlist_delete_des = 2131951814;

    public static int des_rate_us_explain = 2131951815;

    public static int des_rename_playlist = 2131951816;

    public static int des_sort_date_a = 2131951817;

    public static int des_sort_date_b = 2131951818;

    public static int des_sort_length_a = 2131951819;

    public static int des_sort_length_b = 2131951820;

    public static int des_sort_name_a = 2131951821;

    public static int des_sort_name_b = 2131951822;

    public static int des_sort_size_a = 2131951823;

    public static int des_sort_size_b = 2131951824;

    public static int des_task_delete = 2131951825;

    public static int des_task_do_result_error = 2131951826;

    public static int des_task_do_result_error2 = 2131951827;

    public static int des_task_do_result_success = 2131951828;

    public static int des_task_do_result_success2 = 2131951829;

    public static int des_tips_instagram_can_download = 2131951830;

    public static int des_tips_login_instagram = 2131951831;

    public static int des_tips_login_instagram2 = 2131951832;

    public static int des_tips_login_instagram3 = 2131951833;

    public static int des_tips_login_instagram4 = 2131951834;

    public static int des_tips_logout_instagram = 2131951835;

    public static int des_video_convert_cancel_ask = 2131951836;

    public static int des_video_convert_tips = 2131951837;

    public static int des_video_delete = 2131951838;

    public static int des_video_remove_from_playlist = 2131951839;

    public static int des_video_to_audio_tips = 2131951840;

    /**
     * Five dl_status_ values, 2131951841 to 2131951845, in name order: completed, failed, paused,
     * unknown, waiting; nothing here maps a status number to a field, so the caller must pick the
     * identifier itself.
     */
    public static int dl_status_completed = 2131951841;

    public static int dl_status_failed = 2131951842;

    public static int dl_status_paused = 2131951843;

    public static int dl_status_unknown = 2131951844;

    public static int dl_status_waiting = 2131951845;

    /**
     * The example_ run holds 24 consecutive values, 2131951848 to 2131951871.
     */
    public static int example_browser_homepage = 2131951848;

    public static int example_convert_progress = 2131951849;

    public static int example_convert_saved_path = 2131951850;

    public static int example_download_speed_zero = 2131951851;

    public static int example_file_size_zero = 2131951852;

    public static int example_file_type = 2131951853;

    public static int example_long_name = 2131951854;

    public static int example_one = 2131951855;

    public static int example_percent_zero = 2131951856;

    public static int example_save_dir = 2131951857;

    public static int example_task_file_size_zero = 2131951858;

    public static int example_time_create = 2131951859;

    public static int example_time_format = 2131951860;

    public static int example_time_zero = 2131951861;

    public static int example_unknown = 2131951862;

    public static int example_video_duration = 2131951863;

    public static int example_video_format = 2131951864;

    public static int example_video_info_quality = 2131951865;

    public static int example_video_info_size = 2131951866;

    public static int example_video_resolution = 2131951867;

    public static int example_video_resolution2 = 2131951868;

    public static int example_video_seek = 2131951869;

    public static int example_zero = 2131951870;

    public static int example_zero_views = 2131951871;

    /**
     * gcm_defaultSenderId (2131951930) precedes the google_ names because c compares below o; the
     * google_ names then run 2131951931 to 2131951934.
     */
    public static int gcm_defaultSenderId = 2131951930;

    public static int google_api_key = 2131951931;

    public static int google_app_id = 2131951932;

    public static int google_crash_reporting_api_key = 2131951933;

    public static int google_storage_bucket = 2131951934;

    /**
     * The hint_ run, 2131951939 to 2131951941, and the iv_ run, 2131951944 to 2131951946, each
     * hold three consecutive values.
     */
    public static int hint_enter_a_name = 2131951939;

    public static int hint_network_stream_url = 2131951940;

    public static int hint_paste_share_url = 2131951941;

    public static int iv_default_content = 2131951944;

    public static int iv_default_des = 2131951945;

    public static int iv_default_gap_line = 2131951946;

    /**
     * The four nav_ values run 2131952050 to 2131952053, and project_id follows at 2131952070.
     */
    public static int nav_audio = 2131952050;

    public static int nav_explore = 2131952051;

    public static int nav_tools = 2131952052;

    public static int nav_video = 2131952053;

    public static int project_id = 2131952070;

    /**
     * The tips_ run holds 74 consecutive values, 2131952102 to 2131952175; tips_paste_success and
     * tips_paste_success2 show that appending a character to a complete name gives the next value,
     * 2131952136 then 2131952137.
     */
    public static int tips_audio_convert_data_error = 2131952102;

    public static int tips_audio_convert_load_failed = 2131952103;

    public static int tips_audio_play_by_others_failed = 2131952104;

    public static int tips_audios_sort_failed = 2131952105;

    public static int tips_browser_bookmark_delete_failed = 2131952106;

    public static int tips_browser_bookmark_query_failed = 2131952107;

    public static int tips_browser_history_delete_item_failed = 2131952108;

    public static int tips_common_error_tips = 2131952109;

    public static int tips_copy_url_first = 2131952110;

    public static int tips_delete_audio_failed = 2131952111;

    public static int tips_delete_video_failed = 2131952112;

    public static int tips_delete_video_success = 2131952113;

    public static int tips_do_feedback_error = 2131952114;

    public static int tips_do_rate_us_error = 2131952115;

    public static int tips_do_screenshot_error = 2131952116;

    public static int tips_do_share_error = 2131952117;

    public static int tips_download_task_init_failed = 2131952118;

    public static int tips_download_url_empty = 2131952119;

    public static int tips_explore_recommend_net_error = 2131952120;

    public static int tips_explore_request_failed = 2131952121;

    public static int tips_explore_search_failed = 2131952122;

    public static int tips_explore_search_net_error = 2131952123;

    public static int tips_explore_search_result_empty = 2131952124;

    public static int tips_image_preview_by_others_failed = 2131952125;

    public static int tips_input_search = 2131952126;

    public static int tips_logout_instagram_success = 2131952127;

    public static int tips_media_audio_list_prepare_data_error = 2131952128;

    public static int tips_media_video_list_prepare_data_error = 2131952129;

    public static int tips_name_is_empty = 2131952130;

    public static int tips_network_stream_url_empty = 2131952131;

    public static int tips_network_stream_url_illegal = 2131952132;

    public static int tips_open_browser_failed = 2131952133;

    public static int tips_parse_video_illegal = 2131952134;

    public static int tips_parse_video_url_failed = 2131952135;

    public static int tips_paste_success = 2131952136;

    public static int tips_paste_success2 = 2131952137;

    public static int tips_permission_jump_settings_all_file_access_failed = 2131952138;

    public static int tips_permission_jump_settings_storage_failed = 2131952139;

    public static int tips_playlist_create_failed = 2131952140;

    public static int tips_playlist_create_success = 2131952141;

    public static int tips_playlist_delete_failed = 2131952142;

    public static int tips_playlist_delete_success = 2131952143;

    public static int tips_playlist_empty_data = 2131952144;

    public static int tips_playlist_exist = 2131952145;

    public static int tips_playlist_remove_failed = 2131952146;

    public static int tips_playlist_remove_success = 2131952147;

    public static int tips_playlist_rename_failed = 2131952148;

    public static int tips_playlist_rename_success = 2131952149;

    public static int tips_playlist_specify_play_failed = 2131952150;

    public static int tips_rate_feedback = 2131952151;

    public static int tips_rename_audio_failed = 2131952152;

    public static int tips_rename_input_empty = 2131952153;

    public static int tips_rename_video_failed = 2131952154;

    public static int tips_rename_video_success = 2131952155;

    public static int tips_repost_audio_failed = 2131952156;

    public static int tips_repost_image_failed = 2131952157;

    public static int tips_repost_video_failed = 2131952158;

    public static int tips_reset = 2131952159;

    public static int tips_share_audio_failed = 2131952160;

    public static int tips_share_audio_not_exits = 2131952161;

    public static int tips_share_image_failed = 2131952162;

    public static int tips_share_image_not_exits = 2131952163;

    public static int tips_share_video_failed = 2131952164;

    public static int tips_share_video_not_exits = 2131952165;

    public static int tips_task_added = 2131952166;

    public static int tips_task_added_all_failed = 2131952167;

    public static int tips_task_added_some_failed = 2131952168;

    public static int tips_video_add_playlist_success = 2131952169;

    public static int tips_video_convert_data_error = 2131952170;

    public static int tips_video_convert_load_failed = 2131952171;

    public static int tips_video_info_missed = 2131952172;

    public static int tips_video_play_by_others_failed = 2131952173;

    public static int tips_video_playlist_add_failed = 2131952174;

    public static int tips_video_playlist_added_already = 2131952175;

    /**
     * The title_ run holds 75 consecutive values, 2131952176 to 2131952250; title_delete,
     * title_delete_long and title_delete_long_audio take 2131952190, 2131952191 and 2131952192,
     * each name a prefix of the next.
     */
    public static int title_ad = 2131952176;

    public static int title_add_playlist = 2131952177;

    public static int title_after_login = 2131952178;

    public static int title_age_verification = 2131952179;

    public static int title_audio = 2131952180;

    public static int title_audio_converter = 2131952181;

    public static int title_audio_converter2 = 2131952182;

    public static int title_audio_delete = 2131952183;

    public static int title_bookmarks = 2131952184;

    public static int title_browser_continue = 2131952185;

    public static int title_browser_leave = 2131952186;

    public static int title_converter = 2131952187;

    public static int title_cut = 2131952188;

    public static int title_date = 2131952189;

    public static int title_delete = 2131952190;

    public static int title_delete_long = 2131952191;

    public static int title_delete_long_audio = 2131952192;

    public static int title_delete_long_image = 2131952193;

    public static int title_disclaimer = 2131952194;

    public static int title_download = 2131952195;

    public static int title_download2 = 2131952196;

    public static int title_download_path = 2131952197;

    public static int title_duration = 2131952198;

    public static int title_explore_search_disclaimer = 2131952199;

    public static int title_feedback = 2131952200;

    public static int title_folder = 2131952201;

    public static int title_format = 2131952202;

    public static int title_general = 2131952203;

    public static int title_go_to_website = 2131952204;

    public static int title_help = 2131952205;

    public static int title_history = 2131952206;

    public static int title_home_page = 2131952207;

    public static int title_how_to_download = 2131952208;

    public static int title_image = 2131952209;

    public static int title_length = 2131952210;

    public static int title_logout = 2131952211;

    public static int title_logout_instagram = 2131952212;

    public static int title_more_tools = 2131952213;

    public static int title_name = 2131952214;

    public static int title_network = 2131952215;

    public static int title_network_stream = 2131952216;

    public static int title_new_tab = 2131952217;

    public static int title_next_video = 2131952218;

    public static int title_notice = 2131952219;

    public static int title_path = 2131952220;

    public static int title_permission_tips = 2131952221;

    public static int title_play = 2131952222;

    public static int title_privacy = 2131952223;

    public static int title_property = 2131952224;

    public static int title_rate_us = 2131952225;

    public static int title_remove_from_playlist = 2131952226;

    public static int title_rename = 2131952227;

    public static int title_repost = 2131952228;

    public static int title_resolution = 2131952229;

    public static int title_select_files = 2131952230;

    public static int title_settings = 2131952231;

    public static int title_share = 2131952232;

    public static int title_share_to = 2131952233;

    public static int title_share_with = 2131952234;

    public static int title_size = 2131952235;

    public static int title_sort_by = 2131952236;

    public static int title_stop = 2131952237;

    public static int title_terms = 2131952238;

    public static int title_time = 2131952239;

    public static int title_tips = 2131952240;

    public static int title_video = 2131952241;

    public static int title_video_convert_failed = 2131952242;

    public static int title_video_convert_success = 2131952243;

    public static int title_video_converter = 2131952244;

    public static int title_video_converter2 = 2131952245;

    public static int title_video_delete = 2131952246;

    public static int title_video_to_audio = 2131952247;

    public static int title_video_to_mp3 = 2131952248;

    public static int title_web = 2131952249;

    public static int title_why_login = 2131952250;

    /**
     * The four xvd_ values close the class, 2131952375 to 2131952378; xvd_error_des precedes
     * xvd_error_des_1 and xvd_error_des_3 as their prefix.
     */
    public static int xvd_app_name = 2131952375;

    public static int xvd_error_des = 2131952376;

    public static int xvd_error_des_1 = 2131952377;

    public static int xvd_error_des_3 = 2131952378;

    /**
     * Private so no instance exists; the class only exposes static identifiers.
     */
    private R$string() {}
}
