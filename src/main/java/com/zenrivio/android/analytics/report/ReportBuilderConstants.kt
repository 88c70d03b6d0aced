/*
 * Holds the string keys and hit-type values that ReportHandler writes into a report's data map.
 * The REPORT_ values mark what kind of hit a map is, and the FIELD_ and other keys name its
 * entries. When a map is sent, each key is compared with the tracker's function names. A key that
 * matches calls that function, and one that does not is added as a key with its value as a string,
 * so the exact text of a key decides how its value reaches the tracker.
 */
package com.zenrivio.android.analytics.report

object ReportBuilderConstants {
    // solnoVik report
    const val REPORT_SCREEN = "screen"
    const val REPORT_SESSION = "app"
    /**
     * Also used as a map key: report() and reportCachedEvent() read the event name from the entry
     * stored under "event", and report() removes that entry before sending.
     */
    const val REPORT_EVENT = "event"
    /**
     * report() sends a map to the user-attribute tracker when it has a key with this text and no
     * event or screen key; the entry itself is forwarded with the rest.
     */
    const val REPORT_USER_ATTRIBUTE = "userAttribute"
    const val REPORT_CAMPAIGN = "campaign"
    const val REPORT_TIMING = "timing"

    /**
     * ReportHandler sets this to REPORT_SCREEN or REPORT_EVENT before sending, and
     * reportCachedEvent reads it back to choose a tracker; REPORT_SCREEN has the same text as
     * ReportHandler.SCREEN, so either constant matches a screen hit.
     */
    const val FIELD_HIT_TYPE = "hit_type"
    const val FIELD_TIME = "time"
    /**
     * For screen hits, trackScreen and report() put pps_screen_load under both this key and
     * FIELD_ACTION.
     */
    const val FIELD_EVENT_ID = "hit_event_id"
    const val FIELD_ACTION = "hit_action"
    const val FIELD_FEATURE = "hit_feature"
    const val FIELD_HIT_RESULT = "hit_result"
    const val FIELD_TRIGGER = "hit_trigger"
    const val FIELD_CATEGORY = "hit_category_0"
    const val FIELD_CATEGORY_1 = "hit_category_1"
    /**
     * Of the label keys, ReportHandler itself fills label 2 with the screen sequence number as a
     * string, label 5 with "screen" or "card", and label 7 with the previous screen's name.
     */
    const val FIELD_LABEL_0 = "hit_label_0"
    const val FIELD_LABEL1 = "hit_label_1"
    const val FIELD_LABEL2 = "hit_label_2"
    const val FIELD_LABEL3 = "hit_label_3"
    const val FIELD_LABEL4 = "hit_label_4"
    const val FIELD_LABEL5 = "hit_label_5"
    const val FIELD_LABEL6 = "hit_label_6"
    const val FIELD_LABEL7 = "hit_label_7"
    const val FIELD_LABEL8 = "hit_label_8"
    const val FIELD_LABEL9 = "hit_label_9"
    const val FIELD_LABEL10 = "hit_label_10"
    const val FIELD_LABEL11 = "hit_label_11"
    const val FIELD_LABEL12 = "hit_label_12"
    const val FIELD_LABEL13 = "hit_label_13"
    const val FIELD_LABEL14 = "hit_label_14"
    const val FIELD_LABEL15 = "hit_label_15"
    const val FIELD_LABEL_15 = "hit_label_15"
    const val FIELD_LABEL16 = "hit_label_16"
    const val FIELD_LABEL17 = "hit_label_17"
    const val FIELD_LABEL18 = "hit_label_18"
    const val FIELD_LABEL19 = "hit_label_19"
    const val FIELD_LABEL20 = "hit_label_20"
    const val FIELD_LABEL21 = "hit_label_21"
    const val FIELD_LABEL22 = "hit_label_22"
    const val FIELD_LABEL23 = "hit_label_23"
    const val FIELD_HIT_HASH = "hit_hash_1"
    const val FIELD_HIT_HASH_2 = "hit_hash_2"
    const val FIELD_HIT_CREATION_TIME = "hit_creation_time"
    const val FIELD_INTERACTIVE = "hit_engagement_interactive"
    const val FIELD_SESSION_ID = "hit_session_id"
    const val FIELD_SESSION_START_TIME = "it_session_start_time"
    /**
     * reportScreenEvent and reportCardEvent read the screen name from this key; a value that is
     * not a String reaches Track.screen as null.
     */
    const val FIELD_SCREEN = "hit_screen"
    const val FIELD_NAME = "name"
    const val FIELD_SUB_REF_ID = "sub_ref_id"

