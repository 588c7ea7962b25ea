/*
 * Holds a table of named int constants whose values rise strictly from the first field to the
 * last, so every value is distinct. Each field is static, final and set from a literal, which
 * makes it a compile-time constant. The Java compiler therefore copies the number into every class
 * that reads it, and editing a value here has no effect on those classes until they are recompiled
 * too. Names follow ASCII order, where the underscore sorts before any lower-case letter and a
 * digit sorts before the underscore, with one exception at the end of the serv_ entries.
 */
package app.injection;

/**
 * Being final, the class cannot be extended, and it declares no methods or instance fields, so its
 * only use is reading the static fields. Because each field is a constant expression, it can also
 * serve as a case label in a switch on an int, where two labels must never share a value; the
 * strictly rising values guarantee they never do.
 */
public final class LayoutIds {
   /**
    * This is the smallest value in the class. It and the next ten fields count up by one each,
    * from 2131623936 to 2131623946, before the first gap appears.
    */
   public static final int abc_action_bar_title_item = 2131623936;

   public static final int abc_action_bar_up_container = 2131623937;

   public static final int abc_action_menu_item_layout = 2131623938;

   public static final int abc_action_menu_layout = 2131623939;

   public static final int abc_action_mode_bar = 2131623940;

   public static final int abc_action_mode_close_item_material = 2131623941;

   public static final int abc_activity_chooser_view = 2131623942;

   public static final int abc_activity_chooser_view_list_item = 2131623943;

   public static final int abc_alert_dialog_button_bar_material = 2131623944;

   public static final int abc_alert_dialog_material = 2131623945;

   public static final int abc_alert_dialog_title_material = 2131623946;

   /**
    * The sequence skips one number here. The previous field holds 2131623946 and this one
    * 2131623948, so no name in this class maps to 2131623947, and a reverse lookup by value finds
    * nothing for it.
    */
   public static final int abc_dialog_title_material = 2131623948;

   public static final int abc_expanded_menu_layout = 2131623949;

   public static final int abc_list_menu_item_checkbox = 2131623950;

   public static final int abc_list_menu_item_icon = 2131623951;

   public static final int abc_list_menu_item_layout = 2131623952;

   public static final int abc_list_menu_item_radio = 2131623953;

   public static final int abc_popup_menu_header_item_layout = 2131623954;

   public static final int abc_popup_menu_item_layout = 2131623955;

   public static final int abc_screen_content_include = 2131623956;

   public static final int abc_screen_simple = 2131623957;

   public static final int abc_screen_simple_overlay_action_mode = 2131623958;

   public static final int abc_screen_toolbar = 2131623959;

   public static final int abc_search_dropdown_item_icons_2line = 2131623960;

   public static final int abc_search_view = 2131623961;

   public static final int abc_select_dialog_material = 2131623962;

   public static final int abc_tooltip = 2131623963;

   /**
    * After abc_tooltip at 2131623963 the values jump to 2131623971, leaving seven numbers that
    * belong to no field here. Gaps like this recur through the rest of the list, for example the
    * 21 unused numbers between 2131623988 and 2131624010 in the next two fields.
    */
   public static final int activity_add_source = 2131623971;

   public static final int activity_enter_shipping_info = 2131623988;

   public static final int activity_payment_methods = 2131624010;

   public static final int activity_select_shipping_method = 2131624021;

   public static final int activity_shipping_flow = 2131624027;

   public static final int activity_stripe = 2131624035;

   public static final int add_address_widget = 2131624047;

   public static final int browser_actions_context_menu_page = 2131624057;

   public static final int browser_actions_context_menu_row = 2131624058;

   public static final int card_input_widget = 2131624059;

   public static final int card_multiline_widget = 2131624060;

   /**
    * This field and the four com_facebook_ names after it take 2131624061 to 2131624065 in a row.
    * Together with the two card_ fields just above, they form one unbroken run of seven values
    * starting at 2131624059.
    */
   public static final int com_facebook_activity_layout = 2131624061;

   public static final int com_facebook_device_auth_dialog_fragment = 2131624062;

   public static final int com_facebook_login_fragment = 2131624063;

   public static final int com_facebook_smart_device_dialog_fragment = 2131624064;

