package com.minonia.mobilecomponents.android.snc;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int current_locale = 2132017435;
        public static final int customer_default_opco_key = 2132017437;
        public static final int snc_json_override = 2132019050;
        public static final int cloud_preference_name = 2132017352;
		public static final int default_repository_name = 2132017456;
		public static final int default_tablet_repository_name = 2132017457;
        public static final int privpolFullURL = 2132018763;
    }
}