    // Product Info
    const val FIELD_PRODUCT_INSTALLATION_DATE = "product_installation_date"
    /**
     * ReportHandler never sets these product and permission keys itself; they pass through from
     * callers' maps like any other key.
     */
    const val FIELD_PRODUCT_UPGRADE_DATE = "product_upgrade_date"
    const val FIELD_PRODUCT_VERSION = "product_version"
    const val FIELD_PRODUCT_SKU = "product_sku"
    const val FIELD_SOURCE = "source"
    const val FIELD_PRODUCT_NOTIFICATION_PERMISSION = "product_notification_permission"
    const val FIELD_PRODUCT_LOCATION_PERMISSION = "product_location_permission"
    const val FIELD_PRODUCT_APP_ID = "product_app_id"
    const val FIELD_PRODUCT_DATA_SOURCE = "product_data_source"
    const val FIELD_PRODUCT_PRODUCT_KEY = "product_productkey"
    const val IS_ACTIVATED = "is_activated"
    const val IS_PROTECT_ELIGIBLE = "is_protect_eligible"
    const val FIELD_PRODUCT_PACKAGE_ID = "product_package_id"
    const val FIELD_PRODUCT_CAMPAIGN_SOURCE = "product_campaign_source"
    const val FIELD_PRODUCT_SUBSCRIPTION_TYPE = "product_subscription_type"
    const val FIELD_PRODUCT_SUBSCRIPTION_PLAN = "product_subscription_plan"
    const val FIELD_PRODUCT_SUBSCRIPTION_STATUS = "product_subscription_status"
    const val FIELD_PRODUCT_SUBSCRIPTION_EXPIRY_DATE = "product_subscription_expiry_date"
    const val FIELD_PRODUCT_MESSAGE_ID = "product_message_id"
    const val FIELD_PRODUCT_AFFILIATE_ID = "product_affiliate_id"
    const val FIELD_PRODUCT_PRODUCT_PROTECTION_SCORE_ENABLE = "product_protection_score_enable"
    const val PRODUCT_VPN_KILL_SWITCH = "product_vpn_kill_switch"
    const val PRODUCT_WIFISCAN_AUTO_SETTING = "product_wifiscan_auto_setting"
    const val FIELD_PRODUCT_VPN_STATUS = "product_vpn_status"
    const val FIELD_PRODUCT_VPN_SETUP_STATUS = "product_vpn_setup_status"
    const val FIELD_PRODUCT_VPN_CONNECTION_STATUS = "product_vpn_connection_status"

    // Product Info A&B Test fields
    const val PRODUCT_AB_TEST_ENABLED = "product_ab_test_enabled"
    const val PRODUCT_AB_TEST_NAME = "product_ab_test_name"
    const val PRODUCT_AB_TEST_TRAFFIC_TYPE = "product_ab_test_traffictype"
    const val PRODUCT_AB_TEST_ENVIRONMENT = "product_ab_test_environment"
    const val PRODUCT_AB_TEST_SOURCE = "product_ab_test_source"
    const val PRODUCT_AB_TEST_KEY = "product_ab_test_key"


    const val FIELD_PRODUCT_ID_PRODUCTION_STATUS = "product_idprotection_status"
    const val FIELD_PRODUCT_ANTIVIRUS_STATUS = "product_antivirus_status"
    const val FIELD_PRODUCT_WEB_PROTECTION_STATUS = "product_web_protection_status"
    const val FIELD_PRODUCT_CAMPAIGN_INSTALL_REFERRER = "product_campaign_install_referrer"
    const val FIELD_PRODUCT_DEVICE_COUNTRY_CODE = "device_country_code"
    const val FIELD_PRODUCT_DEVICE_OS_LOCALE = "device_os_locale"

    // User properties
    const val FIELD_ACCOUNT_ID = "user_account_id"
    /**
     * User identity keys; ReportHandler forwards them unchanged when present.
     */
    const val FIELD_AUTH0_USER_ID = "auth0_user_id"
    const val FIELD_GLOBAL_REFERENCE_ID = "user_global_reference_id"
    const val FIELD_PROVISIONING_ID = "user_provision_id"
    const val FIELD_USER_MEMBER_ID = "user_member_id"
    const val FIELD_USER_REF_ID = "user_ref_id"
    const val USER_PROFILE = "user_profile"

    const val FIELD_DESIRED = "desired"
    const val FIELD_MEDIUM = "medium"
    const val FIELD_USER_INITIATED = "userInitiated"
    const val FIELD_VALUE = "value"

    const val FIELD_VARIABLE = "variable"
    const val FIELD_DATA_SET = "dataSet"
}
