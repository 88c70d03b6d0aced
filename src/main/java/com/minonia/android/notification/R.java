package com.minonia.android.notification;

public final class R {
    private R() {}

    public static final class color {
        public static final int notification_transparent = 0x7f0603eb;
        private color() {}
    }

    public static final class drawable {
        public static final int ic_android_notification_icon = 0x7f080281;
        private drawable() {}
    }

    public static final class layout {
        public static final int notification_transparent_activity = 0x7f0d01cc;
        private layout() {}
    }

    public static final class string {
        public static final int notification_channel_prefix = 0x7f140508;
        public static final int notification_default_channel_name = 0x7f140509;
        public static final int notification_default_desc = 0x7f14050a;
        private string() {}
    }

    public static final class style {
        public static final int NotificationTransparentActivity = 0x7f15021e;
        private style() {}
    }
}
