/*
 * Holds the integer ID of each drawable resource as a public static final int, in Android's
 * 0xPPTTEEEE resource ID layout: package byte 0x7f, type byte 0x07 shared by every field, and a
 * 16-bit entry index. No method computes anything; each value is a literal. Entry indexes rise by
 * exactly one per field in the alphabetical order of the field names, from 0x0010 to 0x018a, so a
 * name's rank fixes its ID. Nothing is mutable and no call order applies, because the class holds
 * only constants and cannot be instantiated.
 */
package com.lw.multi.dragons.gp;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated; code
 * reads its fields statically, as R$drawable.name, and never needs an object of this class.
 */
public final class R$drawable {
    /**
     * The first and lowest ID. It splits into package 0x7f, type 0x07 and entry 0x0010, which is
     * 16. Its decimal value is 2130706432 + 458752 + 16 = 2131165200. The top byte 0x7f is below
     * 0x80, so every value here is a positive int and keeps its order under signed comparison.
     * Each field is a constant variable, so javac copies the literal into any class that reads it.
     * Code compiled against an older value keeps that old number until it is recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070010;
    public static final int abc_action_bar_item_background_material = 0x7f070011;
    public static final int abc_btn_borderless_material = 0x7f070012;
    public static final int abc_btn_check_material = 0x7f070013;
    public static final int abc_btn_check_material_anim = 0x7f070014;
    /**
     * The zero-padded numeric suffixes make text order match number order. "_000" sorts before
     * "_015" because '0' < '1', so the IDs run 0x15 then 0x16.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070015;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070016;
    public static final int abc_btn_colored_material = 0x7f070017;
    /**
     * Entry 0x18, which is 24, is the ninth field; counting from 16 gives 16 + 9 − 1 = 24. An ID
     * can be traced back to its field by rank the same way.
     */
    public static final int abc_btn_default_mtrl_shape = 0x7f070018;
    public static final int abc_btn_radio_material = 0x7f070019;
    public static final int abc_btn_radio_material_anim = 0x7f07001a;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07001b;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07001c;
    /**
     * The same ordering rule applies to longer padded suffixes. "_00001" and "_00012" differ first
     * at their fourth digit, '0' versus '1', giving consecutive entries 0x1d and 0x1e.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07001d;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07001e;
    public static final int abc_cab_background_internal_bg = 0x7f07001f;
    public static final int abc_cab_background_top_material = 0x7f070020;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070021;
    public static final int abc_control_background_material = 0x7f070022;
    public static final int abc_dialog_material_background = 0x7f070023;
    public static final int abc_edit_text_material = 0x7f070024;
    public static final int abc_ic_ab_back_material = 0x7f070025;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070026;
    public static final int abc_ic_clear_material = 0x7f070027;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070028;
    public static final int abc_ic_go_search_api_material = 0x7f070029;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07002a;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07002b;
    public static final int abc_ic_menu_overflow_material = 0x7f07002c;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07002d;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07002e;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07002f;
    public static final int abc_ic_search_api_material = 0x7f070030;
    /**
     * The size suffixes sort as text: "16dp" < "36dp" < "48dp". These three take 0x31 to 0x33. The
     * half-star names come next at 0x34 to 0x36 because "star_b" sorts before "star_h".
     */
    public static final int abc_ic_star_black_16dp = 0x7f070031;
    public static final int abc_ic_star_black_36dp = 0x7f070032;
    public static final int abc_ic_star_black_48dp = 0x7f070033;
    public static final int abc_ic_star_half_black_16dp = 0x7f070034;
    public static final int abc_ic_star_half_black_36dp = 0x7f070035;
    public static final int abc_ic_star_half_black_48dp = 0x7f070036;
    public static final int abc_ic_voice_search_api_material = 0x7f070037;
    public static final int abc_item_background_holo_dark = 0x7f070038;
    public static final int abc_item_background_holo_light = 0x7f070039;
    public static final int abc_list_divider_material = 0x7f07003a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07003b;
    public static final int abc_list_focused_holo = 0x7f07003c;
    public static final int abc_list_longpressed_holo = 0x7f07003d;
    public static final int abc_list_pressed_holo_dark = 0x7f07003e;
    public static final int abc_list_pressed_holo_light = 0x7f07003f;
    /**
     * Name length plays no part in the ID. This long name gets entry 0x40, one above the shorter
     * name before it, purely by alphabetical rank.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070040;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070041;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070042;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070043;
    public static final int abc_list_selector_holo_dark = 0x7f070044;
    public static final int abc_list_selector_holo_light = 0x7f070045;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070046;
    public static final int abc_popup_background_mtrl_mult = 0x7f070047;
    public static final int abc_ratingbar_indicator_material = 0x7f070048;
    public static final int abc_ratingbar_material = 0x7f070049;
    public static final int abc_ratingbar_small_material = 0x7f07004a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07004b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07004c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07004d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07004e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07004f;
    public static final int abc_seekbar_thumb_material = 0x7f070050;
    public static final int abc_seekbar_tick_mark_material = 0x7f070051;
    public static final int abc_seekbar_track_material = 0x7f070052;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070053;
    public static final int abc_spinner_textfield_background_material = 0x7f070054;
    public static final int abc_switch_thumb_material = 0x7f070055;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070056;
    public static final int abc_tab_indicator_material = 0x7f070057;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070058;
    public static final int abc_text_cursor_material = 0x7f070059;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07005a;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f07005b;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07005c;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07005d;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07005e;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f07005f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070060;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070061;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070062;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070063;
    public static final int abc_textfield_search_material = 0x7f070064;
    /**
     * The last name in the abc_ run, entry 0x65. The run covers 0x10 to 0x65, which is 86
     * consecutive constants.
     */
    public static final int abc_vector_test = 0x7f070065;
    /**
     * Entry 0x66, which is 102, follows straight after the abc_ run because "abc" < "ad" at the
     * second letter. Prefix groups therefore sit next to each other only as far as the alphabet
     * puts them there.
     */
    public static final int ad_logo = 0x7f070066;
    public static final int admob_close_button_black_circle_white_cross = 0x7f070067;
    public static final int admob_close_button_white_circle_black_cross = 0x7f070068;
    public static final int agree_submit = 0x7f070069;
    public static final int applovin_ic_check_mark_bordered = 0x7f07006a;
    public static final int applovin_ic_check_mark_borderless = 0x7f07006b;
    public static final int applovin_ic_disclosure_arrow = 0x7f07006c;
    public static final int applovin_ic_mediation_adcolony = 0x7f07006d;
    public static final int applovin_ic_mediation_admob = 0x7f07006e;
    public static final int applovin_ic_mediation_amazon_marketplace = 0x7f07006f;
    public static final int applovin_ic_mediation_amazon_tam = 0x7f070070;
    public static final int applovin_ic_mediation_applovin = 0x7f070071;
    public static final int applovin_ic_mediation_bidmachine = 0x7f070072;
    public static final int applovin_ic_mediation_chartboost = 0x7f070073;
    public static final int applovin_ic_mediation_criteo = 0x7f070074;
    public static final int applovin_ic_mediation_facebook = 0x7f070075;
    public static final int applovin_ic_mediation_fyber = 0x7f070076;
    public static final int applovin_ic_mediation_google_ad_manager = 0x7f070077;
    public static final int applovin_ic_mediation_hyprmx = 0x7f070078;
    public static final int applovin_ic_mediation_inmobi = 0x7f070079;
    public static final int applovin_ic_mediation_ironsource = 0x7f07007a;
    public static final int applovin_ic_mediation_line = 0x7f07007b;
    public static final int applovin_ic_mediation_maio = 0x7f07007c;
    public static final int applovin_ic_mediation_mintegral = 0x7f07007d;
    public static final int applovin_ic_mediation_mopub = 0x7f07007e;
    public static final int applovin_ic_mediation_mytarget = 0x7f07007f;
    public static final int applovin_ic_mediation_nend = 0x7f070080;
    public static final int applovin_ic_mediation_ogury_presage = 0x7f070081;
    public static final int applovin_ic_mediation_pangle = 0x7f070082;
    public static final int applovin_ic_mediation_placeholder = 0x7f070083;
    public static final int applovin_ic_mediation_smaato = 0x7f070084;
    public static final int applovin_ic_mediation_snap = 0x7f070085;
    public static final int applovin_ic_mediation_tapjoy = 0x7f070086;
    public static final int applovin_ic_mediation_tiktok = 0x7f070087;
    public static final int applovin_ic_mediation_unity = 0x7f070088;
    public static final int applovin_ic_mediation_verizon = 0x7f070089;
    public static final int applovin_ic_mediation_verve = 0x7f07008a;
    public static final int applovin_ic_mediation_vungle = 0x7f07008b;
    public static final int applovin_ic_mediation_yandex = 0x7f07008c;
    public static final int applovin_ic_share = 0x7f07008d;
    public static final int applovin_ic_white_small = 0x7f07008e;
    public static final int applovin_ic_x_mark = 0x7f07008f;
    /**
     * These two names differ at "hide" versus "show", so they take the adjacent entries 0x90 and
     * 0x91 in that order.
     */
    public static final int avd_hide_password = 0x7f070090;
    public static final int avd_show_password = 0x7f070091;
    /**
     * A two-letter name still gets its slot by rank. "bg" sorts after "avd_…" and before "btn_…"
     * because 'g' < 't', giving entry 0x92, which is 146.
     */
    public static final int bg = 0x7f070092;
    /**
     * The checked, unchecked and animation variants alternate here because the suffix after
     * "btn_checkbox_" sorts "checked" < "unchecked". Each "_animation" name follows its own
     * prefix, as a longer string sorts after its prefix.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070093;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070094;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070095;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070096;
    public static final int btn_radio_off_mtrl = 0x7f070097;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070098;
    public static final int btn_radio_on_mtrl = 0x7f070099;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07009a;
    public static final int com_facebook_auth_dialog_background = 0x7f07009b;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f07009c;
    public static final int com_facebook_auth_dialog_header_background = 0x7f07009d;
    public static final int com_facebook_button_background = 0x7f07009e;
    public static final int com_facebook_button_icon = 0x7f07009f;
    public static final int com_facebook_button_like_background = 0x7f0700a0;
    public static final int com_facebook_button_like_icon_selected = 0x7f0700a1;
    public static final int com_facebook_button_send_background = 0x7f0700a2;
    public static final int com_facebook_button_send_icon_blue = 0x7f0700a3;
    public static final int com_facebook_button_send_icon_white = 0x7f0700a4;
    public static final int com_facebook_close = 0x7f0700a5;
    public static final int com_facebook_favicon_blue = 0x7f0700a6;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f0700a7;
    public static final int com_facebook_profile_picture_blank_square = 0x7f0700a8;
    public static final int com_facebook_send_button_icon = 0x7f0700a9;
    public static final int com_facebook_tooltip_black_background = 0x7f0700aa;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f0700ab;
    public static final int com_facebook_tooltip_black_topnub = 0x7f0700ac;
    public static final int com_facebook_tooltip_black_xout = 0x7f0700ad;
    public static final int com_facebook_tooltip_blue_background = 0x7f0700ae;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0700af;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f0700b0;
    public static final int com_facebook_tooltip_blue_xout = 0x7f0700b1;
    /**
     * Entry 0xb2 follows the whole com_ group. At the fourth character '_' (0x5F) sorts before 'm'
     * (0x6D), so every "com_…" name precedes every "common_…" name.
     */
    public static final int common_full_open_on_phone = 0x7f0700b2;
    public static final int common_google_signin_btn_icon_dark = 0x7f0700b3;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f0700b4;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f0700b5;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0700b6;
    public static final int common_google_signin_btn_icon_disabled = 0x7f0700b7;
    public static final int common_google_signin_btn_icon_light = 0x7f0700b8;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f0700b9;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f0700ba;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0700bb;
    public static final int common_google_signin_btn_text_dark = 0x7f0700bc;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0700bd;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f0700be;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0700bf;
    public static final int common_google_signin_btn_text_disabled = 0x7f0700c0;
    public static final int common_google_signin_btn_text_light = 0x7f0700c1;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0700c2;
    public static final int common_google_signin_btn_text_light_normal = 0x7f0700c3;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f0700c4;
    /**
     * The single word "cursor" takes entry 0xc5, which is 197, between the "common_" names and the
     * "design_" names, by plain alphabetical rank.
     */
    public static final int cursor = 0x7f0700c5;
    public static final int design_bottom_navigation_item_background = 0x7f0700c6;
    public static final int design_fab_background = 0x7f0700c7;
    public static final int design_ic_visibility = 0x7f0700c8;
    public static final int design_ic_visibility_off = 0x7f0700c9;
    public static final int design_password_eye = 0x7f0700ca;
    public static final int design_snackbar_background = 0x7f0700cb;
    public static final int dialog_privacy_bg = 0x7f0700cc;
    public static final int exit_game = 0x7f0700cd;
    /**
     * Here "exit_game" at 0xcd precedes "googleg_…" at 0xce because 'e' < 'g'. The 18 in the name
     * is part of the name and has no effect on the ID.
     */
    public static final int googleg_disabled_color_18 = 0x7f0700ce;
    public static final int googleg_standard_color_18 = 0x7f0700cf;
    public static final int ic_mtrl_checked_circle = 0x7f0700d0;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700d1;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700d2;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700d3;
    /**
     * This run of "material_ic_" names takes 0xd4 to 0xda, sorted by the word after "ic_":
     * calendar, clear, edit, keyboard, menu.
     */
    public static final int material_ic_calendar_black_24dp = 0x7f0700d4;
    public static final int material_ic_clear_black_24dp = 0x7f0700d5;
    public static final int material_ic_edit_black_24dp = 0x7f0700d6;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0700d7;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0700d8;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0700d9;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0700da;
    /**
     * Entry 0xdb, which is 219, starts the largest prefix run in the class. Its IDs climb by one
     * to 0x161 without a gap, so position within the run gives each value.
     */
    public static final int mbridge_banner_close = 0x7f0700db;
    public static final int mbridge_bottom_media_control = 0x7f0700dc;
    public static final int mbridge_cm_alertview_bg = 0x7f0700dd;
    public static final int mbridge_cm_alertview_cancel_bg = 0x7f0700de;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f0700df;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f0700e0;
    public static final int mbridge_cm_alertview_confirm_bg = 0x7f0700e1;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f0700e2;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f0700e3;
    public static final int mbridge_cm_backward = 0x7f0700e4;
    public static final int mbridge_cm_backward_disabled = 0x7f0700e5;
    public static final int mbridge_cm_backward_nor = 0x7f0700e6;
    public static final int mbridge_cm_backward_selected = 0x7f0700e7;
    /**
     * Within a shared prefix, the nor, pressed and selected suffixes order their siblings
     * alphabetically. For example, "backward" at 0xe4 sorts before "backward_disabled" at 0xe5,
     * because a string sorts before any longer string it begins.
     */
    public static final int mbridge_cm_btn_shake = 0x7f0700e8;
    public static final int mbridge_cm_circle_50black = 0x7f0700e9;
    public static final int mbridge_cm_end_animation = 0x7f0700ea;
    public static final int mbridge_cm_exits = 0x7f0700eb;
    public static final int mbridge_cm_exits_nor = 0x7f0700ec;
    public static final int mbridge_cm_exits_selected = 0x7f0700ed;
    public static final int mbridge_cm_feedback_btn_bg = 0x7f0700ee;
    public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f0700ef;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f0700f0;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f0700f1;
    public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f0700f2;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f0700f3;
    public static final int mbridge_cm_forward = 0x7f0700f4;
    public static final int mbridge_cm_forward_disabled = 0x7f0700f5;
    public static final int mbridge_cm_forward_nor = 0x7f0700f6;
    public static final int mbridge_cm_forward_selected = 0x7f0700f7;
    public static final int mbridge_cm_head = 0x7f0700f8;
    public static final int mbridge_cm_highlight = 0x7f0700f9;
    public static final int mbridge_cm_progress = 0x7f0700fa;
    public static final int mbridge_cm_progress_drawable = 0x7f0700fb;
    public static final int mbridge_cm_progress_icon = 0x7f0700fc;
    public static final int mbridge_cm_refresh = 0x7f0700fd;
    public static final int mbridge_cm_refresh_nor = 0x7f0700fe;
    public static final int mbridge_cm_refresh_selected = 0x7f0700ff;
    public static final int mbridge_cm_tail = 0x7f070100;
    public static final int mbridge_demo_star_nor = 0x7f070101;
    public static final int mbridge_demo_star_sel = 0x7f070102;
    /**
     * This pair shows that the comparison is character by character. "dialog" comes before
     * "dilaog" because 'a' < 'l' at the third letter, so the "_sel" name gets 0x103 and the "_nor"
     * name 0x104.
     */
    public static final int mbridge_download_message_dialog_star_sel = 0x7f070103;
    public static final int mbridge_download_message_dilaog_star_nor = 0x7f070104;
    public static final int mbridge_finger_media_control = 0x7f070105;
    public static final int mbridge_icon_click_circle = 0x7f070106;
    public static final int mbridge_icon_click_hand = 0x7f070107;
    public static final int mbridge_icon_play_bg = 0x7f070108;
    public static final int mbridge_interstitial_close = 0x7f070109;
    public static final int mbridge_interstitial_over = 0x7f07010a;
    public static final int mbridge_native_bg_loading_camera = 0x7f07010b;
    public static final int mbridge_nativex_close = 0x7f07010c;
    public static final int mbridge_nativex_cta_land_nor = 0x7f07010d;
    public static final int mbridge_nativex_cta_land_pre = 0x7f07010e;
    public static final int mbridge_nativex_cta_por_nor = 0x7f07010f;
    public static final int mbridge_nativex_cta_por_pre = 0x7f070110;
    public static final int mbridge_nativex_full_land_close = 0x7f070111;
    public static final int mbridge_nativex_full_protial_close = 0x7f070112;
    public static final int mbridge_nativex_fullview_background = 0x7f070113;
    public static final int mbridge_nativex_pause = 0x7f070114;
    public static final int mbridge_nativex_play = 0x7f070115;
    public static final int mbridge_nativex_play_bg = 0x7f070116;
    public static final int mbridge_nativex_play_progress = 0x7f070117;
    /**
     * The single-digit suffixes 1 to 8 take 0x118 to 0x11f. A name ending in 10, under this same
     * text ordering, would sort between 1 and 2 and shift every later entry.
     */
    public static final int mbridge_nativex_sound1 = 0x7f070118;
    public static final int mbridge_nativex_sound2 = 0x7f070119;
    public static final int mbridge_nativex_sound3 = 0x7f07011a;
    public static final int mbridge_nativex_sound4 = 0x7f07011b;
    public static final int mbridge_nativex_sound5 = 0x7f07011c;
    public static final int mbridge_nativex_sound6 = 0x7f07011d;
    public static final int mbridge_nativex_sound7 = 0x7f07011e;
    public static final int mbridge_nativex_sound8 = 0x7f07011f;
    /**
     * This name follows "sound8" because '_' (0x5F) sorts after the digit '8' (0x38). It therefore
     * gets 0x120, and the other "sound_" names follow it.
     */
    public static final int mbridge_nativex_sound_animation = 0x7f070120;
    public static final int mbridge_nativex_sound_bg = 0x7f070121;
    public static final int mbridge_nativex_sound_close = 0x7f070122;
    public static final int mbridge_nativex_sound_open = 0x7f070123;
    public static final int mbridge_order_layout_list_bg = 0x7f070124;
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f070125;
    public static final int mbridge_reward_close = 0x7f070126;
    public static final int mbridge_reward_close_ec = 0x7f070127;
    public static final int mbridge_reward_end_close_shape_oval = 0x7f070128;
    public static final int mbridge_reward_end_land_shape = 0x7f070129;
    public static final int mbridge_reward_end_pager_logo = 0x7f07012a;
    public static final int mbridge_reward_end_shape_oval = 0x7f07012b;
    public static final int mbridge_reward_flag_cn = 0x7f07012c;
    public static final int mbridge_reward_flag_en = 0x7f07012d;
    public static final int mbridge_reward_more_offer_default_bg = 0x7f07012e;
    public static final int mbridge_reward_notice = 0x7f07012f;
    public static final int mbridge_reward_popview_close = 0x7f070130;
    public static final int mbridge_reward_shape_choice = 0x7f070131;
    public static final int mbridge_reward_shape_choice_rl = 0x7f070132;
    public static final int mbridge_reward_shape_end_pager = 0x7f070133;
    public static final int mbridge_reward_shape_mf_selector = 0x7f070134;
    public static final int mbridge_reward_shape_mof_like_normal = 0x7f070135;
    public static final int mbridge_reward_shape_mof_like_pressed = 0x7f070136;
    public static final int mbridge_reward_shape_order = 0x7f070137;
    public static final int mbridge_reward_shape_order_history = 0x7f070138;
    public static final int mbridge_reward_shape_progress = 0x7f070139;
    public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f07013a;
    public static final int mbridge_reward_sound_close = 0x7f07013b;
    public static final int mbridge_reward_sound_open = 0x7f07013c;
    /**
     * Each title pair orders "_land" before "_por" ('l' < 'p'). The languages sort among
     * themselves by their own spelling, so these eight pairs fill 0x13d to 0x14a in steps of one.
     */
    public static final int mbridge_reward_two_title_arabia_land = 0x7f07013d;
    public static final int mbridge_reward_two_title_arabia_por = 0x7f07013e;
    public static final int mbridge_reward_two_title_en_land = 0x7f07013f;
    public static final int mbridge_reward_two_title_en_por = 0x7f070140;
    public static final int mbridge_reward_two_title_france_land = 0x7f070141;
    public static final int mbridge_reward_two_title_france_por = 0x7f070142;
    public static final int mbridge_reward_two_title_germany_land = 0x7f070143;
    public static final int mbridge_reward_two_title_germany_por = 0x7f070144;
    public static final int mbridge_reward_two_title_japan_land = 0x7f070145;
    public static final int mbridge_reward_two_title_japan_por = 0x7f070146;
    public static final int mbridge_reward_two_title_korea_land = 0x7f070147;
    public static final int mbridge_reward_two_title_korea_por = 0x7f070148;
    public static final int mbridge_reward_two_title_russian_land = 0x7f070149;
    public static final int mbridge_reward_two_title_russian_por = 0x7f07014a;
    /**
     * The bare "zh" name at 0x14b sorts before "zh_trad" at 0x14c because it is a prefix of it.
     */
    public static final int mbridge_reward_two_title_zh = 0x7f07014b;
    public static final int mbridge_reward_two_title_zh_trad = 0x7f07014c;
    public static final int mbridge_reward_user = 0x7f07014d;
    public static final int mbridge_reward_vast_end_close = 0x7f07014e;
    public static final int mbridge_reward_vast_end_ok = 0x7f07014f;
    public static final int mbridge_reward_video_icon = 0x7f070150;
    public static final int mbridge_reward_video_progress_bg = 0x7f070151;
    public static final int mbridge_reward_video_progressbar_bg = 0x7f070152;
    public static final int mbridge_reward_video_time_count_num_bg = 0x7f070153;
    public static final int mbridge_shape_btn = 0x7f070154;
    public static final int mbridge_shape_line = 0x7f070155;
    public static final int mbridge_shape_splash_corners_14 = 0x7f070156;
    public static final int mbridge_slide_hand = 0x7f070157;
    public static final int mbridge_slide_rightarrow = 0x7f070158;
    public static final int mbridge_splash_adchoice = 0x7f070159;
    public static final int mbridge_splash_button_bg_gray = 0x7f07015a;
    public static final int mbridge_splash_button_bg_gray_55 = 0x7f07015b;
    public static final int mbridge_splash_button_bg_green = 0x7f07015c;
    public static final int mbridge_splash_close_bg = 0x7f07015d;
    public static final int mbridge_splash_notice = 0x7f07015e;
    public static final int mbridge_video_common_full_star = 0x7f07015f;
    public static final int mbridge_video_common_full_while_star = 0x7f070160;
    public static final int mbridge_video_common_half_star = 0x7f070161;
    /**
     * Entry 0x162, which is 354, follows the previous run because "mb" < "me" at the second
     * letter.
     */
    public static final int messenger_bubble_large_blue = 0x7f070162;
    public static final int messenger_bubble_large_white = 0x7f070163;
    public static final int messenger_bubble_small_blue = 0x7f070164;
    public static final int messenger_bubble_small_white = 0x7f070165;
    public static final int messenger_button_blue_bg_round = 0x7f070166;
    public static final int messenger_button_blue_bg_selector = 0x7f070167;
    public static final int messenger_button_send_round_shadow = 0x7f070168;
    public static final int messenger_button_white_bg_round = 0x7f070169;
    public static final int messenger_button_white_bg_selector = 0x7f07016a;
    /**
     * Since "me" < "mt", the "mtrl_" names follow the "messenger_" ones and take 0x16b to 0x173.
     */
    public static final int mtrl_dialog_background = 0x7f07016b;
    public static final int mtrl_dropdown_arrow = 0x7f07016c;
    public static final int mtrl_ic_arrow_drop_down = 0x7f07016d;
    public static final int mtrl_ic_arrow_drop_up = 0x7f07016e;
    public static final int mtrl_ic_cancel = 0x7f07016f;
    public static final int mtrl_ic_error = 0x7f070170;
    public static final int mtrl_popupmenu_background = 0x7f070171;
    public static final int mtrl_popupmenu_background_dark = 0x7f070172;
    public static final int mtrl_tabs_default_indicator = 0x7f070173;
    /**
     * Entry 0x174. Its mirror name "unmute_to_mute" sorts under 'u' and lands at the very end,
     * 0x18a, so related resources can sit far apart in ID order.
     */
    public static final int mute_to_unmute = 0x7f070174;
    public static final int navigation_empty_icon = 0x7f070175;
    /**
     * This name sits at 0x176, far from "agree_submit" at 0x69, because the leading "not_" decides
     * its rank.
     */
    public static final int not_agree_submit = 0x7f070176;
    /**
     * "not_…" sorts before "notification_…" because at the fourth character '_' (0x5F) is lower
     * than 'i' (0x69). The "notification_" names fill 0x177 to 0x17e.
     */
    public static final int notification_action_background = 0x7f070177;
    public static final int notification_bg = 0x7f070178;
    public static final int notification_bg_low = 0x7f070179;
    public static final int notification_bg_low_normal = 0x7f07017a;
    public static final int notification_bg_low_pressed = 0x7f07017b;
    public static final int notification_bg_normal = 0x7f07017c;
    public static final int notification_bg_normal_pressed = 0x7f07017d;
    public static final int notification_icon_background = 0x7f07017e;
    public static final int notification_template_icon_bg = 0x7f07017f;
    public static final int notification_template_icon_low_bg = 0x7f070180;
    public static final int notification_tile_bg = 0x7f070181;
    public static final int notify_panel_notification_icon_bg = 0x7f070182;
    /**
     * The bare "privacy_icon" at 0x183 precedes "privacy_icon_layered_list" at 0x184, again
     * because a prefix sorts first.
     */
    public static final int privacy_icon = 0x7f070183;
    public static final int privacy_icon_layered_list = 0x7f070184;
    public static final int rounded_button = 0x7f070185;
    public static final int rounded_text_view_border = 0x7f070186;
    /**
     * Entry 0x187, which is 391. A name's rank alone sets it, whatever the name's wording.
     */
    public static final int test_custom_background = 0x7f070187;
    public static final int tooltip_frame_dark = 0x7f070188;
    public static final int tooltip_frame_light = 0x7f070189;
    /**
     * The last and highest ID, entry 0x18a, which is 394. From 16 to 394 inclusive is 394 − 16 + 1
     * = 379 values, matching the 379 fields, so the entries have no gaps or repeats. None is zero,
     * the value Android reserves for "no resource".
     */
    public static final int unmute_to_mute = 0x7f07018a;

    /**
     * Private and empty, so no code outside the class can create an instance. All access goes
     * through the static fields above.
     */
    private R$drawable() {
    }
}
