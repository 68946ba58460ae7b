package com.obsatro.sdk.common;

public final class R {
    private R() {
    }

    public static final class string {
        public static int distance_unit_short_feet = 2131886287;

        public static int distance_unit_short_kilometers = 2131886288;

        public static int distance_unit_short_meters = 2131886289;

        public static int distance_unit_short_miles = 2131886290;

        public static int distance_unit_short_yards = 2131886291;

        private string() {
        }
    }
}
