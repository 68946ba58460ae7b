package com.obsatro.sdk.search.ui;

public final class R {
    private R() {
    }

    public static final class font {
        public static int noto_sans = 2131296259;

        private font() {
        }
    }

    public static final class layout {
        public static int adapter_switch = 2131558428;
        public static int charging_point_list_item = 2131558432;
        public static int charging_station_list_item = 2131558433;
        public static int connector_list_item = 2131558434;
        public static int ev_options_view = 2131558451;
        public static int ev_result_list_item = 2131558452;
        public static int ev_search_fragment = 2131558453;
        public static int ev_search_results_view = 2131558454;
        public static int ev_status_list_item = 2131558455;
        public static int opening_hours_list_item = 2131558516;
        public static int option_list_item = 2131558517;
        public static int search_fragment = 2131558519;
        public static int search_result_list_item = 2131558520;
        public static int search_results_view = 2131558521;
        public static int search_suggestion_view = 2131558522;
        public static int search_view = 2131558523;

        private layout() {
        }
    }

    public static final class id {
        public static int accessTypeTextView = 2131361813;
        public static int activate_ev_search_button = 2131361868;
        public static int addressDetailsLinearLayout = 2131361871;
        public static int addressTextView = 2131361872;
        public static int availableChargersTextView = 2131361893;
        public static int chargePointOperatorsLinearLayout = 2131361929;
        public static int chargePointOperatorsRecyclerView = 2131361930;
        public static int chargePointOperatorsTextView = 2131361931;
        public static int chargingPointRecyclerView = 2131361932;
        public static int chargingPointsTextView = 2131361933;
        public static int chargingStationIdTextView = 2131361934;
        public static int chargingStationsImageButton = 2131361935;
        public static int chargingStationsLinearLayout = 2131361936;
        public static int chargingStationsRecyclerView = 2131361937;
        public static int chargingStationsTextView = 2131361938;
        public static int checkParametersButton = 2131361939;
        public static int connectorDetailsLinearLayout = 2131361958;
        public static int connectorIdTextView = 2131361959;
        public static int connectorRecyclerView = 2131361960;
        public static int connectorTypeRecyclerView = 2131361961;
        public static int connectorTypeSwitch = 2131361962;
        public static int connectorTypeTextView = 2131361963;
        public static int connectorsImageButton = 2131361964;
        public static int connectorsTextView = 2131361965;
        public static int currentATextView = 2131361977;
        public static int currentTypeTextView = 2131361979;
        public static int custom_view_container = 2131361983;
        public static int distance_tv = 2131362006;
        public static int eMobilityServiceProvidersLinearLayout = 2131362016;
        public static int eMobilityServiceProvidersRecyclerView = 2131362017;
        public static int eMobilityServiceProvidersTextView = 2131362018;
        public static int emailLayout = 2131362027;
        public static int emailTextView = 2131362028;
        public static int endTime = 2131362031;
        public static int errorsTextView = 2131362035;
        public static int evAccessTypeRecyclerView = 2131362037;
        public static int evAccessTypeSwitch = 2131362038;
        public static int evDetailsImageButton = 2131362039;
        public static int evDetailsLinearLayout = 2131362040;
        public static int evDetailsTextView = 2131362041;
        public static int evPoiIdTextView = 2131362042;
        public static int evStatusAvailableSwitch = 2131362043;
        public static int evStatusOccupiedSwitch = 2131362044;
        public static int evStatusOutOfServiceSwitch = 2131362045;
        public static int evStatusRadioGroup = 2131362046;
        public static int evStatusRecyclerView = 2131362047;
        public static int evStatusReservedSwitch = 2131362048;
        public static int evStatusSwitch = 2131362049;
        public static int evStatusTextView = 2131362050;
        public static int ev_search_no_result_icon = 2131362051;
        public static int ev_search_no_results_view = 2131362052;
        public static int ev_search_options_view = 2131362053;
        public static int ev_search_result_message = 2131362054;
        public static int ev_search_result_rv = 2131362055;
        public static int ev_search_results_view = 2131362056;
        public static int evseIdTextView = 2131362057;
        public static int filteredCPOsRecyclerView = 2131362069;
        public static int filteredCPOsSwitch = 2131362070;
        public static int filteredEMSPsRecyclerView = 2131362071;
        public static int filteredEMSPsSwitch = 2131362072;
        public static int geoPointEditText = 2131362085;
        public static int geoPointLinearLayout = 2131362086;
        public static int geoPointSwitch = 2131362087;
        public static int limitEditText = 2131362135;
        public static int limitSeekBar = 2131362136;
        public static int maxPowerEditText = 2131362175;
        public static int minPowerEditText = 2131362178;
        public static int nameLinearLayout = 2131362212;
        public static int nameTextView = 2131362213;
        public static int openingHoursImageButton = 2131362327;
        public static int openingHoursLayout = 2131362328;
        public static int openingHoursModeLayout = 2131362329;
        public static int openingHoursModeTextView = 2131362330;
        public static int openingHoursRecyclerView = 2131362331;
        public static int openingHoursTextView = 2131362332;
        public static int optionTextView = 2131362333;
        public static int phoneLayout = 2131362349;
        public static int phoneTextView = 2131362350;
        public static int physicalReferenceLinearLayout = 2131362351;
        public static int physicalReferenceTextView = 2131362352;
        public static int positionTextView = 2131362357;
        public static int prefferedCPOsRecyclerView = 2131362359;
        public static int prefferedCPOsSwitch = 2131362360;
        public static int prefferedEMSPsRecyclerView = 2131362361;
        public static int prefferedEMSPsSwitch = 2131362362;
        public static int primary_address_tv = 2131362364;
        public static int radiusEditText = 2131362368;
        public static int radiusLinearLayout = 2131362369;
        public static int radiusSeekBar = 2131362370;
        public static int ratedPowerTextView = 2131362371;
        public static int searchLayout = 2131362394;
        public static int search_box_delete_btn = 2131362397;
        public static int search_box_edit_field = 2131362398;
        public static int search_previous_button = 2131362405;
        public static int search_result_message = 2131362406;
        public static int search_result_rv = 2131362407;
        public static int search_results_view = 2131362408;
        public static int search_suggestion_icon = 2131362410;
        public static int search_suggestion_subtitle = 2131362411;
        public static int search_suggestion_title = 2131362412;
        public static int search_suggestion_view = 2131362413;
        public static int search_view = 2131362414;
        public static int secondary_address_tv = 2131362416;
        public static int showEvDetailsFrameLayout = 2131362424;
        public static int startTime = 2131362453;
        public static int switchItem = 2131362464;
        public static int timeZoneLayout = 2131362497;
        public static int timezoneTextView = 2131362498;
        public static int triggerEvSearchButton = 2131362517;
        public static int voltageVTextView = 2131362534;

