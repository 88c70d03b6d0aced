package com.pelvatix.uafanalytics;

public final class R {

    public static final class color {
        public static final int black = 0x7f06002d;
        public static final int purple_200 = 0x7f060416;
        public static final int purple_500 = 0x7f060417;
        public static final int purple_700 = 0x7f060418;
        public static final int teal_200 = 0x7f06044c;
        public static final int teal_700 = 0x7f06044d;
        public static final int white = 0x7f0604b2;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f080317;
        public static final int ic_launcher_foreground = 0x7f080318;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_round = 0x7f100001;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f140075;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UafAnalytics = 0x7f15038f;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f170005;
        public static final int data_extraction_rules = 0x7f170007;

        private xml() {
        }
    }

    private R() {
    }
}
