package com.pelvatix.uafstorage;

public final class R {

    private R() {}

    public static final class color {
        private color() {}

        public static final int black = 2131099693;
        public static final int purple_200 = 2131100694;
        public static final int purple_500 = 2131100695;
        public static final int purple_700 = 2131100696;
        public static final int teal_200 = 2131100748;
        public static final int teal_700 = 2131100749;
        public static final int white = 2131100850;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_launcher_background = 2131231511;
        public static final int ic_launcher_foreground = 2131231512;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2132017269;
    }

    public static final class style {
        private style() {}

        public static final int Theme_UafStorage = 2132083605;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132213765;
        public static final int data_extraction_rules = 2132213767;
    }
}
