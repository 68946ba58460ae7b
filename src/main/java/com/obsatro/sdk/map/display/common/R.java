package com.obsatro.sdk.map.display.common;

public final class R {
    private R() {
    }

    public static final class array {
        public static int renderToTexture = 2130903040;

        private array() {
        }
    }

    public static final class attr {
        public static int cameraBoundsBottomRightLatitude = 2130968736;

        public static int cameraBoundsBottomRightLongitude = 2130968737;

        public static int cameraBoundsTopLeftLatitude = 2130968738;

        public static int cameraBoundsTopLeftLongitude = 2130968739;

        public static int cameraPositionLatitude = 2130968740;

        public static int cameraPositionLongitude = 2130968741;

        public static int cameraPositionZoom = 2130968742;

        public static int cameraRotation = 2130968743;

        public static int cameraTilt = 2130968744;

        public static int compassButton_visibilityPolicy = 2130968898;

        public static int currentLocationButton_visibilityPolicy = 2130968946;

        public static int icon = 2130969169;

        public static int mapKey = 2130969342;

        public static int mapPaddingBottom = 2130969343;

        public static int mapPaddingLeft = 2130969344;

        public static int mapPaddingRight = 2130969345;

        public static int mapPaddingTop = 2130969346;

        public static int northUpIcon = 2130969482;

        public static int renderToTexture = 2130969566;

        public static int scale_text_stroke_color = 2130969577;

        public static int scale_text_stroke_width = 2130969578;

        public static int scale_text_unit_font_size = 2130969579;

        public static int scale_text_value_font_size = 2130969580;

        public static int scale_view_units = 2130969581;

        public static int styleDarkLayerMappingUri = 2130969676;

        public static int styleDarkUri = 2130969677;

        public static int styleLayerMappingUri = 2130969678;

        public static int styleMode = 2130969679;

        public static int styleUri = 2130969680;

        public static int zoom_controls_zoomInIcon = 2130969926;

        public static int zoom_controls_zoomOutIcon = 2130969927;

        private attr() {
        }
    }

    public static final class color {
        public static int maps_light_gray = 2131100204;

        public static int maps_neutral_black = 2131100205;

        public static int maps_neutral_black_13 = 2131100206;

        public static int maps_neutral_dark_100 = 2131100207;

        public static int maps_neutral_dark_40 = 2131100208;

        public static int maps_neutral_white_95 = 2131100209;

        public static int maps_transparent = 2131100210;

        public static int maps_white_alpha_40 = 2131100211;

        private color() {
        }
    }

    public static final class dimen {
        public static int balloon_margin = 2131165266;

        public static int balloon_min_height = 2131165267;

        public static int balloon_min_width = 2131165268;

        public static int compass_horizontal_padding = 2131165275;

        public static int compass_margin = 2131165276;

        public static int compass_margin_end = 2131165277;

        public static int compass_radius = 2131165278;

        public static int compass_vertical_padding = 2131165279;

        public static int current_location_horizontal_padding = 2131165287;

        public static int current_location_margin_bottom = 2131165288;

        public static int current_location_margin_start = 2131165289;

        public static int current_location_radius = 2131165290;

        public static int current_location_vertical_padding = 2131165291;

        public static int default_move_threshold = 2131165294;

        public static int default_quick_scale_start_span_threshold = 2131165295;

        public static int default_rotation_span_threshold = 2131165296;

        public static int default_scale_span_threshold = 2131165297;

        public static int default_scale_start_span_threshold = 2131165298;

        public static int default_scale_text_stroke_width = 2131165299;

        public static int default_shove_threshold = 2131165300;

        public static int logo_margin_bottom = 2131165366;

        public static int logo_margin_left = 2131165367;

        public static int move_threshold_multi_pointer_disabled = 2131165794;

        public static int navigation_visualization_title_font_size = 2131165993;

        public static int offset_default_small = 2131166009;

        public static int offset_dot = 2131166010;

        public static int offset_double_dot = 2131166011;

        public static int offset_triple_dot = 2131166012;

        public static int scale_height = 2131166018;

        public static int scale_margin_bottom = 2131166019;

        public static int scale_margin_end = 2131166020;

        public static int scale_outline_height = 2131166021;

        public static int scale_unit_font_size = 2131166022;

        public static int scale_value_font_size = 2131166023;

        public static int scale_width = 2131166024;

        public static int zoom_controls_button_corner_radius = 2131166148;

        public static int zoom_controls_button_height = 2131166149;

        public static int zoom_controls_height = 2131166150;

        public static int zoom_controls_margin_bottom = 2131166151;

