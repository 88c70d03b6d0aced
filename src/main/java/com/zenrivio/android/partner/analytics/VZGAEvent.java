/*
 * Defines a fixed catalogue of analytics events, each constant bundling an event id, an action
 * label, a category and three flags held as the strings "true" or "false". Each constant gets its
 * values once through the constructor, and they are only read back through the getters. Callers
 * choose a constant and read its fields; no constant holds other state, and no call order is
 * required.
 */
package com.zenrivio.android.partner.analytics;

public enum VZGAEvent {
    /**
     * Every constant passes its arguments in this order: id, action, category, then the
     * interactive, user-initiated and desired flags. The three provisioning events set only the
     * last flag to "true".
     */
    PROVISIONING_INITIATE("vzw_provisioning_initiated", "Provisioning Initiated", "Lifecycle", "false", "false", "true"),
    PROVISIONING_SUCCESS("vzw_provisioning_success", "Provisioning Success", "Lifecycle", "false", "false", "true"),
    PROVISIONING_FAILURE("vzw_provisioning_failed", "Provisioning Failed", "Lifecycle", "false", "false", "true"),

    /**
     * The two SUW entries differ in every flag: skip is "false","false","false" while next is
     * "true" for all three.
     */
    SUW_SKIP("vzw_sw_skip_pressed", "suw skip", "Lifecycle", "false", "false", "false"),
    SUW_NEXT("vzw_sw_next_pressed", "suw next", "Lifecycle", "true", "true", "true"),

    ONBOARDING_LICENSE_CHANGED("vzw_subcription_license_changed", "License Changed", "Lifecycle", "true", "true", "false"),

    GRACE_PERIOD_STARTED("vzw_grace_period_started", "Graceperiod Started", "Lifecycle", "false", "false", "false"),
    GRACE_PERIOD_EXPIRED("vzw_grace_period_expired", "Graceperiod Expired", "Lifecycle", "false", "false", "false"),
    GRACE_PERIOD_REPORTING_SUCCESS("vzw_grace_period_reported_success", "Graceperiod Reporting Success", "Lifecycle", "false", "false", "false"),
    GRACE_PERIOD_REPORTING_FAILED("vzw_grace_period_reported_failure", "Graceperiod Reporting Failed", "Lifecycle", "false", "false", "false"),

    GRACE_PERIOD_NOTIFICATION_SELECTED("vzw_grace_period_notification_selected", "Grace Period Notification Selected", "Lifecycle", "true", "true", "true"),
    TRIAL_EXPIRY_UPSELL_BANNER_NOTIFICATION_SELECTED("vzw_trial_expiry_upsell_banner_selected", "Trial Expiry Upsell Banner Notification Selected", "Lifecycle", "true", "true", "true"),
    TRIAL_EXPIRY_NOTIFICATION_SELECTED("vzw_trial_expiry_notification_selected", "Trial Expiry Notification Selected", "Lifecycle", "true", "true", "true"),
    UPSELL_BANNER_FOR_BASIC_SELECTED("vzw_basic_upsell_banner_selected", "Upsell Banner for Basic Notification Selected", "Lifecycle", "true", "true", "true"),

    CATALOG_SCREEN_PACKAGE_SELECTED("vzw_catalog_package_selected", "Package Selected", "Lifecycle", "true", "true", "true"),
    EULA_NOTIFICATION_SELECTED("vzw_eula_notification_selected", "Eula Notification Selected", "Lifecycle", "true", "true", "false"),
    EULA_NOTIFICATION_ACTION("vzw_eula_notification_action", "Notification Action", "Lifecycle", "true", "true", "false"),
    /**
     * DEVICE_ROOTING_STATUS is the only constant whose flags read "false","true","false"; every
     * other constant uses one of four other patterns.
     */
    DEVICE_ROOTING_STATUS("vzw_device_rooting_status", "Device Rooting Status", "Lifecycle", "false", "true", "false"),

    CLEAN_APP_SYSTEM_NOTIFICATION_SELECTED("vzw_clean_app_system_notification_selected", "Clean App System Notification Selected", "Lifecycle", "true", "true", "false"),
    CLEAN_APP_SYSTEM_NOTIFICATION_UPSELL_BUTTON_SELECTED("vzw_clean_app_system_notification_upsell_button_selected", "Clean App System Notification Upsell Button Selected", "Lifecycle", "true", "true", "false"),