   public static final int com_facebook_tooltip_bubble = 2131624065;

   /**
    * country_ sorts after com_facebook_ because 'u' follows 'm'. Its value 2131624071 keeps the
    * rise going after five unused numbers following 2131624065.
    */
   public static final int country_autocomplete_textview = 2131624071;

   /**
    * The design_ names fill thirteen consecutive values, 2131624077 through 2131624089, one per
    * field in name order.
    */
   public static final int design_bottom_navigation_item = 2131624077;

   public static final int design_bottom_sheet_dialog = 2131624078;

   public static final int design_layout_snackbar = 2131624079;

   /**
    * A name that is a prefix of another sorts first, so this _include variant sits straight after
    * design_layout_snackbar and takes the next value. The same rule places each _custom, _narrow
    * or other longer variant directly after its shorter name throughout the class.
    */
   public static final int design_layout_snackbar_include = 2131624080;

   public static final int design_layout_tab_icon = 2131624081;

   public static final int design_layout_tab_text = 2131624082;

   public static final int design_menu_item_action_area = 2131624083;

   public static final int design_navigation_item = 2131624084;

   public static final int design_navigation_item_header = 2131624085;

   public static final int design_navigation_item_separator = 2131624086;

   public static final int design_navigation_item_subheader = 2131624087;

   public static final int design_navigation_menu = 2131624088;

   public static final int design_navigation_menu_item = 2131624089;

   public static final int footer = 2131624122;

   /**
    * Between footer at 2131624122 and header at 2131624145 lie 22 numbers that no field uses. A
    * value added inside such a gap keeps values and names rising together only if its name sorts
    * between the two neighbours.
    */
   public static final int header = 2131624145;

   public static final int masked_card_row = 2131624179;

   public static final int masked_card_view = 2131624180;

   public static final int menu_text_view = 2131624195;

   /**
    * The six messenger_button_send_ names take 2131624196 to 2131624201 consecutively, ordered
    * first by colour word, then by size word.
    */
   public static final int messenger_button_send_blue_large = 2131624196;

   public static final int messenger_button_send_blue_round = 2131624197;

   public static final int messenger_button_send_blue_small = 2131624198;

   public static final int messenger_button_send_white_large = 2131624199;

   public static final int messenger_button_send_white_round = 2131624200;

   public static final int messenger_button_send_white_small = 2131624201;

   /**
    * From here the fifteen notification_ names run from 2131624234 to 2131624248. The four
    * place_autocomplete_ names continue without a gap to 2131624252, giving nineteen consecutive
    * values in all.
    */
   public static final int notification_action = 2131624234;

   public static final int notification_action_tombstone = 2131624235;

   public static final int notification_media_action = 2131624236;

   public static final int notification_media_cancel_action = 2131624237;

   public static final int notification_template_big_media = 2131624238;

   public static final int notification_template_big_media_custom = 2131624239;

   public static final int notification_template_big_media_narrow = 2131624240;

   public static final int notification_template_big_media_narrow_custom = 2131624241;

   public static final int notification_template_custom_big = 2131624242;

   public static final int notification_template_icon_group = 2131624243;

   public static final int notification_template_lines_media = 2131624244;

   public static final int notification_template_media = 2131624245;

   public static final int notification_template_media_custom = 2131624246;

   public static final int notification_template_part_chronometer = 2131624247;

   public static final int notification_template_part_time = 2131624248;

   public static final int place_autocomplete_fragment = 2131624249;

   public static final int place_autocomplete_item_powered_by_google = 2131624250;

   public static final int place_autocomplete_item_prediction = 2131624251;

   public static final int place_autocomplete_progress = 2131624252;

   public static final int rzp_loader = 2131624256;

   public static final int rzp_magic_base = 2131624257;

   public static final int select_dialog_item_material = 2131624265;

   public static final int select_dialog_multichoice_material = 2131624266;

   public static final int select_dialog_singlechoice_material = 2131624267;

   /**
    * After this field at 2131624268, the number 2131624269 is skipped before the serv_ entries
    * open at 2131624270.
    */
   public static final int select_shipping_method_widget = 2131624268;

