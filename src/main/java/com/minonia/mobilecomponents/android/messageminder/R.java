package com.minonia.mobilecomponents.android.messageminder;

public final class R {

    private R() {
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
        public static final int mm_restore_time_range_all = 2132018325;
        public static final int mm_restore_time_range_last_2_years = 2132018326;
        public static final int mm_restore_time_range_last_3_months = 2132018327;
        public static final int mm_restore_time_range_last_6_months = 2132018328;
        public static final int mm_restore_time_range_last_month = 2132018329;
        public static final int mm_restore_time_range_last_year = 2132018330;
        public static final int monday = 2132018338;
        public static final int saturday = 2132018873;
        public static final int sunday = 2132019082;
        public static final int thursday = 2132019113;
        public static final int tuesday = 2132019123;
        public static final int wednesday = 2132019158;

        private string() {
        }
    }
}
