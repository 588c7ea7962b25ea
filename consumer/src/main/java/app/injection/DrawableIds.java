/*
 * Binds 396 names to fixed int values, and nothing else happens here. There are no methods and no
 * mutable state, and no order of calls is needed; callers read the fields directly. Every
 * initializer is an int literal, so each field is a compile-time constant, and the values run in
 * strictly ascending order from 2131230727 to 2131231600. All 396 values are distinct, and each
 * fits well below Integer.MAX_VALUE (2147483647).
 */
package app.injection;

/**
 * Being final, the class cannot be subclassed, so no other type can add names under this class. No
 * constructor is declared, so Java supplies a public no-argument one; an instance carries no
 * state, and every field is reached statically. Each field is a static final primitive with a
 * literal initializer, so javac copies its value into every class that reads it. A changed number
 * therefore reaches code compiled against the old one only when that code is recompiled. The
 * values are distinct, so any set of them can serve together as case labels in one switch without
 * a duplicate-label error.
 */
public final class DrawableIds {

    /**
     * This is the smallest value in the class. Every later field is greater, so a test such as id
     * >= abc_ab_share_pack_mtrl_alpha holds for every constant here. That bound alone does not
     * prove that a value belongs to this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * Here the run of consecutive values breaks for the first time. The previous field holds
     * 2131230730 and this one holds 2131230732, so 2131230731 has no name in this class. Code that
     * treats the constants as one unbroken range would accept that value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    /**
     * The previous field holds 2131230768 and this one holds 2131230770, so 2131230769 has no name
     * here. The abc_ entries resume their step of one from this field on.
     */
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    /**
     * This is the last field in the abc_ prefix group, at 2131230812. The group spans 2131230727
     * to 2131230812, which is 86 possible values, but only 83 names fall inside it because of the
     * gaps at 731, 737 and 769.
     */
    public static final int abc_vector_test = 2131230812;
    /**
     * The step from 2131230812 to 2131230816 leaves three unnamed values, 2131230813 to
     * 2131230815. This field and the next one are consecutive.
     */
    public static final int avd_hide_password = 2131230816;
    public static final int avd_show_password = 2131230817;
    /**
     * Four values are skipped here: the previous field holds 2131230817 and this one holds
     * 2131230822. The next three fields continue one apart, up to 2131230825.
     */
    public static final int banner_activate_protect = 2131230822;
    public static final int banner_add_device = 2131230823;
    public static final int banner_create_account = 2131230824;
    public static final int banner_diagnose = 2131230825;
    /**
     * The step from 2131230825 to 2131230843 leaves 17 values, 2131230826 to 2131230842, with no
     * name in this class.
     */
    public static final int close = 2131230843;
    /**
     * From this field the values run consecutively again. The unbroken run continues through
     * 2131230890, the last field of the common_ group.
     */
    public static final int com_facebook_auth_dialog_background = 2131230844;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230845;
    public static final int com_facebook_auth_dialog_header_background = 2131230846;
    public static final int com_facebook_button_background = 2131230847;
    public static final int com_facebook_button_icon = 2131230848;
    public static final int com_facebook_button_icon_blue = 2131230849;
    public static final int com_facebook_button_icon_white = 2131230850;
    public static final int com_facebook_button_like_background = 2131230851;
    public static final int com_facebook_button_like_icon_selected = 2131230852;
    public static final int com_facebook_button_login_background = 2131230853;
    public static final int com_facebook_button_login_logo = 2131230854;
    public static final int com_facebook_button_login_silver_background = 2131230855;
    public static final int com_facebook_button_send_background = 2131230856;
    public static final int com_facebook_button_send_icon_blue = 2131230857;
    public static final int com_facebook_button_send_icon_white = 2131230858;
    public static final int com_facebook_close = 2131230859;
    public static final int com_facebook_favicon_blue = 2131230860;
    public static final int com_facebook_profile_picture_blank_portrait = 2131230861;
    public static final int com_facebook_profile_picture_blank_square = 2131230862;
    public static final int com_facebook_send_button_icon = 2131230863;
    public static final int com_facebook_tooltip_black_background = 2131230864;
    public static final int com_facebook_tooltip_black_bottomnub = 2131230865;
    public static final int com_facebook_tooltip_black_topnub = 2131230866;
    public static final int com_facebook_tooltip_black_xout = 2131230867;
    public static final int com_facebook_tooltip_blue_background = 2131230868;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131230869;
    public static final int com_facebook_tooltip_blue_topnub = 2131230870;
    public static final int com_facebook_tooltip_blue_xout = 2131230871;
    public static final int common_full_open_on_phone = 2131230872;
    public static final int common_google_signin_btn_icon_dark = 2131230873;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230874;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230875;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230876;
    public static final int common_google_signin_btn_icon_disabled = 2131230877;
    public static final int common_google_signin_btn_icon_light = 2131230878;
    public static final int common_google_signin_btn_icon_light_focused = 2131230879;
    public static final int common_google_signin_btn_icon_light_normal = 2131230880;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230881;
    public static final int common_google_signin_btn_text_dark = 2131230882;
    public static final int common_google_signin_btn_text_dark_focused = 2131230883;
    public static final int common_google_signin_btn_text_dark_normal = 2131230884;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230885;
    public static final int common_google_signin_btn_text_disabled = 2131230886;
    public static final int common_google_signin_btn_text_light = 2131230887;
    public static final int common_google_signin_btn_text_light_focused = 2131230888;
    public static final int common_google_signin_btn_text_light_normal = 2131230889;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230890;
    /**
     * The step from 2131230890 to 2131230895 leaves four unnamed values, 2131230891 to 2131230894.
     * The six design_ fields that start here are consecutive.
     */
    public static final int design_bottom_navigation_item_background = 2131230895;
    public static final int design_fab_background = 2131230896;
    public static final int design_ic_visibility = 2131230897;
    public static final int design_ic_visibility_off = 2131230898;
    public static final int design_password_eye = 2131230899;
    public static final int design_snackbar_background = 2131230900;
    /**
     * This is the widest jump in the class. The previous field holds 2131230900 and this one holds
     * 2131231159, so the 258 values from 2131230901 to 2131231158 have no name here. This field
     * and serv_full_onboarding_extended, at 2131231438, are different values, so a comparison
     * against one never matches the other.
     */
    public static final int full_onboarding_extended = 2131231159;
    /**
     * The step from 2131231159 to 2131231162 skips two values. This field and the next are
     * consecutive.
     */
    public static final int googleg_disabled_color_18 = 2131231162;
    public static final int googleg_standard_color_18 = 2131231163;
    /**
     * Four values are skipped here, 2131231164 to 2131231167, after 2131231163 on the line above.
     */
    public static final int ic_add_black_32dp = 2131231168;
    /**
     * Four more values are skipped, 2131231169 to 2131231172. From this point most ic_ names come
     * in pairs of consecutive values: a plain name, then its suffixed variant.
     */
    public static final int ic_amex = 2131231173;
    public static final int ic_amex_template_32 = 2131231174;
    /**
     * The step from 2131231174 to 2131231202 leaves 27 unnamed values.
     */
    public static final int ic_checkmark = 2131231202;
    public static final int ic_checkmark_tinted = 2131231203;
    /**
     * The previous field holds 2131231203 and this one holds 2131231208, so four values between
     * them are unnamed.
     */
    public static final int ic_cvc = 2131231208;
    public static final int ic_cvc_amex = 2131231209;
    /**
     * Five values, 2131231210 to 2131231214, are skipped. The next four fields are consecutive,
     * ending at 2131231218.
     */
    public static final int ic_diners = 2131231215;
    public static final int ic_diners_template_32 = 2131231216;
    public static final int ic_discover = 2131231217;
    public static final int ic_discover_template_32 = 2131231218;
    /**
     * Five values, 2131231219 to 2131231223, have no name here.
     */
    public static final int ic_error = 2131231224;
    public static final int ic_error_amex = 2131231225;
    /**
     * The step from 2131231225 to 2131231238 leaves 12 values unnamed.
     */
    public static final int ic_jcb = 2131231238;
    public static final int ic_jcb_template_32 = 2131231239;
    /**
     * Eight values, 2131231240 to 2131231247, are skipped before this pair.
     */
    public static final int ic_mastercard = 2131231248;
    public static final int ic_mastercard_template_32 = 2131231249;
    /**
     * The step from 2131231249 to 2131231266 skips 16 values. The four fields starting here are
     * consecutive.
     */
    public static final int ic_plusone_medium_off_client = 2131231266;
    public static final int ic_plusone_small_off_client = 2131231267;
    public static final int ic_plusone_standard_off_client = 2131231268;
    public static final int ic_plusone_tall_off_client = 2131231269;
    /**
     * The previous field holds 2131231269 and this one holds 2131231288, so 18 values lie unnamed
     * between them.
     */
    public static final int ic_unionpay = 2131231288;
    public static final int ic_unionpay_template_32 = 2131231289;
    public static final int ic_unknown = 2131231290;
    /**
     * The value 2131231291 has no name. ic_unknown holds 2131231290 and this field holds
     * 2131231292.
     */
    public static final int ic_visa = 2131231292;
    public static final int ic_visa_template_32 = 2131231293;
    /**
     * Ten values, 2131231294 to 2131231303, are skipped. The next three fields are consecutive,
     * ending at 2131231306.
     */
    public static final int kotak_logo = 2131231304;
    public static final int kotak_onboarding_full = 2131231305;
    public static final int kotak_splash = 2131231306;
    /**
     * The step from 2131231306 to 2131231324 leaves 17 unnamed values. The nine fields starting
     * here are consecutive, ending at 2131231332.
     */
    public static final int messenger_bubble_large_blue = 2131231324;
    public static final int messenger_bubble_large_white = 2131231325;
    public static final int messenger_bubble_small_blue = 2131231326;
    public static final int messenger_bubble_small_white = 2131231327;
    public static final int messenger_button_blue_bg_round = 2131231328;
    public static final int messenger_button_blue_bg_selector = 2131231329;
    public static final int messenger_button_send_round_shadow = 2131231330;
    public static final int messenger_button_white_bg_round = 2131231331;
    public static final int messenger_button_white_bg_selector = 2131231332;
    /**
     * Nine values, 2131231333 to 2131231341, have no name here.
     */
    public static final int navigation_empty_icon = 2131231342;
    /**
     * Five values, 2131231343 to 2131231347, are skipped. The twelve notification fields starting
     * here form an unbroken run up to 2131231359.
     */
    public static final int notification_action_background = 2131231348;
    public static final int notification_bg = 2131231349;
    public static final int notification_bg_low = 2131231350;
    public static final int notification_bg_low_normal = 2131231351;
    public static final int notification_bg_low_pressed = 2131231352;
    public static final int notification_bg_normal = 2131231353;
    public static final int notification_bg_normal_pressed = 2131231354;
    public static final int notification_icon_background = 2131231355;
    public static final int notification_template_icon_bg = 2131231356;
    public static final int notification_template_icon_low_bg = 2131231357;
    public static final int notification_tile_bg = 2131231358;
    public static final int notify_panel_notification_icon_bg = 2131231359;
    /**
     * Five values are skipped, 2131231360 to 2131231364. The five fields from here up to
     * 2131231369 are consecutive.
     */
    public static final int places_ic_clear = 2131231365;
    public static final int places_ic_search = 2131231366;
    public static final int powered_by_google_dark = 2131231367;
    public static final int powered_by_google_light = 2131231368;
    public static final int progress_bar = 2131231369;
    /**
     * The step from 2131231369 to 2131231385 leaves 15 values unnamed. The eight fields from here
     * up to 2131231392 are consecutive.
     */
    public static final int rzp_border = 2131231385;
    public static final int rzp_border_bottom = 2131231386;
    public static final int rzp_green_button = 2131231387;
    public static final int rzp_loader_circle = 2131231388;
    public static final int rzp_logo = 2131231389;
    public static final int rzp_poweredby = 2131231390;
    public static final int rzp_secured_by_bg = 2131231391;
    public static final int rzp_white_border_black_bg = 2131231392;
    /**
     * This field opens the longest unbroken run in the class, 2131231407 to 2131231587. That run
     * holds 181 values, one per line through serv_white_ripple. Fourteen values, 2131231393 to
     * 2131231406, are skipped just before it.
     */
    public static final int serv_accent_button_ripple = 2131231407;
    public static final int serv_accent_corner_radius = 2131231408;
    public static final int serv_accent_cornerless_radius = 2131231409;
    public static final int serv_accent_full_button_cornerless = 2131231410;
    public static final int serv_barcode_square = 2131231411;
    public static final int serv_bg_border_dark_gray = 2131231412;
    public static final int serv_bg_edit_text_selector = 2131231413;
    public static final int serv_bg_gray_rounded_corners = 2131231414;
    public static final int serv_border_rectangle_border_selected = 2131231415;
    public static final int serv_border_rectangle_border_unselected = 2131231416;
    public static final int serv_border_rectangle_fill_disabled = 2131231417;
    public static final int serv_checked = 2131231418;
    public static final int serv_chip_disabled = 2131231419;
    public static final int serv_chip_selected = 2131231420;
    public static final int serv_chip_unselected = 2131231421;
    public static final int serv_community_connect = 2131231422;
    public static final int serv_custom_checkbox_checked = 2131231423;
    public static final int serv_custom_checkbox_checked_grey = 2131231424;
    public static final int serv_custom_checkbox_selector = 2131231425;
    public static final int serv_custom_checkbox_selector_grey = 2131231426;
    public static final int serv_custom_checkbox_unchecked = 2131231427;
    public static final int serv_custom_checkbox_unchecked_grey = 2131231428;
    public static final int serv_custom_cursor = 2131231429;
    public static final int serv_customer_pin = 2131231430;
    public static final int serv_disabled_corner_radius = 2131231431;
    public static final int serv_edit_bg_disabled = 2131231432;
    public static final int serv_edit_bg_error = 2131231433;
    public static final int serv_edit_bg_focused = 2131231434;
    public static final int serv_edit_bg_normal = 2131231435;
    public static final int serv_engineer_pin = 2131231436;
    public static final int serv_error_toast = 2131231437;
    public static final int serv_full_onboarding_extended = 2131231438;
    public static final int serv_get_directions = 2131231439;
    public static final int serv_gray_circle_filled = 2131231440;
    public static final int serv_gray_circle_stroke = 2131231441;
    public static final int serv_gray_corner_radius = 2131231442;
    public static final int serv_home_navigation = 2131231443;
    /**
     * The run stays consecutive here even though this name does not follow the previous one
     * alphabetically. The entries are ordered by value, so their names are not fully sorted.
     */
    public static final int serv_home_alrelio = 2131231444;
    public static final int serv_home_alrelio_filled = 2131231445;
    public static final int serv_home_tag = 2131231446;
    public static final int serv_ic_add = 2131231447;
    public static final int serv_ic_arrow_down = 2131231448;
    public static final int serv_ic_back = 2131231449;
    public static final int serv_ic_back_cross = 2131231450;
    public static final int serv_ic_calender = 2131231451;
    public static final int serv_ic_call = 2131231452;
    public static final int serv_ic_camera_alt = 2131231453;
    public static final int serv_ic_camera_click = 2131231454;
    public static final int serv_ic_demo_install = 2131231455;
    public static final int serv_ic_dignose = 2131231456;
    public static final int serv_ic_discover_extra_small = 2131231457;
    public static final int serv_ic_done = 2131231458;
    public static final int serv_ic_download = 2131231459;
    public static final int serv_ic_edit = 2131231460;
    public static final int serv_ic_email = 2131231461;
    public static final int serv_ic_faq = 2131231462;
    public static final int serv_ic_filled_star_large = 2131231463;
    public static final int serv_ic_filled_star_medium = 2131231464;
    public static final int serv_ic_filled_star_small = 2131231465;
    public static final int serv_ic_find_service_center = 2131231466;
    public static final int serv_ic_forward = 2131231467;
    public static final int serv_ic_forward_extra_small = 2131231468;
    public static final int serv_ic_get_in_touch = 2131231469;
    public static final int serv_ic_gps = 2131231470;
    public static final int serv_ic_guide = 2131231471;
    public static final int serv_ic_home_selected = 2131231472;
    public static final int serv_ic_home_unselected = 2131231473;
    public static final int serv_ic_loading = 2131231474;
    public static final int serv_ic_map_pin_not_selected = 2131231475;
    public static final int serv_ic_map_pin_selected = 2131231476;
    public static final int serv_ic_menu_share = 2131231477;
    public static final int serv_ic_moto = 2131231478;
    public static final int serv_ic_office_selected = 2131231479;
    public static final int serv_ic_office_unselected = 2131231480;
    public static final int serv_ic_other_place_selected = 2131231481;
    public static final int serv_ic_other_place_unselected = 2131231482;
    public static final int serv_ic_plain_star_large = 2131231483;
    public static final int serv_ic_plain_star_medium = 2131231484;
    public static final int serv_ic_plain_star_small = 2131231485;
    public static final int serv_ic_play = 2131231486;
    public static final int serv_ic_record = 2131231487;
    public static final int serv_ic_request_repair = 2131231488;
    public static final int serv_ic_routine_service = 2131231489;
    public static final int serv_ic_service_estimator = 2131231490;
    /**
     * This field holds 2131231491, one above serv_ic_service_estimator and one below
     * serv_ic_small_icon, so the run of step one is unbroken across it.
     */
    public static final int serv_ic_alrelio_logo = 2131231491;
    public static final int serv_ic_small_icon = 2131231492;
    public static final int serv_ic_stop = 2131231493;
    public static final int serv_ic_store = 2131231494;
    public static final int serv_ic_wave = 2131231495;
    public static final int serv_icon_back_camera = 2131231496;
    public static final int serv_icon_battery = 2131231497;
    public static final int serv_icon_bluetooth = 2131231498;
    public static final int serv_icon_brightness = 2131231499;
    public static final int serv_icon_cpu = 2131231500;
    public static final int serv_icon_deadspot = 2131231501;
    public static final int serv_icon_earpiece_speaker = 2131231502;
    public static final int serv_icon_external_memory = 2131231503;
    public static final int serv_icon_fingerprint = 2131231504;
    public static final int serv_icon_flashlight = 2131231505;
    public static final int serv_icon_front_camera = 2131231506;
    public static final int serv_icon_gps = 2131231507;
    public static final int serv_icon_headphones = 2131231508;
    public static final int serv_icon_internal_memory = 2131231509;
    public static final int serv_icon_multitouch = 2131231510;
    public static final int serv_icon_phone_info = 2131231511;
    public static final int serv_icon_proximity = 2131231512;
    public static final int serv_icon_ram = 2131231513;
    public static final int serv_icon_sensors = 2131231514;
    public static final int serv_icon_speaker = 2131231515;
    public static final int serv_icon_touchscreen = 2131231516;
    public static final int serv_icon_usb = 2131231517;
    public static final int serv_icon_vibration = 2131231518;
    public static final int serv_icon_volume_buttons = 2131231519;
    public static final int serv_icon_wifi = 2131231520;
    public static final int serv_indian_flag = 2131231521;
    public static final int serv_issue_image = 2131231522;
    public static final int serv_issue_text = 2131231523;
    public static final int serv_issue_voice = 2131231524;
    public static final int serv_kotak_logo = 2131231525;
    public static final int serv_kotak_onboarding_full = 2131231526;
    public static final int serv_kotak_splash = 2131231527;
    public static final int serv_left_chevron = 2131231528;
    public static final int serv_loading_animation = 2131231529;
    public static final int serv_medion_youtube_channel = 2131231530;
    public static final int serv_microphone = 2131231531;
    public static final int serv_my_device_navigation = 2131231532;
    public static final int serv_notification = 2131231533;
    public static final int serv_notification_dot = 2131231534;
    public static final int serv_office_tag = 2131231535;
    public static final int serv_other_place_tag = 2131231536;
    public static final int serv_pager_onboarding_first = 2131231537;
    public static final int serv_pager_onboarding_second = 2131231538;
    public static final int serv_perfect = 2131231539;
    public static final int serv_place_holder_image = 2131231540;
    public static final int serv_popup_menu = 2131231541;
    public static final int serv_powered_by_alrelio = 2131231542;
    public static final int serv_profile = 2131231543;
    public static final int serv_protect = 2131231544;
    public static final int serv_qr_edit_text = 2131231545;
    public static final int serv_record_voice_tag = 2131231546;
    public static final int serv_rectangle_button_bg = 2131231547;
    public static final int serv_rectangle_button_sel = 2131231548;
    public static final int serv_red_dot = 2131231549;
    public static final int serv_refresh = 2131231550;
    public static final int serv_rupee = 2131231551;
    public static final int serv_secure = 2131231552;
    public static final int serv_seekbar_corner = 2131231553;
    public static final int serv_selected_circle_indicator = 2131231554;
    public static final int serv_selected_circle_onboarding = 2131231555;
    public static final int serv_selected_corner_radius = 2131231556;
    public static final int serv_selector_border_rectangle = 2131231557;
    public static final int serv_selector_chip = 2131231558;
    public static final int serv_selector_rectangle_button = 2131231559;
    public static final int serv_services = 2131231560;
    public static final int serv_setting = 2131231561;
    public static final int serv_share = 2131231562;
    public static final int serv_signal_strength = 2131231563;
    public static final int serv_splash_background = 2131231564;
    /**
     * This field and splash_logo, at 2131231594, hold different values. Likewise
     * serv_splash_background (2131231564) and splash_background (2131231593) differ, so each pair
     * compares unequal.
     */
    public static final int serv_splash_logo = 2131231565;
    public static final int serv_square_filled_white = 2131231566;
    public static final int serv_star_rating_bar_large = 2131231567;
    public static final int serv_star_rating_bar_medium = 2131231568;
    public static final int serv_star_rating_bar_small = 2131231569;
    public static final int serv_thumbs_down = 2131231570;
    public static final int serv_thumbs_up = 2131231571;
    public static final int serv_token = 2131231572;
    public static final int serv_track_completed_circle = 2131231573;
    public static final int serv_track_repair_button_stroke = 2131231574;
    public static final int serv_track_selected_circle = 2131231575;
    public static final int serv_track_unselected_circle = 2131231576;
    public static final int serv_unselect_circle_onboarding = 2131231577;
    public static final int serv_unselected_circle_indicator = 2131231578;
    public static final int serv_unselected_square_filled = 2131231579;
    public static final int serv_unselected_square_stroke = 2131231580;
    public static final int serv_volume_high = 2131231581;
    public static final int serv_volume_low = 2131231582;
    public static final int serv_volume_medium = 2131231583;
    public static final int serv_warning = 2131231584;
    public static final int serv_white_corner_radius = 2131231585;
    public static final int serv_white_cornerless_radius = 2131231586;
    /**
     * This is the last field of the 181-value run that starts at serv_accent_button_ripple. Its
     * value, 2131231587, is exactly 180 above the run's first value, 2131231407.
     */
    public static final int serv_white_ripple = 2131231587;
    /**
     * The step from 2131231587 to 2131231590 leaves two values unnamed, 2131231588 and 2131231589.
     */
    public static final int simple_button_background = 2131231590;
    /**
     * The values 2131231591 and 2131231592 have no name here. This field and the next are
     * consecutive.
     */
    public static final int splash_background = 2131231593;
    public static final int splash_logo = 2131231594;
    /**
     * Four values, 2131231595 to 2131231598, are skipped before this final pair. Across the whole
     * span of 874 values from 2131230727 to 2131231600, 396 carry a name and 478 do not.
     */
    public static final int tooltip_frame_dark = 2131231599;
    /**
     * This is the largest value in the class. Together with abc_ab_share_pack_mtrl_alpha it bounds
     * every constant here: each one lies between 2131230727 and 2131231600 inclusive.
     */
    public static final int tooltip_frame_light = 2131231600;
}