   /**
    * From this entry through serv_alrelio_toast, 230 constants take the 230 consecutive values
    * 2131624270 to 2131624499, with no gap. A new serv_ name therefore cannot be placed in name
    * order without renumbering everything after it, or else breaking the rule that values rise
    * with names.
    */
   public static final int serv_activation_step = 2131624270;

   public static final int serv_activity_about_us = 2131624271;

   public static final int serv_activity_activation_intro = 2131624272;

   public static final int serv_activity_add_unsupported_device = 2131624273;

   public static final int serv_activity_appointment_type = 2131624274;

   public static final int serv_activity_ber = 2131624275;

   /**
    * camera2 comes before camera here because, after the shared "serv_activity_camera", the digit
    * '2' sorts below '_' in ASCII.
    */
   public static final int serv_activity_camera2_test = 2131624276;

   public static final int serv_activity_camera_test = 2131624277;

   public static final int serv_activity_capture_qrcode = 2131624278;

   public static final int serv_activity_claim_introduction = 2131624279;

   public static final int serv_activity_claim_raise = 2131624280;

   public static final int serv_activity_courier_detail = 2131624281;

   public static final int serv_activity_device_purchase_date = 2131624282;

   public static final int serv_activity_diagnosis = 2131624283;

   public static final int serv_activity_diagnosis_result = 2131624284;

   public static final int serv_activity_diagnosis_selection = 2131624285;

   public static final int serv_activity_document_upload = 2131624286;

   public static final int serv_activity_edit_address = 2131624287;

   public static final int serv_activity_edit_profile = 2131624288;

   public static final int serv_activity_faq = 2131624289;

   public static final int serv_activity_general_bottom_sheet = 2131624290;

   public static final int serv_activity_generate_token = 2131624291;

   public static final int serv_activity_home = 2131624292;

   public static final int serv_activity_image_utility = 2131624293;

   public static final int serv_activity_inbox = 2131624294;

   public static final int serv_activity_instruction = 2131624295;

   public static final int serv_activity_invoice = 2131624296;

   public static final int serv_activity_issue_images = 2131624297;

   public static final int serv_activity_issues = 2131624298;

   public static final int serv_activity_login = 2131624299;

   public static final int serv_activity_make_payment = 2131624300;

   public static final int serv_activity_multi_touch_check = 2131624301;

   public static final int serv_activity_my_device_extra_details = 2131624302;

   public static final int serv_activity_my_device_screen = 2131624303;

   public static final int serv_activity_my_devices = 2131624304;

   public static final int serv_activity_onboarding = 2131624305;

   public static final int serv_activity_otp = 2131624306;

   public static final int serv_activity_pager_onboarding = 2131624307;

   public static final int serv_activity_payment_webview = 2131624308;

   public static final int serv_activity_plan_activated = 2131624309;

   public static final int serv_activity_plan_activation = 2131624310;

   public static final int serv_activity_plan_details = 2131624311;

   public static final int serv_activity_plan_selection = 2131624312;

   /**
    * "plan_selection" precedes "plans_eligibility" because, after "serv_activity_plan", the
    * underscore sorts below 's'. That is why this field is one above 2131624312.
    */
   public static final int serv_activity_plans_eligibility = 2131624313;

   public static final int serv_activity_purchase_successful = 2131624314;

   public static final int serv_activity_raise_request_response = 2131624315;

   public static final int serv_activity_rate_us = 2131624316;

   public static final int serv_activity_reservation_succesfull = 2131624317;

   public static final int serv_activity_schedule = 2131624318;

   public static final int serv_activity_sdkinit_actvity = 2131624319;

   public static final int serv_activity_search_area = 2131624320;

   public static final int serv_activity_select_brand_model = 2131624321;

   public static final int serv_activity_select_country = 2131624322;

   public static final int serv_activity_select_plan = 2131624323;

   public static final int serv_activity_select_sub_category = 2131624324;

   public static final int serv_activity_serial_no = 2131624325;

   public static final int serv_activity_service_centers = 2131624326;

   public static final int serv_activity_service_estimator = 2131624327;

   public static final int serv_activity_service_modes = 2131624328;

   public static final int serv_activity_show_image = 2131624329;

   public static final int serv_activity_speak_issue = 2131624330;

