package com.minonia.android.auth;

public final class R {
    private R() {}

    public static final class color {
        public static final int commonux_progress_circle_primary_color = 2131099785;
        public static final int activity_background = 2131099675;

        private color() {}
    }

    public static final class id {
        public static final int registration_link_container = 2131363201;
        public static final int container = 2131362106;
        public static final int progressBar = 2131363168;
        public static final int saml_webview = 2131363273;
        public static final int text = 2131363480;

        private id() {}
    }

    public static final class layout {
        public static final int fragment_vz_saml_login = 2131558523;
        public static final int progress_layout = 2131558881;
        public static final int saml_view = 2131558903;

        private layout() {}
    }

    public static final class string {
        public static final int loading = 2132018208;

        private string() {}
    }
}
