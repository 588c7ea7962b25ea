/*
 * Holds only static final int constants set from literals. Java inlines such constants into the
 * code that reads them, so a changed value reaches a caller only after that caller is recompiled.
 * The values rise in declaration order but skip some numbers, so no value can be found from
 * another by adding an offset.
 */
package app.injection;

public final class IntResources {

    public static final int abc_config_activityDefaultDur = 0x7f0c0000;

    public static final int abc_config_activityShortDur = 0x7f0c0001;

    public static final int app_bar_elevation_anim_duration = 0x7f0c0002;

    public static final int bottom_sheet_slide_duration = 0x7f0c0003;

    public static final int cancel_button_image_alpha = 0x7f0c0004;

    public static final int config_tooltipAnimTime = 0x7f0c0007;

    public static final int date_length = 0x7f0c0008;

    public static final int design_snackbar_text_max_lines = 0x7f0c0009;

    public static final int google_play_services_version = 0x7f0c000b;

    public static final int hide_password_duration = 0x7f0c000c;

    public static final int light_text_alpha_hex = 0x7f0c000d;

    public static final int multi_touch_circle_width = 0x7f0c0018;

    public static final int serv_alpha_value_after = 0x7f0c0019;

    public static final int show_password_duration = 0x7f0c001a;

    public static final int status_bar_notification_info_maxnum = 0x7f0c001b;

    public static final int swipeRefreshSize = 0x7f0c001c;

}