   public static final int serv_activity_splash = 2131624331;

   public static final int serv_activity_store_login = 2131624332;

   public static final int serv_activity_token_generated = 2131624333;

   public static final int serv_activity_touch_screen_check = 2131624334;

   public static final int serv_activity_track = 2131624335;

   public static final int serv_activity_track_details = 2131624336;

   public static final int serv_activity_upload_invoice = 2131624337;

   public static final int serv_activity_warranty_registration = 2131624338;

   public static final int serv_activity_webview = 2131624339;

   public static final int serv_activity_write_issue = 2131624340;

   public static final int serv_base_layout = 2131624341;

   /**
    * This name precedes every serv_bottomsheet_ name, since after the shared "serv_bottom" the
    * underscore sorts below 's'. The sheet-related fields therefore run 2131624342 to 2131624361
    * with this one first.
    */
   public static final int serv_bottom_sheet_diagnosis_actions = 2131624342;

   public static final int serv_bottomsheet_appointment_request = 2131624343;

   public static final int serv_bottomsheet_device_details = 2131624344;

   public static final int serv_bottomsheet_force_rating = 2131624345;

   public static final int serv_bottomsheet_image_with_action = 2131624346;

   public static final int serv_bottomsheet_logistics_partner = 2131624347;

   public static final int serv_bottomsheet_rating = 2131624348;

   public static final int serv_bottomsheet_request_details = 2131624349;

   public static final int serv_bottomsheet_select_claim_plan = 2131624350;

   public static final int serv_bottomsheet_select_date = 2131624351;

   public static final int serv_bottomsheet_select_location = 2131624352;

   public static final int serv_bottomsheet_select_plans = 2131624353;

   public static final int serv_bottomsheet_select_time = 2131624354;

   public static final int serv_bottomsheet_single_action = 2131624355;

   public static final int serv_bottomsheet_tnc_privacy_policy = 2131624356;

   public static final int serv_bottomsheet_tnc_privacy_policy_medion = 2131624357;

   public static final int serv_bottomsheet_toast_message_large = 2131624358;

   public static final int serv_bottomsheet_toast_message_normal = 2131624359;

   public static final int serv_bottomsheet_with_actions = 2131624360;

   public static final int serv_bottomsheet_with_list = 2131624361;

   /**
    * "dailog" sorts before "diagnose" and "dialog" because 'a' is below 'i'. The two serv_dailog_
    * fields hold 2131624362 and 2131624363 ahead of serv_diagnose_blank_screen.
    */
   public static final int serv_dailog_damage_description = 2131624362;

   public static final int serv_dailog_with_input_action = 2131624363;

   public static final int serv_diagnose_blank_screen = 2131624364;

   public static final int serv_dialog_developer_utils = 2131624365;

   public static final int serv_email_item = 2131624366;

   public static final int serv_fixed_item = 2131624367;

   public static final int serv_fragment_add_service_address = 2131624368;

   public static final int serv_fragment_camera2_test = 2131624369;

   public static final int serv_fragment_choose_service_timeslot = 2131624370;

   public static final int serv_fragment_claim_introduction = 2131624371;

   public static final int serv_fragment_claim_raise = 2131624372;

   public static final int serv_fragment_confirm_service_request = 2131624373;

   public static final int serv_fragment_device_details = 2131624374;

   public static final int serv_fragment_diagnosis_selection = 2131624375;

   public static final int serv_fragment_dynamic_device_info = 2131624376;

   public static final int serv_fragment_home = 2131624377;

   public static final int serv_fragment_inbox = 2131624378;

   public static final int serv_fragment_issues = 2131624379;

   public static final int serv_fragment_my_devices = 2131624380;

   public static final int serv_fragment_onboarding_one = 2131624381;

   public static final int serv_fragment_pickup_documents = 2131624382;

   public static final int serv_fragment_pickup_instructions = 2131624383;

   public static final int serv_fragment_plan_details = 2131624384;

   public static final int serv_fragment_plan_selection = 2131624385;

   public static final int serv_fragment_product_bills = 2131624386;

   public static final int serv_fragment_profile = 2131624387;

   public static final int serv_fragment_profile_about = 2131624388;

