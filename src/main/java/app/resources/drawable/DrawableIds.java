/*
 * Maps drawable names to fixed int resource ids, with one public static final int field per
 * drawable, so other code can refer to an image by a checked name rather than a raw number. Most
 * fields get their value inline as compile-time constants. Nine are blank finals that the static
 * initializer at the end fills in when the class is initialized. Every value shares the upper half
 * 0x7f08, and the ids rise strictly in the same order as the alphabetically listed names, so no
 * two fields share an id. The class has no methods and no mutable state; callers only read its
 * fields.
 */
package app.resources.drawable;

/**
 * Being final, the class can't be subclassed. With no declared constructor it still gets Java's
 * implicit public no-arg constructor, but an instance carries nothing, because every member is
 * static.
 */
public final class DrawableIds {
  /**
   * Inline constant: the initializer is a constant expression, so the compiler copies the value
   * 0x7f08000b into any class that reads it. Changing the number here therefore has no effect on
   * such a reader until that reader is recompiled too. The abc_ entries run from low half 0x000b
   * (11) to 0x0059 without a gap, giving 79 ids for 79 fields.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000b;
  public static final int abc_action_bar_item_background_material = 0x7f08000c;
  public static final int abc_btn_borderless_material = 0x7f08000d;
  public static final int abc_btn_check_material = 0x7f08000e;
  public static final int abc_btn_check_material_anim = 0x7f08000f;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080010;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080011;
  public static final int abc_btn_colored_material = 0x7f080012;
  public static final int abc_btn_default_mtrl_shape = 0x7f080013;
  public static final int abc_btn_radio_material = 0x7f080014;
  public static final int abc_btn_radio_material_anim = 0x7f080015;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080016;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080017;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080018;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080019;
  public static final int abc_cab_background_internal_bg = 0x7f08001a;
  public static final int abc_cab_background_top_material = 0x7f08001b;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001c;
  public static final int abc_control_background_material = 0x7f08001d;
  public static final int abc_dialog_material_background = 0x7f08001e;
  public static final int abc_edit_text_material = 0x7f08001f;
  public static final int abc_ic_ab_back_material = 0x7f080020;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080021;
  public static final int abc_ic_clear_material = 0x7f080022;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_go_search_api_material = 0x7f080024;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080025;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_menu_overflow_material = 0x7f080027;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080028;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080029;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002a;
  public static final int abc_ic_search_api_material = 0x7f08002b;
  public static final int abc_ic_voice_search_api_material = 0x7f08002c;
  public static final int abc_item_background_holo_dark = 0x7f08002d;
  public static final int abc_item_background_holo_light = 0x7f08002e;
  public static final int abc_list_divider_material = 0x7f08002f;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080030;
  public static final int abc_list_focused_holo = 0x7f080031;
  public static final int abc_list_longpressed_holo = 0x7f080032;
  public static final int abc_list_pressed_holo_dark = 0x7f080033;
  public static final int abc_list_pressed_holo_light = 0x7f080034;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080035;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080036;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080037;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080038;
  public static final int abc_list_selector_holo_dark = 0x7f080039;
  public static final int abc_list_selector_holo_light = 0x7f08003a;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003b;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003c;
  public static final int abc_ratingbar_indicator_material = 0x7f08003d;
  public static final int abc_ratingbar_material = 0x7f08003e;
  public static final int abc_ratingbar_small_material = 0x7f08003f;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080040;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080041;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080042;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080043;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080044;
  public static final int abc_seekbar_thumb_material = 0x7f080045;
  public static final int abc_seekbar_tick_mark_material = 0x7f080046;
  public static final int abc_seekbar_track_material = 0x7f080047;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080048;
  public static final int abc_spinner_textfield_background_material = 0x7f080049;
  public static final int abc_star_black_48dp = 0x7f08004a;
  public static final int abc_star_half_black_48dp = 0x7f08004b;
  public static final int abc_switch_thumb_material = 0x7f08004c;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
  public static final int abc_tab_indicator_material = 0x7f08004e;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
  public static final int abc_text_cursor_material = 0x7f080050;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080051;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080052;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080053;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
  public static final int abc_textfield_search_material = 0x7f080058;
  public static final int abc_vector_test = 0x7f080059;
  /**
   * Ids ascend but are not contiguous here: the previous field ends at 0x7f080059 and this one is
   * 0x7f08005c, so 0x5a and 0x5b belong to no field in this class. Nothing in the class checks for
   * clashes, so an added field keeps the ids unique only if its value is picked outside the ones
   * already listed.
   */
  public static final int avd_hide_password = 0x7f08005c;
  public static final int avd_show_password = 0x7f08005d;
  public static final int bg_blue = 0x7f080065;
  public static final int bg_bottom_sheet = 0x7f080066;
  public static final int bg_bubble_hint = 0x7f08006a;
  public static final int bg_coupon_alert = 0x7f08006c;
  public static final int bg_custom_view_pxpay = 0x7f080073;
  public static final int bg_default = 0x7f080075;
  public static final int bg_default_wide = 0x7f080076;
  public static final int bg_login_app_btn = 0x7f080095;
  /**
   * Blank final: with no initializer this field is not a constant variable. The compiler demands
   * exactly one assignment, which the static block makes with 0x7f080097. Other classes read it
   * from the field at run time, and that first read initializes this class. Unlike the inline
   * fields, it cannot be used as a switch case label.
   */
  public static final int bg_login_input_phone_error_et;
  public static final int bg_login_input_phone_et;
  public static final int bg_login_login = 0x7f080099;
  public static final int bg_navi_number;
  public static final int bg_product_plus_plus_btn_circle;
  public static final int bg_selector_white_blue = 0x7f0800e3;
  public static final int bg_white = 0x7f08010c;
  /**
   * Blank final set to 0x7f08010d in the static block. That value sits between bg_white at
   * 0x7f08010c and bottom_shadow at 0x7f08010e, so the ascending order holds even though the
   * number isn't written on this line.
   */
  public static final int blur;
  public static final int bottom_shadow = 0x7f08010e;
  public static final int btn_checkbox_checked_mtrl = 0x7f080115;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080116;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080117;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080118;
  /**
   * This field and the next are blank finals given the adjacent ids 0x7f080134 and 0x7f080135 in
   * the static block. When renaming or removing either, change its assignment below as well,
   * because a blank final left unassigned, or assigned twice, fails to compile.
   */
  public static final int btn_login_eye;
  public static final int btn_login_eyeclose;
  public static final int btn_navi_back = 0x7f08013a;
  public static final int btn_navi_search = 0x7f08013c;
  public static final int btn_radio_off_mtrl = 0x7f080142;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080143;
  public static final int btn_radio_on_mtrl = 0x7f080144;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080145;
  /**
   * The entries with this prefix occupy a contiguous run from 0x7f08015c through 0x7f080172, which
   * is 23 ids for the 23 fields down to com_facebook_tooltip_blue_xout.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f08015c;
  public static final int com_facebook_auth_dialog_cancel_background = 0x7f08015d;
  public static final int com_facebook_auth_dialog_header_background = 0x7f08015e;
  public static final int com_facebook_button_background = 0x7f08015f;
  public static final int com_facebook_button_icon = 0x7f080160;
  public static final int com_facebook_button_like_background = 0x7f080161;
  public static final int com_facebook_button_like_icon_selected = 0x7f080162;
  public static final int com_facebook_button_send_background = 0x7f080163;
  public static final int com_facebook_button_send_icon_blue = 0x7f080164;
  public static final int com_facebook_button_send_icon_white = 0x7f080165;
  public static final int com_facebook_close = 0x7f080166;
  public static final int com_facebook_favicon_blue = 0x7f080167;
  public static final int com_facebook_profile_picture_blank_portrait = 0x7f080168;
  public static final int com_facebook_profile_picture_blank_square = 0x7f080169;
  public static final int com_facebook_send_button_icon = 0x7f08016a;
  public static final int com_facebook_tooltip_black_background = 0x7f08016b;
  public static final int com_facebook_tooltip_black_bottomnub = 0x7f08016c;
  public static final int com_facebook_tooltip_black_topnub = 0x7f08016d;
  public static final int com_facebook_tooltip_black_xout = 0x7f08016e;
  public static final int com_facebook_tooltip_blue_background = 0x7f08016f;
  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080170;
  public static final int com_facebook_tooltip_blue_topnub = 0x7f080171;
  public static final int com_facebook_tooltip_blue_xout = 0x7f080172;
  public static final int common_full_open_on_phone = 0x7f080174;
  /**
   * This prefix group is also contiguous, running from 0x7f080175 to 0x7f080186 for its 18 fields.
   * The group starts one past common_full_open_on_phone at 0x7f080174.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080175;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080176;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080177;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080178;
  public static final int common_google_signin_btn_icon_disabled = 0x7f080179;
  public static final int common_google_signin_btn_icon_light = 0x7f08017a;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f08017b;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f08017c;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08017d;
  public static final int common_google_signin_btn_text_dark = 0x7f08017e;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f08017f;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f080180;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080181;
  public static final int common_google_signin_btn_text_disabled = 0x7f080182;
  public static final int common_google_signin_btn_text_light = 0x7f080183;
  public static final int common_google_signin_btn_text_light_focused = 0x7f080184;
  public static final int common_google_signin_btn_text_light_normal = 0x7f080185;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080186;
  public static final int design_bottom_navigation_item_background = 0x7f080198;
  public static final int design_fab_background = 0x7f080199;
  public static final int design_ic_visibility = 0x7f08019a;
  public static final int design_ic_visibility_off = 0x7f08019b;
  public static final int design_password_eye = 0x7f08019c;
  public static final int design_snackbar_background = 0x7f08019d;
  public static final int googleg_disabled_color_18 = 0x7f0801a3;
  public static final int googleg_standard_color_18 = 0x7f0801a4;
  public static final int ic_calendar_black_24dp = 0x7f0801aa;
  /**
   * Blank final given 0x7f0801ac below, one less than ic_checkbox_checked. Code that switches over
   * checkbox ids can use the three inline siblings that follow as case labels, but not this field.
   */
  public static final int ic_checkbox;
  public static final int ic_checkbox_checked = 0x7f0801ad;
  public static final int ic_checkbox_disable = 0x7f0801ae;
  public static final int ic_checkbox_unchecked = 0x7f0801af;
  public static final int ic_clear_black_24dp = 0x7f0801b1;
  /**
   * Blank final assigned 0x7f0801b2 in the static block, which falls between ic_clear_black_24dp
   * (0x7f0801b1) and ic_cms_blog_arrow_icon (0x7f0801b3).
   */
  public static final int ic_clear_edittext;
  public static final int ic_cms_blog_arrow_icon = 0x7f0801b3;
  public static final int ic_edit_black_24dp = 0x7f0801b6;
  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f0801d3;
  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f0801d4;
  public static final int ic_menu_arrow_down_black_24dp = 0x7f0801d6;
  public static final int ic_menu_arrow_up_black_24dp = 0x7f0801d7;
  public static final int ic_mtrl_checked_circle = 0x7f0801d8;
  public static final int ic_mtrl_chip_checked_black = 0x7f0801d9;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0801da;
  public static final int ic_mtrl_chip_close_circle = 0x7f0801db;
  public static final int ic_triangle_down = 0x7f0801e8;
  public static final int ic_triangle_up = 0x7f0801e9;
  /**
   * The low half jumps from 0x01e9 on ic_triangle_up to 0x0254 here. Within this login group,
   * 0x7f080258 is skipped between icon_login_phone and icon_login_uncall, so the ids need not be
   * consecutive even inside one prefix.
   */
  public static final int icon_login_call = 0x7f080254;
  public static final int icon_login_id = 0x7f080255;
  public static final int icon_login_lock = 0x7f080256;
  public static final int icon_login_phone = 0x7f080257;
  public static final int icon_login_uncall = 0x7f080259;
  public static final int messenger_bubble_large_blue = 0x7f0802b7;
  public static final int messenger_bubble_large_white = 0x7f0802b8;
  public static final int messenger_bubble_small_blue = 0x7f0802b9;
  public static final int messenger_bubble_small_white = 0x7f0802ba;
  public static final int messenger_button_blue_bg_round = 0x7f0802bb;
  public static final int messenger_button_blue_bg_selector = 0x7f0802bc;
  public static final int messenger_button_send_round_shadow = 0x7f0802bd;
  public static final int messenger_button_white_bg_round = 0x7f0802be;
  public static final int messenger_button_white_bg_selector = 0x7f0802bf;
  public static final int mtrl_dialog_background = 0x7f0802c0;
  public static final int mtrl_dropdown_arrow = 0x7f0802c1;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0802c2;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0802c3;
  public static final int mtrl_ic_cancel = 0x7f0802c4;
  public static final int mtrl_ic_error = 0x7f0802c5;
  public static final int mtrl_popupmenu_background = 0x7f0802c6;
  public static final int mtrl_popupmenu_background_dark = 0x7f0802c7;
  public static final int mtrl_tabs_default_indicator = 0x7f0802c8;
  public static final int navigation_empty_icon = 0x7f0802c9;
  public static final int navigation_icon_home = 0x7f0802ca;
  public static final int notification_action_background = 0x7f0802cc;
  public static final int notification_bg = 0x7f0802cd;
  public static final int notification_bg_low = 0x7f0802ce;
  public static final int notification_bg_low_normal = 0x7f0802cf;
  public static final int notification_bg_low_pressed = 0x7f0802d0;
  public static final int notification_bg_normal = 0x7f0802d1;
  public static final int notification_bg_normal_pressed = 0x7f0802d2;
  public static final int notification_icon_background = 0x7f0802d3;
  public static final int notification_template_icon_bg = 0x7f0802d4;
  public static final int notification_template_icon_low_bg = 0x7f0802d5;
  public static final int notification_tile_bg = 0x7f0802d6;
  public static final int notify_panel_notification_icon_bg = 0x7f0802d7;
  public static final int progressbar_color = 0x7f0802e6;
  public static final int promote_salepage_add_drawable = 0x7f0802e7;
  public static final int test_custom_background = 0x7f080310;
  public static final int tooltip_frame_dark = 0x7f080311;
  /**
   * Largest id in the class. Every value lies between 0x7f08000b and this 0x7f080312, and each one
   * stays within the 0x7f08 upper half.
   */
  public static final int tooltip_frame_light = 0x7f080312;

