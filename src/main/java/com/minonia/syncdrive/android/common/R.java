package com.minonia.syncdrive.android.common;

public final class R {
    private R() {
        // prevent instantiation
    }

    public static final class string {
        public static final int byte_unit_b = 2132017309;
        public static final int byte_unit_gb = 2132017310;
        public static final int byte_unit_kb = 2132017311;
        public static final int byte_unit_mb = 2132017312;
        public static final int byte_unit_tb = 2132017313;
        public static final int current_locale = 2132017435;
        public static final int date_format_month_day_hour = 2132017443;
        public static final int friday = 2132017949;
        public static final int monday = 2132018338;
        public static final int saturday = 2132018873;
        public static final int sunday = 2132019082;
        public static final int thursday = 2132019113;
        public static final int tuesday = 2132019123;
        public static final int wednesday = 2132019158;

        private string() {
            // prevent instantiation
        }
    }
}
