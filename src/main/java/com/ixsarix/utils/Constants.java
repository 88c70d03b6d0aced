package com.ixsarix.utils;

public class Constants {

    /**
     * Toast identifiers; code that switches or stores on these depends on the constant names and
     * declaration order, so reordering changes ordinal() values.
     */
    public enum ToastID {
        ACTIVATION_SUCCESS,
        PHONE_NUM_VERIFIED,
        EMAIL_INVALID,
        EMAIL_DUPLICATE,
        ACENTER_DEVICE_ADMIN,
        USER_BEING_TRACKED,
        BACKUP_BEFORE_WIPE_COMPLETED,
        WIPE_COMPLETED,
        NO_DATA_TO_BACKUP,
        BACKUP_UNSUCCESSFUL,
        WIPE_CANCELLED,
        RESET_MMS_SERVER_ERROR;
    }

    /**
     * Dialog identifiers. The trailing comments map some constants to activation error codes;
     * ACTIVATION_ERROR_6_SUB_EXP and ACTIVATION_ERROR_6_INVALID_EMAIL both note code 6, so a code
     * alone does not pick one constant.
     */
    public enum DialogID {
        PIN_CORRECT,
        PIN_FORMAT_OK,
        PIN_FORMAT_ERROR,
        PIN_INCORRECT,
        PIN_OLD_INCORRECT,
        PIN_CHANGE_MISMATCH,
        CHANGE_PIN_MISMATCH,
        CHANGE_PIN_FORMAT_ERROR,
        PIN_TEMP_EXPIRED,
        PIN_TEMP_SENT,
        PIN_TEMP_INVALID_SIM,
        PIN_SMS_NOT_ACCEPTED,
        PIN_SMS_DESCRIPTION,
        MSISDN_ZERO_PREFIX,
        MSISDN_ERROR,
        MSISDN_MISMATCH,
        ERROR_INVALID_SIM_STATE,
        ERROR_EXPORT_COMPLIANT_BLOCK,
        ACTIVATION_MISSING_OR_INVALID_INSTALLID,
        ACTIVATION_MISSING_SUBSCRIPTION_INFORMATION,
        ACTIVATION_MSISDN_VERIFICATION_ERROR,
        /**
         * Error codes run from 1 to 7, then 9, then letters; there is no entry for 8, F, H or I.
         */
        ACTIVATION_ERROR_1_NOT_PROV_1, // For error codes 1
        ACTIVATION_ERROR_2_PIN_MISSING, // For error codes 2
        ACTIVATION_ERROR_3_INCORRECT_PIN, // For error codes 3
        ACTIVATION_ERROR_4_DUPLICATE_IMEI, // For error codes 4
        ACTIVATION_ERROR_5_TRIAL_EXP, // For error codes 5
        ACTIVATION_ERROR_6_SUB_EXP, // For error codes 6
        ACTIVATION_ERROR_7_NOT_PROV_2, // For error codes 7
        ACTIVATION_ERROR_9_MALFORMED_REQUEST, // Error code 9
        ACTIVATION_ERROR_A_DUPLICATE_EMAIL, // Error code A
        ACTIVATION_ERROR_B_ISB_NO_RESP, // Error code B
        ACTIVATION_ERROR_C_DUPLICATE_SERVICE, // Error code C
        ACTIVATION_ERROR_D_ANOTHER_DEVICE_EXISTS, // Error code D
        ACTIVATION_ERROR_E_DEVICE_FRIENDLY_NAME_EXISTS, //Error code E
        ACTIVATION_ERROR_G_ACTCODE_WRONG_EMAIL, // Error code G
        ACTIVATION_ERROR_J_AUTHENTICATION_FAILED, // Error code J
        ACTIVATION_ERROR_K_ACCOUNT_LOCKED_OUT, // Error code K
        ACTIVATION_ERROR_L_DUPLICATE_IMEI, // Error code L
        ACTIVATION_ERROR_M_PIN_LOCKED_OUT, // Error code M
        ACTIVATION_ERROR_6_INVALID_EMAIL, // Error code 6
        ACTIVATION_ERROR_UNKNOWN,
        ANDROID_VERSION_NOT_SUPPORTED,
        ACTIVATION_ERROR_DATA_LOSS,
        TABLET_ACTIVATION_ERROR_4_DUPLICATE_IMEI, // For error codes 4 for tablets
        TABLET_ACTIVATION_ERROR_C_DUPLICATE_SERVICE, // For error codes C for tablets
        ACTIVATION_ERROR_GET_LICENSE_FAILED_AUTHENTICATION,
        ACTIVATION_ERROR_GET_LICENSE_INVALID_ASP,
        TABLET_ACTIVATION_ERROR_4_DUPLICATE_IMEI_MAA_OVER_TRIAL,
        ACTIVATION_ERROR_TIMEOUT,
        ACTIVATION_SMS_ERROR_TIMEOUT,
        ACTIVATION_CODE_INVALID_LENGTH,
        ACTIVATION_CODE_INVALID,
        VERIFY_PHONE_ERROR_FLIGHT_MODE,
        INFO_PIN_CHANGE_SYNC_LATER,
        ERROR_NO_INTERNET,
        /**
         * The name matches ToastID.ACTIVATION_SUCCESS, but the two are distinct enum types and are
         * never equal.
         */
        ACTIVATION_SUCCESS, 
        BUDDY_NUM_NO_CC_ERROR,
        NO_BUDDY_NUM,
        BUDDY_MAX_ERROR,
        BUDDY_MIN_ERROR,
        BUDDY_CONTACT_NUMBER_EMPTY,
        BUDDY_CONTACT_NUMBER_EXIST,
        NOT_MOBILE_NUM,
        SIM_IMSI_ADDED,
        OK,
        FORGOT_WS_PIN,
        FORGOT_MFE_PASSWORD, // Payment messages
        PAYMENT_TRIAL_INFO,
        PAYMENT_FEATURE_UNAVAILABLE,
        PAYMENT_CHECK_ERROR,
        PAYMENT_UPDATE_SUCCESS,
        PAYMENT_CURRENT_LICENSE,
        C2DM_SUCCESS, // C2DM service errors
        C2DM_SERVICE_NOT_AVAILABLE_ERROR,
        C2DM_ACCOUNT_MISSING_ERROR,
        C2DM_AUTHENTICATION_FAILED_ERROR,
        C2DM_TOO_MANY_REGISTRATIONS_ERROR,
        C2DM_INVALID_SENDER_ERROR,
        C2DM_PHONE_REGISTRATION_ERROR,
        C2DM_TIMEOUT_ERROR, // Disclaimer related error messages
        DISCLAIMER_0,
        DISCLAIMER_SE,
        DISCLAIMER_MAA, // Input validation messages
        INVALID_EMAIL,
        INVALID_PASSWORD,
        PASSWORD_MISMATCH,
        INVALID_DATA_ENTERED, //General
        EMPTY_DEVICE_NAME,
        DUPLICATE_DEVICE_FRIENDLY_NAME,
        INVALID_COUNTRY_CODE,
        INVALID_COUNTRY_CODE_FORMAT,
        TELCO_NOT_SUPPORTED,
        GENERAL_INPUT_ERROR,
        BETA_WELCOME_PROMPT,
        CLEARED_DATA,
        DYNAMIC_BRANDING_ERROR,
        ICBS_UPGRADE_REQUIRED,
        DEVICE_ADMIN_ACTIVATE,
        DEVICE_ADMIN_CANCEL,
        DEVICE_LOCK_AIRPLANE_MODE_ON, // When user tries activate device lock when airplane mode is "on"
        UNINSTALL_PROTECTION_SET_UP,
        UNINSTALL_PROTECTION_NOT_ACTIVATED,
        UNINSTALL_PROTECTION_ACTIVATED,
        SHOW_SECURITY_QUESTION_USER_TIP,
        RESET_MMS_SERVER_SUCCESS_CLIENT_SUCCESS,
        RESET_MMS_SERVER_FAIL_CLIENT_SUCCESS;
        /**
         * This returns the identity hash from Object, which can differ between runs, so it must
         * not be persisted or sent across processes as a stable ID; use name() or ordinal() for
         * that.
         */
        public int hashValue() {
            return this.hashCode();
        }
    }

    /**
     * Mutable and shared by every caller; a write from any thread is seen everywhere without
     * synchronization.
     */
    public static int statusCode = 103;


    /** The outcome of the last user-details update, stored under "UserEmailError". */
    public enum UserUpdateErr {
        None,
        DuplicateEmail,
        InvalidEmail
    }
}
