package com.minonia.android.settings;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int chdataclasses_authority = 2132017336;
        public static final int chsettings_authority   = 2132017341;

        private string() {}
    }
}