   public static final int serv_fragment_profile_documents = 2131624389;

   public static final int serv_fragment_profile_general = 2131624390;

   public static final int serv_fragment_profile_places = 2131624391;

   public static final int serv_fragment_profile_settings = 2131624392;

   public static final int serv_fragment_raise_request_response = 2131624393;

   public static final int serv_fragment_select_plan = 2131624394;

   public static final int serv_fragment_serial_no = 2131624395;

   public static final int serv_fragment_service_centers = 2131624396;

   public static final int serv_fragment_service_centers_list = 2131624397;

   public static final int serv_fragment_service_centers_map = 2131624398;

   public static final int serv_fragment_services = 2131624399;

   public static final int serv_fragment_splash = 2131624400;

   /**
    * The _kotak variant follows serv_fragment_splash by the prefix rule and takes the next value,
    * 2131624401. Any name inserted between them would push this value and all later serv_ values
    * up.
    */
   public static final int serv_fragment_splash_kotak = 2131624401;

   public static final int serv_fragment_start_diagnosis = 2131624402;

   public static final int serv_fragment_upload_invoice = 2131624403;

   public static final int serv_fragment_webview = 2131624404;

   public static final int serv_item_about_alrelio = 2131624405;

   public static final int serv_item_about_alrelio_icon = 2131624406;

   public static final int serv_item_accessories_list = 2131624407;

   public static final int serv_item_action = 2131624408;

   public static final int serv_item_appointment_type = 2131624409;

   public static final int serv_item_auto_complete_text_field = 2131624410;

   public static final int serv_item_ber_option = 2131624411;

   public static final int serv_item_bool_field = 2131624412;

   public static final int serv_item_bottom_sheet_with_list = 2131624413;

   public static final int serv_item_bottom_sheet_with_list_without_chevron = 2131624414;

   public static final int serv_item_brand_row = 2131624415;

   public static final int serv_item_circle_indicator = 2131624416;

   public static final int serv_item_claim_plan = 2131624417;

   public static final int serv_item_clickable_field = 2131624418;

   public static final int serv_item_consumer_product = 2131624419;

   public static final int serv_item_country_data = 2131624420;

   public static final int serv_item_damage_type = 2131624421;

   public static final int serv_item_date_field = 2131624422;

   public static final int serv_item_diagnosis_category = 2131624423;

   public static final int serv_item_diagnosis_group_result = 2131624424;

   public static final int serv_item_diagnosis_history = 2131624425;

   public static final int serv_item_diagnosis_result = 2131624426;

   public static final int serv_item_divider_field = 2131624427;

   public static final int serv_item_document = 2131624428;

   public static final int serv_item_document_upload = 2131624429;

   public static final int serv_item_drop_off_center = 2131624430;

   public static final int serv_item_event_info = 2131624431;

   public static final int serv_item_faq_question = 2131624432;

   public static final int serv_item_faq_topic = 2131624433;

   public static final int serv_item_fixed_action = 2131624434;

   public static final int serv_item_home_product = 2131624435;

   public static final int serv_item_images_pager_adapter = 2131624436;

   public static final int serv_item_instruction = 2131624437;

   public static final int serv_item_invoice = 2131624438;

   public static final int serv_item_issue = 2131624439;

   public static final int serv_item_logistics_partner = 2131624440;

   public static final int serv_item_model_row = 2131624441;

   public static final int serv_item_notification = 2131624442;

   public static final int serv_item_pickup_document = 2131624443;

   public static final int serv_item_pickup_instruction = 2131624444;

   public static final int serv_item_place_search_suggestion = 2131624445;

   public static final int serv_item_places_profile = 2131624446;

   public static final int serv_item_plan_activation = 2131624447;

   /**
    * The neighbour serv_item_plan_details differs only by a final 's' and holds the next value,
    * 2131624449. Using the wrong one still compiles, since both are plain int constants.
    */
   public static final int serv_item_plan_detail = 2131624448;

   public static final int serv_item_plan_details = 2131624449;

   public static final int serv_item_plan_details_purchase = 2131624450;

   public static final int serv_item_plan_group_short = 2131624451;

   public static final int serv_item_plan_purchase_group = 2131624452;

