/*
 * Defines named log event codes, each carrying an integer and grouped by feature area such as VPN,
 * malware scan, vault, authentication and age verification. Because toString returns only the
 * number, any string template or concatenation that includes a constant writes its integer, not
 * its name.
 */
package com.pelvatix.neon.utils

/**
 * The code value is separate from the ordinal, so reordering or inserting constants changes
 * ordinal but leaves every reported number unchanged.
 */
enum class LoggerCode(val code: Int) {
    SECURE_VPN_TURNED_ON(1000),
    SECURE_VPN_TURNED_OFF(1001),
    SECURE_VPN_ERROR(1002),
    SECURE_VPN_SETTING_WEAK_WIFI(1003),
    SECURE_VPN_SETTING_ALWAYS_WIFI(1004),
    SECURE_VPN_SETTING_MANUAL(1005),
    SECURE_VPN_SETTING_ERROR(1006),
    // Malware scan
    MALWARE_SCAN_MANUAL_START(3000),
    MALWARE_SCAN_MANUAL_COMPLETE(3001),
    MALWARE_SCAN_SCHEDULE_START(3002),
    MALWARE_SCAN_SCHEDULE_COMPLETE(3003),
    MALWARE_SCAN_REALTIME_APP_START(3004),
    MALWARE_SCAN_REALTIME_APP_COMPLETE(3005),
    MALWARE_SCAN_REALTIME_FILE_START(3006),
    MALWARE_SCAN_REALTIME_FILE_COMPLETE(3007),

    // FEATURE FAILURE Logger Code (3000-4000)
    MALWARE_SCAN_FEATURE_FAILURE(3008),
    SECURE_VPN_FEATURE_FAILURE(3100),
    START_VPN_RESPONSE_NOT_GETTING(3101),
    SAFE_BROWSING_FEATURE_FAILURE(3200),
    DWM_FEATURE_FAILURE(3300),
    WIFI_SCAN_FEATURE_FAILURE(3400),

    // Logger Code (4000-5000)
    VAULT_FEATURE_FAILURE(4100),
    getDocumentByDocumentIdError(4101),
    DBLR_FEATURE_FAILURE(4200),
    SMM_FEATURE_FAILURE(4300),
    renameLinkedDeviceApi(4400),
    renameLinkedDeviceCatch(4401),
    removeLinkedDeviceApi(4402),
    removeLinkedDeviceCatch(4403),
    updateDocumentMonitoringStatusError(4501),
    isValidateRecoveryKeyError(4110),
    recoveryKeyValidationSuccess(4111),
    recoveryKeyValidationFailed(4112),
    // Background SBC
    BackgroundSbcSuccess(4200),
    BackgroundSbcFailureDueToForegroundPermission(4201),
    BackgroundSbcReTryScheduled(4202),
    BackgroundSbcStateFlowSuccess(4203),
    BackgroundSbcReTryFailed(4204),
    archivePersonalInfoFailed(4113),

    INSIGHTS_SUCCESS(5000),
    INSIGHTS_FAILURE(5001),

    AUTHENTICATION_SUCCESS(6000),
    AUTHENTICATION_FAILURE(6001),
    UNKNOWN_TO_KNOWN_USER(6002),
    UPDATE_FB_TOKEN_SUCCESS(6003),
    UPDATE_FB_TOKEN_FAILURE(6004),

    /**
     * These profile and session codes use 1210 to 1212 and 5003, so a constant's number cannot be
     * inferred from where it sits in the list.
     */
    SET_SUBSCRIPTION_TYPES_TRY_CATCH(1210),
    UPDATE_SESSION_USER_PROFILE_TRY_CATCH(1211),
    SETTING_EMPTY_STRING_PROFILE_ATTRIBUTES(1212),
    CLEARING_BACKGROUND_AUTH(5003),

    // Age Verification Logger Codes (7000-8000)
    AGE_VERIFICATION_API_NOT_AVAILABLE(7001),
    AGE_VERIFICATION_API_ERROR(7002),
    AGE_VERIFICATION_USER_BLOCKED(7003),
    AGE_VERIFICATION_USER_VERIFIED(7004),
    AGE_VERIFICATION_UNEXPECTED_ERROR(7005),
    AGE_VERIFICATION_PROFILE_UPDATE_ERROR(7006),
    AGE_VERIFICATION_PROFILE_UPDATE_SUCCESS(7007);
    /**
     * Replaces the default Enum.toString, which returns the name. For example, SECURE_VPN_ERROR
     * prints as "1002", while its name property and valueOf still use "SECURE_VPN_ERROR".
     */
    override fun toString():String {
        return code.toString()
    }
}