  static {
    // This block runs once, when the class is initialized, and assigns the nine blank finals
    // before any other class can read them. Each value fits into the ascending order of the inline
    // ids. For example, 0x7f080097 and 0x7f080098 fall between bg_login_app_btn (0x7f080095) and
    // bg_login_login (0x7f080099). The order of these statements does not matter, since none of
    // them reads another field.
    bg_login_input_phone_error_et = 0x7f080097;
    bg_login_input_phone_et = 0x7f080098;
    // 0x7f0800a5 sits between bg_login_login at 0x7f080099 and the next assignment, 0x7f0800c4,
    // which in turn lies below bg_selector_white_blue at 0x7f0800e3.
    bg_navi_number = 0x7f0800a5;
    bg_product_plus_plus_btn_circle = 0x7f0800c4;
    // Here blur gets the id one above bg_white and one below bottom_shadow, filling the only slot
    // between them.
    blur = 0x7f08010d;
    btn_login_eye = 0x7f080134;
    btn_login_eyeclose = 0x7f080135;
    // Here ic_checkbox takes 0x7f0801ac, directly below ic_checkbox_checked (0x7f0801ad), so the
    // four checkbox ids run 0x01ac through 0x01af without a gap.
    ic_checkbox = 0x7f0801ac;
    // This last assignment completes the nine. If a blank final is added to the field list without
    // a matching line in this block, the class no longer compiles.
    ic_clear_edittext = 0x7f0801b2;
  }
}
