package com.minonia.vzauthentication;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int wifi_login_fragment = 2131363679;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_vzauth_acitivity = 2131558433;

        private layout() {
        }
    }

    public static final class string {
        public static final int accept_header_value_dv_version = 2132017245;
        public static final int actionsGetAccountLink = 2132017250;
        public static final int application_debug_file = 2132017271;
        public static final int application_user_agent = 2132017272;
        public static final int cloud_preference_name = 2132017352;
        public static final int customer_default_opco_key = 2132017437;
        public static final int date_format = 2132017438;
        public static final int date_format_ignore_year = 2132017441;
        public static final int date_format_no_year = 2132017444;
        public static final int date_format_with_divider_slash = 2132017445;
        public static final int default_camera_repository_name = 2132017448;
        public static final int default_repository_name = 2132017456;
        public static final int default_tablet_repository_name = 2132017457;
        public static final int device_type = 2132017467;
        public static final int externalAuthorityUri = 2132017886;
        public static final int externalAuthorityUriScheme = 2132017887;
        public static final int fusion_android = 2132017952;
        public static final int fusion_android_google = 2132017953;
        public static final int hash_db_name = 2132017972;
        public static final int mdn = 2132018322;
        public static final int nab_account_type = 2132018422;
        public static final int native_date_format_no_divider = 2132018425;
        public static final int notification_vault_sync = 2132018445;
        public static final int ssl_error_msg = 2132019060;
        public static final int ssl_error_title = 2132019061;
        public static final int x_application_identifier = 2132019173;

        private string() {
        }
    }
}
