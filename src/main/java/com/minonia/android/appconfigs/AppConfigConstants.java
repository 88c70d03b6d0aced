/*
 * Names the string keys under which app configuration values are stored in the configuration JSON
 * map. As interface fields, they are implicitly public, static and final constants. Each key can
 * be passed to AppConfigManager.getAppConfigValue to read its value.
 */
package com.minonia.android.appconfigs;

public interface AppConfigConstants {
    String ACID_JSON_SSO_LOGIN_URL = "sso_login_url";
    String ACID_JSON_CUSTOM_AUTH_URL = "custom_auth_url";
    /**
     * AppConfigManager treats this key specially. It writes the selected environment under it to
     * the cached config file, copies it from that cache into a freshly loaded map when dev options
     * are on, and removes it from the list returned by getAppConfigKeys.
     */
    String ACID_ENVIRONMENT = "environment_key";
    String ACID_STORIES_VIDEO_URL = "savedStoriesVideoUrl";
    String ACID_FUJI_PRINT_BASE_URL = "fuji_print_base_url";
    String ACID_APP_FEEDBACK_BASE_URL = "app_feedback_base_url";
    String ACID_CUSTOMER_DEFAULT_OPCO_KEY = "opco_key";
    String ACID_SNC_JSON_OVERRIDE = "snc_json_override";
    String ACID_SNC_URL = "snc_url";
    String ACID_APP_UCS_URL = "ucs_url";
    String ACID_PAI_URL = "pai_url";
    String ACID_OAUTH_ENABLED = "oauth_enabled";
    String ACID_OAUTH_LOGIN_URL="oauth_login_url";
    String ACID_OAUTH_RESPONSE_URL = "oauth_response_url";
    String ACID_OTT_OAUTH_REGISTRATION_ENABLED="oauth_enabled_for_ott_registration";
    String ACID_OTT_OAUTH_REGISTRATION_URL="ott_oauth_registration_url";
    String ACID_OTT_OAUTH_RESPONSE_URL="ott_oauth_response_url";
    String ACID_APP_HOW_TO_VIDEOS_URL="how_to_videos_url";
    String ACID_LOGIN_SERVICE_BASE_URL="login_service_base_url";
    String ACID_CONTACTSYNC_ON_ANYCONNECTION="contactsync_on_anyconnection";
    String ACID_TIME_TRAVELER_API_KEY = "time_traveler_api_key";
    String ACID_TIME_TRAVELER_API_SECRET = "time_traveler_api_secret";
    String ACID_TIME_TRAVELER_BUNDLE_ID = "time_traveler_bundle_id";
    String ACID_TIME_TRAVELER_INTENT_ACTION = "time_traveler_intent_action";
    String ACID_TIME_TRAVELER_PACKAGE = "time_traveler_package";
    String ACID_TIME_TRAVELER_GOOGLE_PLAY_URL = "time_traveler_google_play_url";
    String ACID_CLOUD_FOR_DESKTOP_DOWNLOAD_URL = "cloud_for_desktop_download_url";
    String UPM_CONNECTION_URL = "upm_connection_url";
    String ACID_GCM_SENDER_ID = "gcm_sender_id";
    String ACID_REMOTE_NOTIFICATION_URL = "remote_notification_url";
    String ACID_ID3_LOGIN_SESSION = "id3_login_session";
    String ACID_ID3_BASE_URL = "id3_base_url";
    String ACID_ID3_CLIENT_ID = "id3_client_id";
    String ACID_ID3_AUTHORIZATION = "id3_authorization";
    String ACID_ID3_REDIRECT_URI = "id3_redirect_uri";

}