        public static int zoom_controls_margin_end = 2131166152;

        public static int zoom_controls_width = 2131166153;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int center_balloon_bg = 2131231166;

        public static int compass_background_drawable = 2131231201;

        public static int current_location_background_drawable = 2131231208;

        public static int ic_map_route_departure = 2131231304;

        public static int ic_sdk_tt_compass = 2131231462;

        public static int ic_sdk_tt_compass_north_up = 2131231463;

        public static int ic_sdk_tt_watermark = 2131231464;

        public static int mapui_ic_current_location = 2131231509;

        public static int mapui_ic_scale = 2131231510;

        public static int mapui_ic_zoom_minus = 2131231511;

        public static int mapui_ic_zoom_plus = 2131231512;

        public static int pin_destination = 2131231642;

        public static int zoom_controls_background = 2131232331;

        public static int zoom_controls_button_minus_background = 2131232332;

        public static int zoom_controls_button_plus_background = 2131232333;

        private drawable() {
        }
    }

    public static final class font {
        public static int noto_family = 2131296256;

        public static int noto_italic = 2131296257;

        public static int noto_medium = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static int Dark = 2131361796;

        public static int ImperialUk = 2131361798;

        public static int ImperialUs = 2131361799;

        public static int Main = 2131361801;

        public static int Metric = 2131361802;

        public static int balloon_items_container = 2131361895;

        public static int balloon_text = 2131361896;

        public static int compass_view = 2131361953;

        public static int current_location_button = 2131361980;

        public static int invisible = 2131362120;

        public static int invisible_when_north_up = 2131362121;

        public static int invisible_when_recentered = 2131362122;

        public static int logo_view = 2131362143;

        public static int map_view_root = 2131362148;

        public static int marker_balloon_layer = 2131362149;

        public static int minus_button = 2131362180;

        public static int plus_button = 2131362354;

        public static int scale = 2131362386;

        public static int scale_view = 2131362387;

        public static int ui_components_view = 2131362518;

        public static int visible = 2131362532;

        public static int zoom_controls_view = 2131362546;

        private id() {
        }
    }

    public static final class layout {
        public static int balloon_layout = 2131558429;

        public static int scale_view = 2131558518;

        public static int tomtom_map_view = 2131558530;

        public static int tomtom_map_view_renderer = 2131558531;

        public static int ui_components_view = 2131558548;

        public static int zoom_controls = 2131558549;

        private layout() {
        }
    }

    public static final class string {
        public static int unit_feet = 2131887007;

        public static int unit_kilometers = 2131887008;

        public static int unit_meters = 2131887009;

        public static int unit_miles = 2131887010;

        private string() {
        }
    }

    public static final class style {
        public static int BaseCompassButton = 2131951911;

        public static int BaseCurrentLocationButton = 2131951912;

        public static int BaseLogoView = 2131951913;

        public static int BaseScaleTextView = 2131951914;

        public static int BaseScaleView = 2131951915;

        public static int BaseZoomControlsView = 2131951916;

        public static int CompassButton = 2131951920;

        public static int CurrentLocationButton = 2131951921;

        public static int LogoView = 2131951927;

        public static int ScaleTextView = 2131951979;

        public static int ScaleView = 2131951980;

        public static int ZoomControlsView = 2131952809;

        private style() {
        }
    }

    public static final class styleable {
        public static int CompassButton_compassButton_visibilityPolicy = 0;

        public static int CompassButton_icon = 1;

        public static int CompassButton_northUpIcon = 2;

        public static int CurrentLocationButton_android_clickable = 0;

        public static int CurrentLocationButton_android_src = 1;

        public static int CurrentLocationButton_currentLocationButton_visibilityPolicy = 2;

        public static int MapFragment_cameraBoundsBottomRightLatitude = 0;

        public static int MapFragment_cameraBoundsBottomRightLongitude = 1;

        public static int MapFragment_cameraBoundsTopLeftLatitude = 2;

        public static int MapFragment_cameraBoundsTopLeftLongitude = 3;

        public static int MapFragment_cameraPositionLatitude = 4;

        public static int MapFragment_cameraPositionLongitude = 5;

        public static int MapFragment_cameraPositionZoom = 6;

        public static int MapFragment_cameraRotation = 7;

        public static int MapFragment_cameraTilt = 8;

        public static int MapFragment_mapKey = 9;

        public static int MapFragment_mapPaddingBottom = 10;

        public static int MapFragment_mapPaddingLeft = 11;

        public static int MapFragment_mapPaddingRight = 12;

        public static int MapFragment_mapPaddingTop = 13;

