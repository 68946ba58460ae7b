package com.dralevel.tomtommultibrand;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int subscription_screen_basic_benefits=0x7f030001;

    public static int subscription_screen_premium_benefits=0x7f030002;
  }

  public static final class color {
    private color() {}

    public static int black=0x7f060021;

    public static int disabled=0x7f06006b;

    public static int ic_launcher_background=0x7f060077;

    public static int material_green_50=0x7f060284;

    public static int material_green_500=0x7f060285;

    public static int material_green_700=0x7f060286;

    public static int material_purple_a700=0x7f0602d0;

    public static int purple_200=0x7f06031d;

    public static int purple_500=0x7f06031e;

    public static int purple_700=0x7f06031f;

    public static int teal_200=0x7f060331;

    public static int teal_700=0x7f060332;

    public static int tertiary=0x7f060333;

    public static int white=0x7f060375;
  }

  public static final class dimen {
    private dimen() {}

    public static int height_xlarge=0x7f0703ca;

    public static int home_card_size=0x7f0700b1;

    public static int padding_extra_large=0x7f07033d;

    public static int padding_extra_small=0x7f07033e;

    public static int padding_large=0x7f07033f;

    public static int padding_medium=0x7f070340;

    public static int padding_small=0x7f070341;

    public static int padding_standard=0x7f0703cb;

    public static int top_bar_height=0x7f0703cc;

    public static int width_drag_handle=0x7f0703cd;
  }

  public static final class drawable {
    private drawable() {}

    public static int background_1=0x7f08064e;

    public static int baseline_arrow_drop_down_24=0x7f080163;

    public static int baseline_check_circle_24=0x7f080164;

    public static int baseline_location_on_24=0x7f080165;

    public static int baseline_navigation_24=0x7f080166;

    public static int baseline_traffic_24=0x7f080167;

    public static int clock=0x7f08064f;

    public static int ic_benefit_logo=0x7f080235;

    public static int ic_eye=0x7f080650;

    public static int ic_eye_slash=0x7f080651;

    public static int ic_instagram=0x7f080652;

    public static int ic_launcher_background=0x7f080240;

    public static int ic_launcher_foreground=0x7f080241;

    public static int ic_logo_login_screen=0x7f080243;

    public static int ic_logo_splash_screen=0x7f080244;

    public static int ic_mivia_accident_ahead=0x7f080249;

    public static int ic_mivia_achievement_land_end=0x7f08024a;

    public static int ic_mivia_add=0x7f08024b;

    public static int ic_mivia_add_poi=0x7f08024c;

    public static int ic_mivia_arrow_left=0x7f08024d;

    public static int ic_mivia_arrow_right=0x7f08024e;

    public static int ic_mivia_baseline_arrow_right=0x7f08024f;

    public static int ic_mivia_basic_instagram=0x7f080250;

    public static int ic_mivia_bin_delete_item=0x7f080251;

    public static int ic_mivia_camera=0x7f080252;

    public static int ic_mivia_camera_speed=0x7f080253;

    public static int ic_mivia_check=0x7f080254;

    public static int ic_mivia_circle_container=0x7f080255;

    public static int ic_mivia_clock=0x7f080256;

    public static int ic_mivia_clock_bold=0x7f080257;

    public static int ic_mivia_close=0x7f080258;

    public static int ic_mivia_coming_soon=0x7f080259;

    public static int ic_mivia_coming_soon_default=0x7f08025a;

    public static int ic_mivia_comment=0x7f08025b;

    public static int ic_mivia_compass=0x7f08025c;

    public static int ic_mivia_copy_text=0x7f08025d;

    public static int ic_mivia_crop=0x7f08025e;

    public static int ic_mivia_edit=0x7f08025f;

    public static int ic_mivia_filter=0x7f080260;

    public static int ic_mivia_filter_bold=0x7f080261;

    public static int ic_mivia_flag=0x7f080262;

    public static int ic_mivia_flag_bold=0x7f080263;

    public static int ic_mivia_following_button_icon=0x7f080264;

    public static int ic_mivia_friends=0x7f080265;

    public static int ic_mivia_group_alert=0x7f080266;

    public static int ic_mivia_group_friends=0x7f080267;

    public static int ic_mivia_heart_like=0x7f080268;

    public static int ic_mivia_heart_like_outline=0x7f080269;

    public static int ic_mivia_help_support=0x7f08026a;

    public static int ic_mivia_home_ending_location=0x7f08026b;

    public static int ic_mivia_home_map_example=0x7f08026c;

    public static int ic_mivia_home_map_example2=0x7f08026d;

    public static int ic_mivia_home_starting_location=0x7f08026e;

    public static int ic_mivia_icon_founder=0x7f08026f;

    public static int ic_mivia_interest_find_friend=0x7f080270;

    public static int ic_mivia_interest_group_drives=0x7f080271;

    public static int ic_mivia_interest_lock=0x7f080272;

    public static int ic_mivia_interest_other=0x7f080273;

    public static int ic_mivia_interest_roadtrip=0x7f080274;

    public static int ic_mivia_location=0x7f080275;

    public static int ic_mivia_logo_basic=0x7f080276;

    public static int ic_mivia_logo_basic_inv=0x7f080277;

    public static int ic_mivia_logo_branding_splash_screen=0x7f080278;

    public static int ic_mivia_map_info_add_car=0x7f080279;

    public static int ic_mivia_map_info_time=0x7f08027a;

    public static int ic_mivia_map_location_pointer=0x7f08027b;

    public static int ic_mivia_map_search=0x7f08027c;

    public static int ic_mivia_member_benefit_icons_car_hire=0x7f08027d;

    public static int ic_mivia_member_benefit_icons_detailing=0x7f08027e;

    public static int ic_mivia_member_benefit_icons_diagnostics=0x7f08027f;

    public static int ic_mivia_member_benefit_icons_fashion=0x7f080280;

    public static int ic_mivia_member_benefit_icons_food_drink=0x7f080281;

    public static int ic_mivia_member_benefit_icons_fuel=0x7f080282;

    public static int ic_mivia_member_benefit_icons_insurance=0x7f080283;

    public static int ic_mivia_member_benefit_icons_modifications=0x7f080284;

    public static int ic_mivia_member_benefit_icons_tech_security=0x7f080285;

    public static int ic_mivia_member_benefit_icons_travel=0x7f080286;

    public static int ic_mivia_member_benefit_icons_tuning=0x7f080287;

    public static int ic_mivia_member_benefit_icons_tyres=0x7f080288;

    public static int ic_mivia_menu_dots=0x7f080289;

    public static int ic_mivia_milestones_andes=0x7f08028a;

    public static int ic_mivia_milestones_carretera_austral=0x7f08028b;

    public static int ic_mivia_milestones_great_ocean_road=0x7f08028c;

    public static int ic_mivia_milestones_great_st_bernard_pass=0x7f08028d;

    public static int ic_mivia_milestones_great_wall_china=0x7f08028e;

    public static int ic_mivia_milestones_japanese_alps=0x7f08028f;

    public static int ic_mivia_milestones_le_mans=0x7f080290;

    public static int ic_mivia_milestones_monaco_grand_prix=0x7f080291;

    public static int ic_mivia_milestones_nc500=0x7f080292;

    public static int ic_mivia_milestones_pan_american_highway=0x7f080293;

    public static int ic_mivia_milestones_route66=0x7f080294;

    public static int ic_mivia_milestones_sagres_talon=0x7f080295;

    public static int ic_mivia_milestones_the_grand_circle=0x7f080296;

    public static int ic_mivia_milestones_trans_siberian_highway=0x7f080297;

    public static int ic_mivia_nav_community_bold=0x7f080298;

    public static int ic_mivia_nav_community_outline=0x7f080299;

    public static int ic_mivia_nav_events_bold=0x7f08029a;

    public static int ic_mivia_nav_events_outline=0x7f08029b;

    public static int ic_mivia_nav_home_bold=0x7f08029c;

    public static int ic_mivia_nav_home_outline=0x7f08029d;

    public static int ic_mivia_nav_navigation_bold=0x7f08029e;

    public static int ic_mivia_nav_navigation_bold_old=0x7f08029f;

    public static int ic_mivia_nav_navigation_outline=0x7f0802a0;

    public static int ic_mivia_nav_navigation_outline_old=0x7f0802a1;

    public static int ic_mivia_nav_route_bold=0x7f0802a2;

    public static int ic_mivia_nav_route_outline=0x7f0802a3;

    public static int ic_mivia_nav_settings_bold=0x7f0802a4;

    public static int ic_mivia_nav_settings_outline=0x7f0802a5;

    public static int ic_mivia_need_fuel=0x7f0802a6;

    public static int ic_mivia_notifications=0x7f0802a7;

    public static int ic_mivia_onboarding_bottom_squres=0x7f0802a8;

    public static int ic_mivia_onboarding_top_squres=0x7f0802a9;

    public static int ic_mivia_password=0x7f0802aa;

    public static int ic_mivia_police_ahead=0x7f0802ab;

    public static int ic_mivia_profile_background=0x7f0802ac;

    public static int ic_mivia_profile_background_2=0x7f0802ad;

    public static int ic_mivia_profile_image_background=0x7f0802ae;

    public static int ic_mivia_profile_social_icons_facebook=0x7f0802af;

    public static int ic_mivia_profile_social_icons_instagram=0x7f0802b0;

    public static int ic_mivia_profile_social_icons_link=0x7f0802b1;

    public static int ic_mivia_profile_social_icons_youtube=0x7f0802b2;

    public static int ic_mivia_public_profile_user_icon=0x7f0802b3;

    public static int ic_mivia_ranking_champion=0x7f0802b4;

    public static int ic_mivia_ranking_driver=0x7f0802b5;

    public static int ic_mivia_ranking_hero=0x7f0802b6;

    public static int ic_mivia_ranking_icon=0x7f0802b7;

    public static int ic_mivia_ranking_legend=0x7f0802b8;

    public static int ic_mivia_ranking_pro=0x7f0802b9;

    public static int ic_mivia_ranking_unselected=0x7f0802ba;

    public static int ic_mivia_remove_filter_bold=0x7f0802bb;

    public static int ic_mivia_reset_password_lock=0x7f0802bc;

    public static int ic_mivia_review_success=0x7f0802bd;

    public static int ic_mivia_route_add_waypoint=0x7f0802be;

    public static int ic_mivia_routes_my_routes=0x7f0802bf;

    public static int ic_mivia_routes_nearby=0x7f0802c0;

    public static int ic_mivia_routes_saved=0x7f0802c1;

    public static int ic_mivia_save_route=0x7f0802c2;

    public static int ic_mivia_save_route_outlined=0x7f0802c3;

    public static int ic_mivia_send=0x7f0802c4;

    public static int ic_mivia_setting_contact=0x7f0802c5;

    public static int ic_mivia_setting_delete_icon=0x7f0802c6;

    public static int ic_mivia_settings_dark_mode=0x7f0802c7;

    public static int ic_mivia_settings_garage=0x7f0802c8;

    public static int ic_mivia_settings_hazard=0x7f0802c9;

    public static int ic_mivia_settings_language=0x7f0802ca;

    public static int ic_mivia_settings_logout=0x7f0802cb;

    public static int ic_mivia_settings_member_benefit=0x7f0802cc;

    public static int ic_mivia_settings_notifications=0x7f0802cd;

    public static int ic_mivia_settings_password=0x7f0802ce;

    public static int ic_mivia_settings_personal_info=0x7f0802cf;

    public static int ic_mivia_settings_roadside_help=0x7f0802d0;

    public static int ic_mivia_share=0x7f0802d1;

    public static int ic_mivia_share_outline=0x7f0802d2;

    public static int ic_mivia_share_whatsapp=0x7f0802d3;

    public static int ic_mivia_speed=0x7f0802d4;

    public static int ic_mivia_speed_camera=0x7f0802d5;

    public static int ic_mivia_star_empty=0x7f0802d6;

    public static int ic_mivia_star_full=0x7f0802d7;

    public static int ic_mivia_stop_sign=0x7f0802d8;

    public static int ic_mivia_subscribe_crown=0x7f0802d9;

    public static int ic_mivia_terms_condition=0x7f0802da;

    public static int ic_mivia_thumb_up=0x7f080653;

    public static int ic_mivia_unfollow_button_icon=0x7f0802db;

    public static int ic_mivia_v_icon=0x7f0802dc;

    public static int ic_trash=0x7f080654;

    public static int mivia_feature_screen_1=0x7f080329;

    public static int mivia_feature_screen_2=0x7f08032a;

    public static int mivia_feature_screen_3=0x7f08032b;

    public static int mivia_feature_screen_4=0x7f08032c;

    public static int mivia_feature_screen_5=0x7f08032d;

    public static int mivia_onboarding_final_screen=0x7f08032e;

    public static int splash_logo=0x7f0804ac;

    public static int splash_screen=0x7f0804ad;

    public static int splash_screen_background=0x7f0804ae;

    public static int splash_screen_background_gradient=0x7f0804af;
  }

  public static final class font {
    private font() {}

    public static int overpass_variable_font_wght=0x7f090009;
  }

  public static final class id {
    private id() {}

    public static int map_fragment=0x7f0a0162;

    public static int navigation_fragment=0x7f0a01b1;
  }

  public static final class layout {
    private layout() {}

    public static int fragment_tomtom_container=0x7f0d0038;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher=0x7f0f0000;

    public static int ic_launcher_foreground=0x7f0f0001;

    public static int ic_launcher_round=0x7f0f0002;
  }

  public static final class plurals {
    private plurals() {}

    public static int home_invitation_title=0x7f100005;

    public static int home_total_requests=0x7f100006;

    public static int reviews_tab_reviews_label=0x7f10000d;
  }

  public static final class string {
    private string() {}

    public static int DEEPLINK_DOMAIN=0x7f120000;

    public static int add_club_success_popup_description=0x7f12001c;

    public static int add_club_success_popup_title=0x7f12001d;

    public static int add_route_end_location_label=0x7f12001e;

    public static int add_route_enter_location_hint=0x7f12001f;

    public static int add_route_start_location_label=0x7f120020;

    public static int add_route_waypoint_label=0x7f120021;

    public static int add_vehicle_screen_title=0x7f120022;

    public static int app_name=0x7f120026;

    public static int available_tab_chip_car_hire_title=0x7f120028;

    public static int available_tab_chip_detailing_title=0x7f120029;

    public static int available_tab_chip_diagnostics_title=0x7f12002a;

    public static int available_tab_chip_fashion_title=0x7f12002b;

    public static int available_tab_chip_food_drink_title=0x7f12002c;

    public static int available_tab_chip_fuel_title=0x7f12002d;

    public static int available_tab_chip_insurance_title=0x7f12002e;

    public static int available_tab_chip_modifications_title=0x7f12002f;

    public static int available_tab_chip_security_tech_title=0x7f120030;

    public static int available_tab_chip_travel_title=0x7f120031;

    public static int available_tab_chip_tuning_title=0x7f120032;

    public static int available_tab_chip_tyres_title=0x7f120033;

    public static int basic_top_bar_search_route_title=0x7f120034;

    public static int bottom_nav_item_title_events=0x7f120035;

    public static int bottom_nav_item_title_home=0x7f120036;

    public static int bottom_nav_item_title_navigation=0x7f120037;

    public static int bottom_nav_item_title_routes=0x7f120038;

    public static int bottom_nav_item_title_search=0x7f120039;

    public static int bottom_nav_item_title_settings=0x7f12003a;

    public static int bottom_sheet_success_description=0x7f1203aa;

    public static int bottom_sheet_success_title=0x7f1203ab;

    public static int button_activate=0x7f120041;

    public static int button_activate_benefit=0x7f120042;

    public static int button_browse_routes=0x7f120043;

    public static int button_buy_now=0x7f120044;

    public static int button_cancel=0x7f120045;

    public static int button_clear=0x7f120046;

    public static int button_clear_route=0x7f120047;

    public static int button_complete_drive=0x7f120048;

    public static int button_confirm=0x7f120049;

    public static int button_continue=0x7f12004a;

    public static int button_delete=0x7f12004b;

    public static int button_delete_vehicle=0x7f12004c;

    public static int button_dismiss=0x7f12004d;

    public static int button_driver_now=0x7f12004e;

    public static int button_fill_detail=0x7f12004f;

    public static int button_invite_friends=0x7f120050;

    public static int button_login_instagram=0x7f120051;

    public static int button_no=0x7f120052;

    public static int button_redeem=0x7f120053;

    public static int button_redeem_benefit=0x7f120054;

    public static int button_save=0x7f120055;

    public static int button_save_route=0x7f120056;

    public static int button_share=0x7f120057;

    public static int button_share_benefit=0x7f120058;

    public static int button_share_route_link=0x7f120059;

    public static int button_skip=0x7f12005a;

    public static int button_start=0x7f12005b;

    public static int button_start_route=0x7f12005c;

    public static int button_submit=0x7f12005d;

    public static int button_subscribe_now=0x7f12005e;

    public static int button_view_benefit=0x7f12005f;

    public static int button_yes=0x7f120060;

    public static int car_of_garage_settings_title=0x7f1203ac;

    public static int clear_route_dialog_confirm=0x7f1203ad;

    public static int clear_route_dialog_description=0x7f1203ae;

    public static int clear_route_dialog_dismiss=0x7f1203af;

    public static int clear_route_dialog_title=0x7f1203b0;

    public static int close_app_dialog_confirm=0x7f1203b1;

    public static int close_app_dialog_description=0x7f1203b2;

    public static int close_app_dialog_dismiss=0x7f1203b3;

    public static int close_app_dialog_title=0x7f1203b4;

    public static int club_entry_option1=0x7f12006e;

    public static int club_entry_option2=0x7f12006f;

    public static int club_location_option1=0x7f120070;

    public static int club_location_option2=0x7f120071;

    public static int club_location_option3=0x7f120072;

    public static int club_size_option1=0x7f120073;

    public static int club_size_option2=0x7f120074;

    public static int club_size_option3=0x7f120075;

    public static int club_size_option4=0x7f120076;

    public static int club_type_option1=0x7f120077;

    public static int club_type_option2=0x7f120078;

    public static int club_type_option3=0x7f120079;

    public static int club_type_option4=0x7f12007a;

    public static int com_google_firebase_crashlytics_mapping_file_id=0x7f12007b;

    public static int community_club_overlay_title=0x7f12008e;

    public static int community_event_overlay_title=0x7f12008f;

    public static int community_screen_add_club_description=0x7f120090;

    public static int community_screen_add_club_entry_label=0x7f120091;

    public static int community_screen_add_club_location_label=0x7f120092;

    public static int community_screen_add_club_name_label=0x7f120093;

    public static int community_screen_add_club_size_label=0x7f120094;

    public static int community_screen_add_club_title=0x7f120095;

    public static int community_screen_add_club_type_label=0x7f120096;

    public static int community_screen_add_event_description=0x7f120097;

    public static int community_screen_add_event_entry_label=0x7f120098;

    public static int community_screen_add_event_name_label=0x7f120099;

    public static int community_screen_add_event_size_label=0x7f12009a;

    public static int community_screen_add_event_title=0x7f12009b;

    public static int community_screen_add_event_type_label=0x7f12009c;

    public static int community_screen_benefit_tab_title=0x7f12009d;

    public static int community_screen_benefits_tab_title=0x7f1203b5;

    public static int community_screen_clubs_tab_title=0x7f12009e;

    public static int community_screen_events_tab_title=0x7f12009f;

    public static int community_screen_explore_title=0x7f1200a0;

    public static int community_screen_favourites_title=0x7f1200a1;

    public static int community_screen_my_events_title=0x7f1200a2;

    public static int community_screen_search_benefit_title=0x7f1200a3;

    public static int community_screen_search_clubs_title=0x7f1200a4;

    public static int community_screen_search_events_title=0x7f1200a5;

    public static int community_screen_title=0x7f1200a6;

    public static int complete_drive_adrenaline_title=0x7f1200a7;

    public static int complete_drive_altitude_high_title=0x7f1200a8;

    public static int complete_drive_altitude_low_title=0x7f1200a9;

    public static int complete_drive_average_speed_title=0x7f1200aa;

    public static int complete_drive_braking_title=0x7f1200ab;

    public static int complete_drive_cornering_title=0x7f1200ac;

    public static int complete_drive_distance_title=0x7f1200ad;

    public static int complete_drive_duration_title=0x7f1200ae;

    public static int complete_drive_rating_title=0x7f1200af;

    public static int complete_drive_review_your_route_title=0x7f1200b0;

    public static int complete_drive_screen_title=0x7f1200b1;

    public static int complete_drive_speed_title=0x7f1200b2;

    public static int complete_drive_summary_title=0x7f1200b3;

    public static int complete_drive_tell_us_what_you_think_title=0x7f1200b4;

    public static int complete_drive_top_speed_title=0x7f1200b5;

    public static int create_account_accept_terms_checkbox=0x7f1200b7;

    public static int create_account_button=0x7f1200b8;

    public static int create_account_description=0x7f1200b9;

    public static int create_account_email_hint=0x7f1200ba;

    public static int create_account_email_label=0x7f1200bb;

    public static int create_account_existing_account=0x7f1200bc;

    public static int create_account_failed=0x7f1200bd;

    public static int create_account_full_name_hint=0x7f1200be;

    public static int create_account_full_name_label=0x7f1200bf;

    public static int create_account_log_in=0x7f1200c0;

    public static int create_account_password_hint=0x7f1200c1;

    public static int create_account_password_label=0x7f1200c2;

    public static int create_account_title=0x7f1200c3;

    public static int dialog_become_member_description=0x7f1200c6;

    public static int dialog_become_member_title=0x7f1200c7;

    public static int dialog_clear_route_description=0x7f1200c8;

    public static int dialog_clear_route_title=0x7f1200c9;

    public static int dialog_close_app_description=0x7f1200ca;

    public static int dialog_close_app_title=0x7f1200cb;

    public static int dialog_stop_navigation_description=0x7f1200cc;

    public static int dialog_stop_navigation_title=0x7f1200cd;

    public static int drive_alert_accident_ahead=0x7f1200d4;

    public static int drive_alert_falling_behind=0x7f1200d5;

    public static int drive_alert_group_friends=0x7f1200d6;

    public static int drive_alert_need_fuel=0x7f1200d7;

    public static int drive_alert_police_ahead=0x7f1200d8;

    public static int drive_alert_problem=0x7f1200d9;

    public static int drive_alert_stop=0x7f1200da;

    public static int drive_alert_top_bar_title=0x7f1200db;

    public static int drive_rate_label=0x7f1200dc;

    public static int drive_review_label=0x7f1200dd;

    public static int drive_summary_gallery_images_label=0x7f1200de;

    public static int drive_summary_vehicle_detail_nick_name_label=0x7f1200df;

    public static int drive_summary_vehicle_detail_title=0x7f1200e0;

    public static int drive_summary_vehicle_detail_trim_label=0x7f1200e1;

    public static int drive_summary_vehicle_detail_type_label=0x7f1200e2;

    public static int drive_summary_vehicle_waypoint_label=0x7f1200e3;

    public static int edit_profile_city_label=0x7f1200e5;

    public static int edit_profile_description_label=0x7f1200e6;

    public static int edit_profile_facebook_label=0x7f1200e7;

    public static int edit_profile_interests_label=0x7f1200e8;

    public static int edit_profile_real_name_label=0x7f1200e9;

    public static int edit_profile_screen_title=0x7f1200ea;

    public static int edit_profile_selected_interests_label=0x7f1200eb;

    public static int edit_profile_selected_interests_num_label=0x7f1200ec;

    public static int edit_profile_social_links_label=0x7f1200ed;

    public static int edit_profile_username_label=0x7f1200ee;

    public static int edit_profile_website_label=0x7f1200ef;

    public static int edit_profile_youtube_label=0x7f1200f0;

    public static int edit_vehicle_additional_info_label=0x7f1200f1;

    public static int edit_vehicle_color_hint=0x7f1200f2;

    public static int edit_vehicle_color_label=0x7f1200f3;

    public static int edit_vehicle_description_hint=0x7f1200f4;

    public static int edit_vehicle_description_label=0x7f1200f5;

    public static int edit_vehicle_make_label=0x7f1200f6;

    public static int edit_vehicle_model_hint=0x7f1200f7;

    public static int edit_vehicle_model_label=0x7f1200f8;

    public static int edit_vehicle_model_year_hint=0x7f1200f9;

    public static int edit_vehicle_model_year_label=0x7f1200fa;

    public static int edit_vehicle_nickname_hint=0x7f1200fb;

    public static int edit_vehicle_nickname_label=0x7f1200fc;

    public static int edit_vehicle_require_info_label=0x7f1200fd;

    public static int edit_vehicle_screen_title=0x7f1200fe;

    public static int edit_vehicle_trim_hint=0x7f1200ff;

    public static int edit_vehicle_trim_label=0x7f120100;

    public static int edit_vehicle_vehicle_type_label=0x7f120101;

    public static int engine_description_in_section_title=0x7f1203b6;

    public static int event_coming_soon_description=0x7f12012f;

    public static int facebook_application_id=0x7f120133;

    public static int facebook_client_token=0x7f120134;

    public static int facebook_login_protocol_scheme=0x7f120135;

    public static int feature_button_continue_to_mivia=0x7f120139;

    public static int feature_button_skip=0x7f12013a;

    public static int feature_data_description_1=0x7f12013b;

    public static int feature_data_description_2=0x7f12013c;

    public static int feature_data_description_3=0x7f12013d;

    public static int feature_data_description_4=0x7f12013e;

    public static int feature_data_description_5=0x7f12013f;

    public static int feature_data_title_1=0x7f120140;

    public static int feature_data_title_2=0x7f120141;

    public static int feature_data_title_3=0x7f120142;

    public static int feature_data_title_4=0x7f120143;

    public static int feature_data_title_5=0x7f120144;

    public static int filter_route_distance_1=0x7f120145;

    public static int filter_route_distance_2=0x7f120146;

    public static int filter_route_distance_3=0x7f120147;

    public static int filter_route_distance_4=0x7f120148;

    public static int filter_route_distance_5=0x7f120149;

    public static int filter_route_duration_1=0x7f12014a;

    public static int filter_route_duration_2=0x7f12014b;

    public static int filter_route_duration_3=0x7f12014c;

    public static int filter_route_duration_4=0x7f12014d;

    public static int filter_route_duration_5=0x7f12014e;

    public static int filter_route_empty_filter=0x7f12014f;

    public static int filter_route_route_distance_label=0x7f120150;

    public static int filter_route_route_duration_label=0x7f120151;

    public static int filter_route_route_type_label=0x7f120152;

    public static int filter_route_screen_title=0x7f120153;

    public static int filter_route_search_hint=0x7f120154;

    public static int filter_route_type_exhilarating=0x7f120155;

    public static int filter_route_type_hybrid=0x7f120156;

    public static int filter_route_type_relaxed=0x7f120157;

    public static int final_screen_description=0x7f120158;

    public static int final_screen_title=0x7f120159;

    public static int follow_tab_remove=0x7f1203b7;

    public static int forgot_password_changed_successfully=0x7f12015a;

    public static int forgot_password_email_address_hint=0x7f12015b;

    public static int forgot_password_email_address_label=0x7f12015c;

    public static int forgot_password_error_message_code_length=0x7f12015d;

    public static int forgot_password_error_message_email_empty=0x7f12015e;

    public static int forgot_password_error_message_email_invalid=0x7f12015f;

    public static int forgot_password_error_message_unknown=0x7f120160;

    public static int forgot_password_error_password_empty=0x7f120161;

    public static int forgot_password_error_password_not_match=0x7f120162;

    public static int forgot_password_error_password_short_length=0x7f120163;

    public static int forgot_password_receive_code_label=0x7f120164;

    public static int forgot_password_resend_button=0x7f120165;

    public static int forgot_password_step_code_button_text=0x7f120166;

    public static int forgot_password_step_code_description=0x7f120167;

    public static int forgot_password_step_code_title=0x7f120168;

    public static int forgot_password_step_code_top_bar_title=0x7f120169;

    public static int forgot_password_step_email_button_text=0x7f12016a;

    public static int forgot_password_step_email_description=0x7f12016b;

    public static int forgot_password_step_email_title=0x7f12016c;

    public static int forgot_password_step_email_top_bar_title=0x7f12016d;

    public static int forgot_password_step_reset_confirm_password_label=0x7f12016e;

    public static int forgot_password_step_reset_enter_password_hint=0x7f12016f;

    public static int forgot_password_step_reset_new_password_label=0x7f120170;

    public static int forgot_password_step_reset_pass_button_text=0x7f120171;

    public static int forgot_password_step_reset_pass_description=0x7f120172;

    public static int forgot_password_step_reset_pass_title=0x7f120173;

    public static int forgot_password_step_reset_pass_top_bar_title=0x7f120174;

    public static int fuel_in_section_title=0x7f1203b8;

    public static int gcm_defaultSenderId=0x7f120175;

    public static int generic_coming_soon_description=0x7f120176;

    public static int generic_coming_soon_title=0x7f120177;

    public static int generic_subscribe_title=0x7f120178;

    public static int generic_text_coming_soon=0x7f120179;

    public static int generic_text_empty=0x7f12017a;

    public static int generic_text_ending_point=0x7f12017b;

    public static int generic_text_error=0x7f12017c;

    public static int generic_text_or=0x7f12017d;

    public static int generic_text_retry=0x7f12017e;

    public static int generic_text_starting_point=0x7f12017f;

    public static int generic_text_todo=0x7f120180;

    public static int generic_text_under_construction=0x7f120181;

    public static int generic_text_view_all=0x7f120182;

    public static int getting_started_alert_preference_label=0x7f120183;

    public static int getting_started_dob_hint=0x7f120184;

    public static int getting_started_dob_label=0x7f120185;

    public static int getting_started_full_name_hint=0x7f120186;

    public static int getting_started_full_name_label=0x7f120187;

    public static int getting_started_header_content_description=0x7f120188;

    public static int getting_started_header_content_title=0x7f120189;

    public static int getting_started_location_hint=0x7f12018a;

    public static int getting_started_location_label=0x7f12018b;

    public static int getting_started_personal_details=0x7f12018c;

    public static int getting_started_preference_1=0x7f12018d;

    public static int getting_started_preference_2=0x7f12018e;

    public static int getting_started_preference_3=0x7f12018f;

    public static int getting_started_preference_4=0x7f120190;

    public static int getting_started_subscrive_newsletter_lable=0x7f120191;

    public static int getting_started_topbar_title=0x7f120192;

    public static int goal_distance_card_=0x7f120193;

    public static int goal_distance_component_description=0x7f120194;

    public static int goal_distance_component_title=0x7f120195;

    public static int goal_header_content_description=0x7f120196;

    public static int goal_header_content_title=0x7f120197;

    public static int goal_home_component_title=0x7f120198;

    public static int goal_topbar_title=0x7f120199;

    public static int google_api_key=0x7f12019a;

    public static int google_app_id=0x7f12019b;

    public static int google_crash_reporting_api_key=0x7f12019c;

    public static int google_storage_bucket=0x7f12019d;

    public static int home_featured_routes_title=0x7f1201f8;

    public static int home_invitation_from_friend=0x7f1201f9;

    public static int home_my_drives_title=0x7f1201fa;

    public static int home_search_places=0x7f1201fb;

    public static int home_top_bar_title=0x7f1201fc;

    public static int hostel_comming_soon_des=0x7f1201fd;

    public static int image_in_section_title=0x7f1203b9;

    public static int info_tab_content_adrenaline_label=0x7f120201;

    public static int info_tab_content_fuel_stops_label=0x7f120202;

    public static int info_tab_content_good_to_know_label=0x7f120203;

    public static int info_tab_content_pace_label=0x7f120204;

    public static int info_tab_content_poi_tag_label=0x7f120205;

    public static int info_tab_content_rating_label=0x7f120206;

    public static int info_tab_content_road_type_label=0x7f120207;

    public static int info_tab_content_style_label=0x7f120208;

    public static int info_tab_content_theme_label=0x7f120209;

    public static int info_tab_content_twisty_label=0x7f12020a;

    public static int info_tab_content_type_label=0x7f12020b;

    public static int info_tab_content_warnings_label=0x7f12020c;

    public static int interests_header_content_title=0x7f12020d;

    public static int interests_item_1=0x7f12020e;

    public static int interests_item_2=0x7f12020f;

    public static int interests_item_3=0x7f120210;

    public static int interests_item_4=0x7f120211;

    public static int interests_item_5=0x7f120212;

    public static int interests_item_6=0x7f120213;

    public static int interests_item_7=0x7f120214;

    public static int interests_item_8=0x7f120215;

    public static int interests_topbar_title=0x7f120216;

    public static int login_button=0x7f120218;

    public static int login_create_account_button=0x7f120219;

    public static int login_description=0x7f12021a;

    public static int login_dont_have_account_label=0x7f12021b;

    public static int login_email_address_hint=0x7f12021c;

    public static int login_email_address_label=0x7f12021d;

    public static int login_password_hint=0x7f12021e;

    public static int login_password_label=0x7f12021f;

    public static int login_recovery_password=0x7f120220;

    public static int login_title=0x7f120221;

    public static int lorem_ipsum_text=0x7f120222;

    public static int lorem_ipsum_title=0x7f120223;

    public static int manufacturer_in_section_title=0x7f1203ba;

    public static int map_tab_content_directions_label=0x7f12026d;

    public static int member_benefits_active_tab_title=0x7f120284;

    public static int member_benefits_available_tab_title=0x7f120285;

    public static int member_benefits_detail_offer_tab_title=0x7f120286;

    public static int member_benefits_search_placeholder=0x7f120287;

    public static int membership_subscribe_expiry_date_label=0x7f120288;

    public static int membership_subscribe_features_label=0x7f120289;

    public static int membership_subscribe_manage_your_membership_label=0x7f12028a;

    public static int membership_subscribe_membership_type_label=0x7f12028b;

    public static int membership_subscribe_renewal_date_label=0x7f12028c;

    public static int membership_subscribe_screen_title=0x7f12028d;

    public static int membership_subscribe_upgrade_label=0x7f12028e;

    public static int milestone_item_andes=0x7f12028f;

    public static int milestone_item_carretera_austral=0x7f120290;

    public static int milestone_item_grand_circle=0x7f120291;

    public static int milestone_item_great_ocean_road=0x7f120292;

    public static int milestone_item_great_st_bernard_pass=0x7f120293;

    public static int milestone_item_great_wall_of_china=0x7f120294;

    public static int milestone_item_japanese_alps=0x7f120295;

    public static int milestone_item_lands_end_john_o_groats=0x7f120296;

    public static int milestone_item_le_mans_24h_record=0x7f120297;

    public static int milestone_item_monaco_grand_prix=0x7f120298;

    public static int milestone_item_nc500=0x7f120299;

    public static int milestone_item_pan_american_highway=0x7f12029a;

    public static int milestone_item_route_66=0x7f12029b;

    public static int milestone_item_sagres_talon=0x7f12029c;

    public static int milestone_item_trans_siberian_highway=0x7f12029d;

    public static int milestone_main_content_description=0x7f12029e;

    public static int milestone_main_content_title=0x7f12029f;

    public static int milestone_ranking_champion=0x7f1202a0;

    public static int milestone_ranking_content_description=0x7f1202a1;

    public static int milestone_ranking_content_title=0x7f1202a2;

    public static int milestone_ranking_driver=0x7f1202a3;

    public static int milestone_ranking_hero=0x7f1202a4;

    public static int milestone_ranking_icon=0x7f1202a5;

    public static int milestone_ranking_legend=0x7f1202a6;

    public static int milestone_ranking_pro=0x7f1202a7;

    public static int milestone_top_bar_title=0x7f1202a8;

    public static int model_in_section_title=0x7f1203bb;

    public static int navigate_back_content_description=0x7f1203bc;

    public static int navigation_light_camera_ahead=0x7f1202e7;

    public static int navigation_mobile_average_speed_zone_ahead=0x7f1202e9;

    public static int navigation_mobile_likely_mobile_zone_ahead=0x7f1202ea;

    public static int navigation_mobile_speed_camera_ahead=0x7f1202eb;

    public static int navigation_red_light_speed_camera_ahead=0x7f1202ec;

    public static int navigation_speed_camera_ahead=0x7f1202ed;

    public static int no_recent_activity_content_subtitle=0x7f1202ee;

    public static int no_recent_activity_content_title=0x7f1202ef;

    public static int onboarding_restrict_access=0x7f1203bd;

    public static int onboarding_restrict_access_text=0x7f1203be;

    public static int other_routes_to_review=0x7f1202f5;

    public static int permission_camera_rationale=0x7f1202fb;

    public static int permission_camera_title=0x7f1202fc;

    public static int permission_gallery_rationale=0x7f1202fd;

    public static int permission_gallery_title=0x7f1202fe;

    public static int permission_location_rationale=0x7f1202ff;

    public static int permission_location_title=0x7f120300;

    public static int permission_post_notifications_rationale=0x7f120301;

    public static int permission_post_notifications_title=0x7f120302;

    public static int permission_request=0x7f120303;

    public static int poi_comming_soon_des=0x7f120304;

    public static int profile_menu_dark_mode_label=0x7f120305;

    public static int profile_menu_delete_user_label=0x7f120306;

    public static int profile_menu_get_in_contact_label=0x7f120307;

    public static int profile_menu_help_support_label=0x7f120308;

    public static int profile_menu_logout_label=0x7f120309;

    public static int profile_menu_member_benefit_label=0x7f12030a;

    public static int profile_menu_membership_subscribe_label=0x7f12030b;

    public static int profile_menu_notification_settings_label=0x7f12030c;

    public static int profile_menu_personal_detail_label=0x7f12030d;

    public static int profile_menu_personal_garage_label=0x7f12030e;

    public static int profile_menu_select_language_label=0x7f12030f;

    public static int profile_menu_terms_conditions_label=0x7f120310;

    public static int profile_screen_take_picture_title=0x7f120311;

    public static int profile_screen_title=0x7f120312;

    public static int profile_tab_about_me_city_label=0x7f120313;

    public static int profile_tab_about_me_description_label=0x7f120314;

    public static int profile_tab_about_me_instagram_label=0x7f120315;

    public static int profile_tab_about_me_interests_label=0x7f120316;

    public static int profile_tab_about_me_title=0x7f120317;

    public static int profile_tab_about_me_website_label=0x7f120318;

    public static int profile_tab_garage_title=0x7f120319;

    public static int project_id=0x7f12031a;

    public static int public_profile_achievements_title=0x7f12031b;

    public static int public_profile_activity_title=0x7f12031c;

    public static int public_profile_follow_title=0x7f12031d;

    public static int public_profile_follower_search_hint=0x7f12031e;

    public static int public_profile_followers_title=0x7f12031f;

    public static int public_profile_following_search_hint=0x7f120320;

    public static int public_profile_following_title=0x7f120321;

    public static int public_profile_garage_delete_description=0x7f120322;

    public static int public_profile_garage_input_title=0x7f120323;

    public static int public_profile_history_title=0x7f120324;

    public static int public_profile_remove_title=0x7f120325;

    public static int public_profile_screen_title=0x7f120326;

    public static int public_profile_share_dialog_lable=0x7f120327;

    public static int public_profile_share_dialog_title=0x7f120328;

    public static int public_profile_share_title=0x7f120329;

    public static int public_profile_time_total_title=0x7f12032a;

    public static int public_profile_unfollow_title=0x7f12032b;

    public static int review_success_message=0x7f12032e;

    public static int review_success_subtext=0x7f12032f;

    public static int reviews_tab_all_reviews_label=0x7f120330;

    public static int route_details_info_tab_title=0x7f120331;

    public static int route_details_map_tab_title=0x7f120332;

    public static int route_details_reviews_tab_title=0x7f120333;

    public static int route_info_arrival=0x7f120334;

    public static int route_list_hotels_tab_title=0x7f120335;

    public static int route_list_poi_tab_title=0x7f120336;

    public static int route_list_route_tab_title=0x7f120337;

    public static int route_list_top_bar_title=0x7f120338;

    public static int route_tab_chip_explore_title=0x7f120339;

    public static int route_tab_chip_favourites_title=0x7f12033a;

    public static int route_tab_chip_my_route_title=0x7f12033b;

    public static int route_tab_chip_nearby_title=0x7f12033c;

    public static int route_tab_chip_saved_title=0x7f12033d;

    public static int route_tab_distance_from_user=0x7f12033e;

    public static int route_tab_search_hotel_label=0x7f12033f;

    public static int route_tab_search_poi_label=0x7f120340;

    public static int route_tab_search_route_label=0x7f120341;

    public static int route_visibility_friends=0x7f120342;

    public static int route_visibility_private=0x7f120343;

    public static int route_visibility_public=0x7f120344;

    public static int save_route_category_label=0x7f120345;

    public static int save_route_description_hint=0x7f120346;

    public static int save_route_description_label=0x7f120347;

    public static int save_route_name_hint=0x7f120348;

    public static int save_route_name_label=0x7f120349;

    public static int save_route_screen_title=0x7f12034a;

    public static int save_route_visibility_label=0x7f12034b;

    public static int settings_item_delete_account_title=0x7f120353;

    public static int settings_item_log_out_title=0x7f120354;

    public static int settings_item_profile_info_title=0x7f120355;

    public static int settings_item_profile_member_benefits_title=0x7f120356;

    public static int share_memmber_benefit_screen_title=0x7f120357;

    public static int share_route_invite_friend_screen_title=0x7f120358;

    public static int share_route_share_link_label=0x7f120359;

    public static int start_en_route_current_location_label=0x7f12035d;

    public static int start_en_route_location_label=0x7f12035e;

    public static int start_en_route_my_location_label=0x7f12035f;

    public static int start_en_route_start_beginning_label=0x7f120360;

    public static int start_en_route_start_waypoint_label=0x7f120361;

    public static int start_route_name_hint=0x7f120362;

    public static int start_route_name_label=0x7f120363;

    public static int start_route_screen_title=0x7f120364;

    public static int start_route_select_vehicle_label=0x7f120365;

    public static int start_route_visibility_label=0x7f120366;

    public static int subscription_screen_content_description_basic=0x7f12036b;

    public static int subscription_screen_content_description_premium=0x7f12036c;

    public static int subscription_screen_content_month=0x7f12036d;

    public static int subscription_screen_content_subscription_price_free=0x7f12036e;

    public static int subscription_screen_content_subscription_type_premium_basic=0x7f12036f;

    public static int subscription_screen_content_subscription_type_premium_monthly=0x7f120370;

    public static int subscription_screen_content_subscription_type_premium_yearly=0x7f120371;

    public static int subscription_screen_content_title=0x7f120372;

    public static int subscription_screen_content_year=0x7f120373;

    public static int subscription_screen_top_bar_title=0x7f120374;

    public static int subscription_tile_content_description=0x7f120375;

    public static int subscription_tile_content_title=0x7f120376;

    public static int type_in_section_title=0x7f1203bf;

    public static int upload_drive_data_dialog_description=0x7f1203a3;

    public static int upload_drive_data_dialog_title=0x7f1203a4;

    public static int vehicle_detail_nickname_value=0x7f1203a5;

    public static int vehicle_detail_screen_title=0x7f1203a6;

    public static int vehicle_detail_vehicle_color_value=0x7f1203a7;

    public static int vehicle_detail_vehicle_trim_value=0x7f1203a8;

    public static int vehicle_detail_vehicle_type_value=0x7f1203a9;
  }

  public static final class style {
    private style() {}

    public static int AppTheme=0x7f13000b;

    public static int Theme_CustomSplashScreen=0x7f130246;

    public static int Theme_TomTomMultiBrand=0x7f13029f;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules=0x7f150000;

    public static int data_extraction_rules=0x7f150001;

    public static int file_paths=0x7f150002;
  }
}