        private id() {
        }
    }

    public static final class drawable {
        public static int battery_charging = 2131231080;
        public static int battery_charging_drawable = 2131231081;
        public static int charging_station = 2131231167;
        public static int ev_inner_item_background = 2131231218;
        public static int ev_search_no_results = 2131231219;
        public static int ev_secondary_item_background = 2131231220;
        public static int ev_station = 2131231221;
        public static int ev_ternary_item_background = 2131231222;
        public static int expand_less = 2131231226;
        public static int expand_more = 2131231227;
        public static int ic_delete = 2131231294;
        public static int ic_pin = 2131231460;
        public static int ic_previous = 2131231461;
        public static int search_box_shape = 2131231777;
        public static int visibility_off = 2131232329;
        public static int visibility_on = 2131232330;

        private drawable() {
        }
    }

    public static final class dimen {
        public static int default_margin = 2131165293;
        public static int large_margin = 2131165365;
        public static int medium_margin = 2131165793;
        public static int search_back_icon_size = 2131166025;
        public static int search_box_cancel_btn_size = 2131166026;
        public static int search_box_corner_radius = 2131166027;
        public static int search_box_stroke_width = 2131166028;
        public static int search_edit_box_size = 2131166029;
        public static int search_recent_list_item_icon_size = 2131166030;
        public static int search_result_list_item_height = 2131166031;
        public static int search_result_list_item_icon_size = 2131166032;
        public static int search_result_title_text_size = 2131166033;
        public static int search_view_prev_button_height = 2131166034;
        public static int search_view_prev_button_width = 2131166035;
        public static int small_margin = 2131166037;
        public static int subtitle_text_size = 2131166045;
        public static int title_text_size = 2131166046;
        public static int x2_small_margin = 2131166143;
        public static int x_large_margin = 2131166144;
        public static int x_small_margin = 2131166145;
        public static int x_small_text_size = 2131166146;
        public static int zero_dp = 2131166147;

