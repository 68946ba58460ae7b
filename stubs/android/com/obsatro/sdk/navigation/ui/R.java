// Stand-in for a missing part of the SDK: com.obsatro.sdk.navigation.ui.R, the resources of the navigation views
// (their layouts, ids and colours are in src/main/res). No committed R.java held them; the ids lie past those of
// the committed ones.
package com.obsatro.sdk.navigation.ui;

public final class R {

    private R() {
    }

    public static final class layout {

        public static int tomtom_navigation_speed_layout = 0x7f0d0100;

        public static int tomtom_navigation_street_layout = 0x7f0d0101;

        public static int tomtom_navigation_route_updated_panel_layout = 0x7f0d0102;

        public static int tomtom_navigation_view = 0x7f0d0103;

        private layout() {
        }
    }

    public static final class id {

        public static int navui_current_speed_limit_text = 0x7f0a0400;

        public static int navui_current_speed_text = 0x7f0a0401;

        public static int navui_current_speed_units_text = 0x7f0a0402;

        public static int navui_speed_icon = 0x7f0a0403;

        public static int navui_current_street_text = 0x7f0a0404;

        public static int navui_next_instruction_text = 0x7f0a0405;

        public static int navui_next_instruction_distance_text = 0x7f0a0406;

        public static int navui_speed_view = 0x7f0a0407;

        public static int navui_street_view = 0x7f0a0408;

        private id() {
        }
    }

    public static final class color {

        public static int tomtom_navigation_text = 0x7f060400;

        public static int tomtom_navigation_teal = 0x7f060401;

        private color() {
        }
    }

    public static final class drawable {

        public static int tomtom_navigation_speed_limit_sign = 0x7f080700;

        public static int tomtom_navigation_speed_limit_sign_us = 0x7f080701;

        private drawable() {
        }
    }

    public static final class string {

        public static int tomtom_navigation_route_updated = 0x7f120400;

        public static int tomtom_navigation_speed_unit_kmh = 0x7f120401;

        public static int tomtom_navigation_speed_unit_mph = 0x7f120402;

        private string() {
        }
    }
}
