package com.minonia.android.analytics.service.localytics;

public final class R {
    private R() {}

    public static final class bool {

        public static final int ll_fcm_push_services_enabled = 2131034153;

        public static final int ll_places_enabled = 2131034158;

        public static final int ll_push_tracking_activity_enabled = 2131034159;

        public static final int ll_referral_receiver_enabled = 2131034160;
        private bool() {}
    }

    public static final class color {

        public static final int analytics_service_action_inbox_delete_color = 2131099678;

        public static final int analytics_service_action_swipe_background_color = 2131099679;

        public static final int analytics_service_read_status_color = 2131099680;
        private color() {}
    }

    public static final class drawable {

        public static final int asset_action_inbox_delete = 2131230916;

        public static final int asset_emptystate_inbox = 2131230937;

        public static final int asset_emptystate_photos = 2131230938;
        private drawable() {}
    }

    public static final class id {

        public static final int compose_view = 2131362099;

        public static final int container = 2131362106;

        public static final int delete_message = 2131362140;

        public static final int list_localytics_inbox = 2131362897;

        public static final int text_empty_inbox = 2131363518;
        private id() {}
    }

    public static final class layout {

        public static final int analytics_service_inbox_item = 2131558434;

        public static final int analytics_service_localytics_activity_inbox_detail = 2131558435;

        public static final int analytics_service_localytics_fragment_inbox = 2131558436;
        private layout() {}
    }

    public static final class menu {

        public static final int analytics_service_delete_menu = 2131689472;
        private menu() {}
    }

    public static final class string {

        public static final int analytics_debug_prefix = 2132017262;

        public static final int analytics_service_inbox_delete_description = 2132017263;

        public static final int analytics_service_localytics_inbox_delete = 2132017264;

        public static final int analytics_service_localytics_inbox_title = 2132017265;

        public static final int analytics_service_no_inbox_message_title = 2132017266;

        public static final int analytics_service_no_inbox_messages = 2132017267;
        private string() {}
    }
}