        private dimen() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int dark_20 = 2131099711;
        public static int dark_blue = 2131099712;
        public static int ev_search_inner_background = 2131099758;
        public static int ev_status_available = 2131099759;
        public static int ev_status_occupied = 2131099760;
        public static int ev_status_unknown = 2131099761;
        public static int grey = 2131099764;
        public static int light_grey = 2131099768;
        public static int search_box_background = 2131100450;
        public static int search_view_hint_color = 2131100451;
        public static int search_view_text_color = 2131100452;
        public static int secondary_grey = 2131100453;
        public static int steel_grey = 2131100458;
        public static int white = 2131100533;

        private color() {
        }
    }

    public static final class style {
        public static int SearchBoxEditFieldStyle = 2131951981;
        public static int SearchBoxStyle = 2131951982;
        public static int SearchRecentFirstLineTextStyle = 2131951983;
        public static int SearchRecentSecondLineTextStyle = 2131951984;
        public static int SearchResultFirstLineTextStyle = 2131951985;
        public static int SearchResultIconStyle = 2131951986;
        public static int SearchResultRightInfoTextStyle = 2131951987;
        public static int SearchResultSecondLineTextStyle = 2131951988;
        public static int SearchResultStyle = 2131951989;
        public static int SearchStyle = 2131951990;
        public static int SearchSuggestionFirstLineTextStyle = 2131951991;
        public static int SearchSuggestionSecondLineTextStyle = 2131951992;
        public static int SearchSuggestionStyle = 2131951993;

        private style() {
        }
    }

    public static final class string {
        public static int app_name = 2131886118;
        public static int ev_access_type = 2131886340;
        public static int ev_access_type_company = 2131886341;
        public static int ev_access_type_private = 2131886342;
        public static int ev_access_type_public = 2131886343;
        public static int ev_access_type_restricted = 2131886344;
        public static int ev_access_type_unknown = 2131886345;
        public static int ev_address_details = 2131886346;
        public static int ev_available_chargers = 2131886347;
        public static int ev_available_chargers_text = 2131886348;
        public static int ev_capabilities = 2131886349;
        public static int ev_charge_point_operators = 2131886350;
        public static int ev_charger_icon = 2131886351;
        public static int ev_charging_point_id = 2131886352;
        public static int ev_charging_station_id = 2131886353;
        public static int ev_closing_time = 2131886354;
        public static int ev_connector_id = 2131886355;
        public static int ev_current_a = 2131886356;
        public static int ev_current_type = 2131886357;
        public static int ev_email = 2131886358;
        public static int ev_emobility_service_providers = 2131886359;
        public static int ev_mode = 2131886360;
        public static int ev_name = 2131886361;
        public static int ev_opening_time = 2131886362;
        public static int ev_phone = 2131886363;
        public static int ev_physical_reference = 2131886364;
        public static int ev_poi = 2131886365;
        public static int ev_position_lat_lon = 2131886366;
        public static int ev_rated_power_kw = 2131886367;
        public static int ev_results_not_found_with_set_options_message = 2131886368;
        public static int ev_search_charging_stations = 2131886369;
        public static int ev_search_connectors = 2131886370;
        public static int ev_search_opening_hours = 2131886371;
        public static int ev_show_hide_charging_stations = 2131886372;
        public static int ev_show_hide_ev_details = 2131886373;
        public static int ev_show_hide_opening_hours = 2131886374;
        public static int ev_status = 2131886375;
        public static int ev_status_available = 2131886376;
        public static int ev_status_occupied = 2131886377;
        public static int ev_status_out_of_service = 2131886378;
        public static int ev_status_reserved = 2131886379;
        public static int ev_time_zone_ianaid = 2131886380;
        public static int ev_type = 2131886381;
        public static int ev_voltage_v = 2131886382;
        public static int hide_ev_details = 2131886583;
        public static int no_results = 2131886832;
        public static int no_results_yet = 2131886833;
        public static int search_edit_box_hint = 2131886924;
        public static int search_no_data_connection = 2131886926;
        public static int show_ev_details = 2131886938;
        public static int trigger_ev_search = 2131887005;
        public static int trigger_ev_search_along_route = 2131887006;

        private string() {
        }
    }
}