   public static final int serv_item_plan_selection = 2131624453;

   public static final int serv_item_saved_addresses = 2131624454;

   public static final int serv_item_schedule_date = 2131624455;

   public static final int serv_item_schedule_timeslot = 2131624456;

   public static final int serv_item_serial_help_content = 2131624457;

   public static final int serv_item_service_center = 2131624458;

   public static final int serv_item_service_mode = 2131624459;

   public static final int serv_item_services_plan_detail = 2131624460;

   public static final int serv_item_services_service_history = 2131624461;

   public static final int serv_item_subcategory = 2131624462;

   public static final int serv_item_text_field = 2131624463;

   public static final int serv_item_track_box = 2131624464;

   public static final int serv_item_track_home = 2131624465;

   public static final int serv_item_track_timeline = 2131624466;

   public static final int serv_item_user_document = 2131624467;

   public static final int serv_loading_progress_blocker = 2131624468;

   public static final int serv_onedialog_layout = 2131624469;

   /**
    * The serv_partial_diagnosis_ names fill 27 consecutive values, 2131624470 to 2131624496,
    * ordered by the word after the prefix. A new one placed by spelling would shift every later
    * serv_ value up by one.
    */
   public static final int serv_partial_diagnosis_backcamera = 2131624470;

   public static final int serv_partial_diagnosis_battery_automate = 2131624471;

   public static final int serv_partial_diagnosis_bluetooth_automate = 2131624472;

   public static final int serv_partial_diagnosis_brightness = 2131624473;

   public static final int serv_partial_diagnosis_cpu_automate = 2131624474;

   public static final int serv_partial_diagnosis_deadspot = 2131624475;

   public static final int serv_partial_diagnosis_earpiece_speaker = 2131624476;

   public static final int serv_partial_diagnosis_external_memory_automate = 2131624477;

   public static final int serv_partial_diagnosis_fingerprint = 2131624478;

   public static final int serv_partial_diagnosis_flashlight = 2131624479;

   public static final int serv_partial_diagnosis_frontcamera = 2131624480;

   public static final int serv_partial_diagnosis_gps_automate = 2131624481;

   public static final int serv_partial_diagnosis_headphones = 2131624482;

   public static final int serv_partial_diagnosis_internal_memory_automate = 2131624483;

   public static final int serv_partial_diagnosis_microphone = 2131624484;

   public static final int serv_partial_diagnosis_multitouch = 2131624485;

   public static final int serv_partial_diagnosis_network_info_automate = 2131624486;

   public static final int serv_partial_diagnosis_phoneinfo_automate = 2131624487;

   public static final int serv_partial_diagnosis_proximitysensor = 2131624488;

   public static final int serv_partial_diagnosis_ram_automate = 2131624489;

   public static final int serv_partial_diagnosis_sensors_automate = 2131624490;

   public static final int serv_partial_diagnosis_speaker = 2131624491;

   public static final int serv_partial_diagnosis_touchscreen = 2131624492;

   public static final int serv_partial_diagnosis_usb_charging = 2131624493;

   public static final int serv_partial_diagnosis_vibrator = 2131624494;

   public static final int serv_partial_diagnosis_volume = 2131624495;

   public static final int serv_partial_diagnosis_wifi_automate = 2131624496;

   public static final int serv_partial_service_address = 2131624497;

   public static final int serv_partial_toolbar = 2131624498;

   /**
    * This is the one name out of ASCII order. By spelling it belongs between the serv_activity_
    * names and serv_base_layout, yet it holds 2131624499, the highest serv_ value and one above
    * serv_partial_toolbar. Code that walks the fields assuming name order and value order agree
    * will find that they disagree only at this entry.
    */
   public static final int serv_alrelio_toast = 2131624499;

   /**
    * This field at 2131624502 leaves 2131624500 and 2131624501 unassigned after the serv_ run.
    */
   public static final int shipping_method_view = 2131624502;

   /**
    * The last field is also the largest value in the class, so every constant here lies between
    * 2131623936 and 2131624505 inclusive. Appending a new field with a higher value keeps the
    * strict rise intact only if its name sorts after this one.
    */
   public static final int support_simple_spinner_dropdown_item = 2131624505;
}