    SAFE_WIFI_UPSELL_BANNER_SELECTED("vzw_safewifi_upsell_banner_selected", "Safe WiFi Upsell Banner Selected", "Lifecycle", "true", "true", "false"),
    SAFE_WIFI_UNSECURE_NOTIFICATION_SELECTED("vzw_safewifi_unsecure_notification_selected", "Safe WiFi Unsecure Notification Selected", "Lifecycle", "true", "true", "false"),
    SAFE_WIFI_MULTI_DEVICE_PACKAGE_SELECTED("vzw_safewifi_multi_device_package_selected", "Safe WiFi Multi Device Package Selected", "Lifecycle", "true", "true", "false"),
    SAFE_WIFI_SINGLE_DEVICE_PACKAGE_SELECTED("vzw_safewifi_single_device_package_selected", "Safe WiFi Single Device Package Selected", "Lifecycle", "true", "true", "false"),
    SAFE_WIFI_NO_PACKAGE_SELECTED("vzw_safewifi_no_device_package_selected", "Safe WiFi No Package Selected", "Lifecycle", "true", "true", "false"),
    SAFE_WIFI_CONFIRMATION_CONTINUE_SELECTED("vzw_safewifi_confirmation_continue_selected", "Safe WiFi Confirmation Continue Selected", "Lifecycle", "true", "true", "false"),
    UPSELL_SYSTEM_NOTIFICATION_SELECTED("vzw_upsell_system_notification_selected", "Upsell System Notification Selected", "Lifecycle", "true", "true", "false"),
    
    /**
     * These four constants share the action "feature_selected", as does
     * PROTECT_MORE_DEVICES_CLICKED further down, so only the id and category tell them apart.
     */
    IDTP_FEATURE_SELECTED("idtp_clicked", "feature_selected", "idtp", "true", "true", "true"),
    SAFE_WIFI_FEATURE_SELECTED("safewifi_clicked", "feature_selected", "safewifi", "true", "true", "true"),
    ACTIVITY_REPORT_FEATURE_SELECTED("activityreport_clicked", "feature_selected", "activityreport", "true", "true", "true"),
    SNP_FEATURE_SELECTED("snp_clicked", "feature_selected", "snp", "true", "true", "true"),
    KNOWLEDGE_PORTAL_LAUNCHED("knowledge_portal_launched", "Knowledge Portal Launched", "security_advisor", "true", "true", "true"),

    /**
     * This id is the same string as the one on VPN_SETTINGS_WIFI_AUTO_CONNECTION_SELECTED further
     * down, but the action and category differ, so a lookup by id alone matches two constants.
     */
    VPN_SETTINGS_WIFI_AUTO_CONNECTION_TOGGLE_SELECTED("vpn_settings_wifi_auto_connection_toggle", "VPN Settings Click", "Security", "true", "true", "true"),

    VPN_MANUAL_TOGGLE_SELECTED("vpn_manual_toggle", "VPN Home Screen Click", "Security", "true", "true", "true"),
    /**
     * VPN_ERROR_EVENT is the only constant in the "Security" category with all three flags set to
     * "false".
     */
    VPN_ERROR_EVENT("vpn_error_event", "VPN Connection Error", "Security", "false", "false", "false"),

    VPN_SETTINGS_FEATURE_SELECTED("vpn_settings_clicked", "VPN Settings Clicked", "VPN", "true", "true", "false"),
    VPN_MANUAL_CONNECTION_SELECTED("vpn_manual_connection", "VPN Manual Connection", "VPN", "true", "true", "true"),
    VPN_MANUAL_DISCONNECTION_SELECTED("vpn_manual_disconnection", "VPN Manual Disconnection", "VPN", "true", "true", "false"),
    VPN_STARTED_STATUS("vpn_started_status", "VPN Started Status", "VPN", "true", "true", "true"),
    VPN_STOPPED_STATUS("vpn_stopped_status", "VPN Stopped Status", "VPN", "true", "true", "false"),

