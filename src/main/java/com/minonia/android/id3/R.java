package com.minonia.android.id3;

public final class R {
    private R() {}

    public static final class style {
        public static final int Id3Activity = 2132083043;
        public static final int Id3ActivityEmptyProgressBar = 2132083044;
        public static final int Id3ProgressBar = 2132083045;

        private style() {}
    }

    public static final class string {
        public static final int id3_current_locale = 2132018098;
        public static final int id3_current_locale_query_parameter_key = 2132018099;

        private string() {}
    }

    public static final class layout {
        public static final int activity_id3_layout = 2131558428;

        private layout() {}
    }

    public static final class color {
        public static final int id3_android_color_white = 2131099952;

        private color() {}
    }
}