        public static int MapFragment_renderToTexture = 14;

        public static int MapFragment_styleDarkLayerMappingUri = 15;

        public static int MapFragment_styleDarkUri = 16;

        public static int MapFragment_styleLayerMappingUri = 17;

        public static int MapFragment_styleMode = 18;

        public static int MapFragment_styleUri = 19;

        public static int MapView_cameraBoundsBottomRightLatitude = 0;

        public static int MapView_cameraBoundsBottomRightLongitude = 1;

        public static int MapView_cameraBoundsTopLeftLatitude = 2;

        public static int MapView_cameraBoundsTopLeftLongitude = 3;

        public static int MapView_cameraPositionLatitude = 4;

        public static int MapView_cameraPositionLongitude = 5;

        public static int MapView_cameraPositionZoom = 6;

        public static int MapView_cameraRotation = 7;

        public static int MapView_cameraTilt = 8;

        public static int MapView_mapKey = 9;

        public static int MapView_mapPaddingBottom = 10;

        public static int MapView_mapPaddingLeft = 11;

        public static int MapView_mapPaddingRight = 12;

        public static int MapView_mapPaddingTop = 13;

        public static int MapView_renderToTexture = 14;

        public static int MapView_styleDarkLayerMappingUri = 15;

        public static int MapView_styleDarkUri = 16;

        public static int MapView_styleLayerMappingUri = 17;

        public static int MapView_styleMode = 18;

        public static int MapView_styleUri = 19;

        public static int ScaleViewText_scale_text_stroke_color = 0;

        public static int ScaleViewText_scale_text_stroke_width = 1;

        public static int ScaleViewText_scale_text_unit_font_size = 2;

        public static int ScaleViewText_scale_text_value_font_size = 3;

        public static int ScaleView_scale_view_units = 0;

        public static int ZoomControlsView_zoom_controls_zoomInIcon = 0;

        public static int ZoomControlsView_zoom_controls_zoomOutIcon = 1;

        public static int[] CompassButton = new int[]{
                R.attr.compassButton_visibilityPolicy, R.attr.icon, R.attr.northUpIcon
        };

        public static int[] CurrentLocationButton = new int[]{
                16842981, 16843033, R.attr.currentLocationButton_visibilityPolicy
        };

        public static int[] MapFragment = new int[]{
                R.attr.cameraBoundsBottomRightLatitude,
                R.attr.cameraBoundsBottomRightLongitude,
                R.attr.cameraBoundsTopLeftLatitude,
                R.attr.cameraBoundsTopLeftLongitude,
                R.attr.cameraPositionLatitude,
                R.attr.cameraPositionLongitude,
                R.attr.cameraPositionZoom,
                R.attr.cameraRotation,
                R.attr.cameraTilt,
                R.attr.mapKey,
                R.attr.mapPaddingBottom,
                R.attr.mapPaddingLeft,
                R.attr.mapPaddingRight,
                R.attr.mapPaddingTop,
                R.attr.renderToTexture,
                R.attr.styleDarkLayerMappingUri,
                R.attr.styleDarkUri,
                R.attr.styleLayerMappingUri,
                R.attr.styleMode,
                R.attr.styleUri
        };

        public static int[] MapView = new int[]{
                R.attr.cameraBoundsBottomRightLatitude,
                R.attr.cameraBoundsBottomRightLongitude,
                R.attr.cameraBoundsTopLeftLatitude,
                R.attr.cameraBoundsTopLeftLongitude,
                R.attr.cameraPositionLatitude,
                R.attr.cameraPositionLongitude,
                R.attr.cameraPositionZoom,
                R.attr.cameraRotation,
                R.attr.cameraTilt,
                R.attr.mapKey,
                R.attr.mapPaddingBottom,
                R.attr.mapPaddingLeft,
                R.attr.mapPaddingRight,
                R.attr.mapPaddingTop,
                R.attr.renderToTexture,
                R.attr.styleDarkLayerMappingUri,
                R.attr.styleDarkUri,
                R.attr.styleLayerMappingUri,
                R.attr.styleMode,
                R.attr.styleUri
        };

        public static int[] ScaleView = new int[]{R.attr.scale_view_units};

        public static int[] ScaleViewText = new int[]{
                R.attr.scale_text_stroke_color,
                R.attr.scale_text_stroke_width,
                R.attr.scale_text_unit_font_size,
                R.attr.scale_text_value_font_size
        };

        public static int[] ZoomControlsView = new int[]{
                R.attr.zoom_controls_zoomInIcon,
                R.attr.zoom_controls_zoomOutIcon
        };

        private styleable() {
        }
    }
}
