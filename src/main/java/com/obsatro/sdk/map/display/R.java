package com.obsatro.sdk.map.display;

public final class R {
    private R() {
    }

    public static final class font {
        public static int noto_italic = 2131296257;

        public static int noto_medium = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static int gl_map_view_surface_view = 2131362090;

        public static int gl_map_view_texture_view = 2131362091;

        public static int map_surface_view = 2131362147;

        private id() {
        }
    }

    public static final class layout {
        public static int tomtom_gl_map_view = 2131558529;

        public static int tomtom_map_view_renderer = 2131558531;

        public static int tomtom_michi_map_renderer_view = 2131558532;

        private layout() {
        }
    }
}
