package com.obsatro.sdk.common;

public final class R {
    private R() {
    }

    public static final class string {
        public static int distance_unit_short_feet = 0x7f1200cf;

        public static int distance_unit_short_kilometers = 0x7f1200d0;

        public static int distance_unit_short_meters = 0x7f1200d1;

        public static int distance_unit_short_miles = 0x7f1200d2;

        public static int distance_unit_short_yards = 0x7f1200d3;

        private string() {
        }
    }
}