    VPN_SETTINGS_WIFI_AUTO_CONNECTION_SELECTED("vpn_settings_wifi_auto_connection_toggle", "Wifi Auto Connection Toggle", "VPN", "true", "true", "true"),
    VPN_SETTINGS_TRUST_NETWORK_ACTION_SELECTED("vpn_trust_network_action", "Trust_Network_action", "VPN", "true", "true", "true"),
    VPN_SETTINGS_ADD_TRUST_NETWORK_ACTION_SELECTED("vpn_add_trusted_network", "VPN Settings Click", "Security", "true", "true", "true"),
    VPN_SETTINGS_REMOVE_TRUST_NETWORK_ACTION_SELECTED("vpn_remove_trusted_network", "VPN Settings Click", "Security", "true", "true", "true"),
    VPN_ACTIVITY_ACTION_SELECTED("vpn_activity_action", "VPN Activity Action", "VPN", "true", "true", "true"),
    IDTP_USER_ENROLL("idtp_enrollment","Enrolled","IDTP","true","true","true"),
    IDTP_ACTIVATE_ACCOUNT("idtp_activation","Activate","IDTP","true","true","true"),
    IDTP_CONTINUE_LOGIN("idtp_login","Login","IDTP","true","true","true"),

    PROTECT_MORE_DEVICES_CLICKED("protect_more_device_clicked", "feature_selected", "protect_more_device", "true", "true", "true"),

    COACH_MARKS_INITIATED("vzw_coach_marks_initiated", "Coach Marks Initiated", "Lifecycle", "true", "true", "false"),
    COACH_MARKS_COMPLETED("vzw_coach_marks_completed", "Coach Marks Completed", "Lifecycle", "true", "true", "false"),
    COACH_MARKS_SKIPPED("vzw_coach_marks_skipped", "Coach Marks Skipped", "Lifecycle", "true", "true", "false"),

    /**
     * All four purchase stages share the id and category "purchase", so the action string is the
     * only field that tells them apart, for example "Purchase Success" versus "Purchase Fail".
     */
    PURCHASE_DESIRED("purchase", "Purchase Desired", "purchase", "true", "true", "true"),
    PURCHASE_INITIATED("purchase", "Purchase Initiated", "purchase", "true", "true", "true"),
    PURCHASE_SUCCESS("purchase", "Purchase Success", "purchase", "true", "true", "true"),
    PURCHASE_FAIL("purchase", "Purchase Fail", "purchase", "true", "true", "true");



    /**
     * The six fields mirror the constructor arguments in order. They are final, so a constant's
     * values never change once the enum is initialised.
     */
    private final String eventId;
    private final String eventAction;
    private final String eventCatagory;
    /**
     * The three flags are stored as text, not boolean, so callers must compare strings, for
     * example "true".equals(getIsDesired()), rather than test a boolean.
     */
    private final String isInterActive;
    private final String isUserInitiated;
    private final String isDesired;

    /**
     * Enum constructors are implicitly private, so only the constants above can create instances.
     * Arguments are stored exactly as given, with no checks, so a null or misspelled flag string
     * would be kept unchanged.
     */
    VZGAEvent(String ev_id, String ev_action, String ev_cat, String isInter, String isUser, String isDesired) {
        this.eventId = ev_id;
        this.eventAction = ev_action;
        this.eventCatagory = ev_cat;
        this.isInterActive = isInter;
        this.isUserInitiated = isUser;
        this.isDesired = isDesired;

    }

    /**
     * Returns the id shared with the analytics backend. Because ids repeat across constants
     * ("purchase" four times), the id is not a unique key for this enum.
     */
    public String getEventId() {
        return eventId;
    }

    /**
     * Returns the action label. Several constants reuse one label, such as "feature_selected" or
     * "VPN Settings Click", so the label is not unique either.
     */
    public String getEventAction() {
        return eventAction;
    }

    /**
     * Returns the eventCatagory field; the getter name uses the standard spelling while the field
     * keeps its own.
     */
    public String getEventCategory() {
        return eventCatagory;
    }

    /**
     * Each flag getter returns the stored string directly, so the result is whatever text the
     * constant declared, here always "true" or "false".
     */
    public String getIsInterActive() {
        return isInterActive;
    }

    public String getIsUserInitiated() {
        return isUserInitiated;
    }

    public String getIsDesired() {
        return isDesired;
    }

}
