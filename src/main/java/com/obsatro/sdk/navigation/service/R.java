package com.obsatro.sdk.navigation.service;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_logo = 2131231298;
    }

    public static final class string {
        private string() {
        }

        public static int distance_to_maneuver = 2131886286;

        public static int notification_content = 2131886835;

        public static int notification_title = 2131886836;
    }
}
