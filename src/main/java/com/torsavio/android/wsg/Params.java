/*
 * Collects the string keys and integer codes shared by the WSG module, and inherits more through
 * WsgConstants; classes such as Utils implement it to use them unqualified. The string constants
 * are keys whose text is what gets matched, so two constants with equal text, such as ACCOUNT_NAME
 * and PARAM_ACCOUNT_NAME, refer to the same entry. The int constants are either server status
 * codes or zero-based array positions.
 */
package com.torsavio.android.wsg;

/**
 * params used across WSG module
 * 
 */
public interface Params extends WsgConstants {

    public static final String KEY_REFRESH_TOKEN = "refresh_token";

    public static final String KEY_SL_TOKEN = "sl_token";

    /**
     * Unique key for storing the modify hash table across screen orientations
     * during a modify operation.
     */
    public static final String PARAM_MODIFY_TABLE = "modify_hashtable";

    /**
     * Distinct from PARAM_FORCED_SYNC, whose text is FORCEFULL_SYNC, so the two flags never
     * collide.
     */
    public static final String PARAM_FULL_SYNC = "FULL_SYNC";

    /**
     * Unique key for managing storage.
     */
    public static final String PARAM_MANAGE_STORAGE = "MANAGE_STORAGE";

    /**
     * Not the same key as ARCHIVE_RETRIVAL further down; the two texts differ in letter case and
     * suffix.
     */
    public static final String PARAM_ARCHIVE_RETRIVAL_ENABLED = "ARCHIVE_RETRIVAL_ENABLED";

    /**
     * Unique key for storing the last sync status.
     */
    public static final String PARAM_LAST_SYNC_STATUS = "param_last_sync_status";

    public static final String PARAM_FORCED_SYNC = "FORCEFULL_SYNC";

    /**
     * The user name to be entered on login screen.
     */
    public static final String PARAM_LOGIN_USERNAME = "loginUsername";

    /** Unique key for storing contact_picture_disable flag **/
    public static final String CONTACT_PICTURE_DISABLE = "contact.picture.disable";

    /**
     * Constant for aligning with server side status codes
     */
    public static final int FIRST_CLIENT_MERGE_STATUS_CODE = 0;

    /**
     * Pairs with FIRST_CLIENT_MERGE_STATUS_CODE above. The values 0 and 103 are compared as plain
     * ints, so they must match the server's codes exactly.
     */
    public static final int MERGE_COMPLETED_STATUS_CODE = 103;

    /**
     * The LINK_AND_MERGE keys come in winning and losing pairs for user id, token and auth type;
     * the auth type pair drops the link_merge prefix from its text.
     */
    public static final String LINK_AND_MERGE_WINNING_USERID = "link_merge_winning_id";

    public static final String LINK_AND_MERGE_LOSING_USERID = "link_merge_losing_id";

    public static final String LINK_AND_MERGE_WINNING_TOKEN = "link_merge_winning_token";

    public static final String LINK_AND_MERGE_LOSING_TOKEN = "link_merge_losing_token";

    public static final String LINK_AND_MERGE_WINNING_AUTH_TYPE = "winning_auth_type";

    public static final String LINK_AND_MERGE_LOSING_AUTH_TYPE = "losing_auth_type";

    public static final String LINK_AND_MERGE_OTT_DV_INFO = "link_merge_ott_dv_info";

    public static final String PARAM_USER_EMAIL = "userEmail";

    public static final String GOVT_ACCOUNT_FEATURE_ENABLED = "govt_account_feature_enabled";

    public static final String VZT_WIFI_LOGIN = "vzt_wifi_login";

    public static final String PARAM_SYNC_DATACLASSES = "SYNC_DATACLASSES";

    public static final String PARAM_TOKEN = "TOKEN";
    
    public static final String PARAM_NEW_PIN = "NEW_PIN";

    public static final String PARAM_PROMO_CODE = "PROMO_CODE";
    
    public static final String PARAM_AUTH_DOMAIN_HEADER = "AUTH_DOMAIN_HEADER";
    
    public static final String PARAM_SAM_DOMAIN_HEADER = "SAM_DOMAIN_HEADER";    

    public static final String PARAM_NAB_TOKEN = "NAB_TOKEN";

    /**
     * Same text as PARAM_ACCOUNT_NAME below, so either constant addresses one entry, and writing
     * through one overwrites what the other reads.
     */
    public static final String ACCOUNT_NAME = "accountName";

    public static final String PARAM_ACCOUNT_NAME = "accountName";

    public static final String PARAM_SNCR_DVINFO = "X-SNCR-DVINFO";

    /**
     * Unique key for storing subscription ids
     */
    public static final String PARAM_SUBSCRIPTION_INFO_MAP = "param_subscription_info_map";

    public static final String PARAM_LB_COOKIE = "lb-cookie";

    public static final String PARAM_MOBILE_DEVICE_NUMBER = "MOBILE_DEVICE_NUMBER";

    /** Key for the VOBS feature support flag **/
    public static final String VOBS_FEATURE_SUPPORT = "vobs_feature_support";

    public static final String PARAM_RESET_TOKEN = "resettoken";

    public static final String GET_TOKENS_FOR_NEW_ACC = "getokens";

    public static final String PARAM_PREPARE_ROLLBACK = "prepareRollbackResponse";

    public static final String PARAM_APPLY_ROLLBACK = "applyRollbackResponse";

    public static final String IS_MERGE_REQUEST = "is_merge_request";

    public static final String PARAM_RETRY_PENDING_ACCOUNT_NAME = "retryPendingAccountName";

    public static final String PARAM_SYNC_PROGRESS_LISTENER = "syncProgressListener";

    public static final String TABLET_DEVICE_MDN = "tabletDeviceMdn";

    public static final String PARAM_WSG_REQUEST_FROM_HUX = "wsg_request_from_hux";

    public static final String PARAM_WSG_CHECK_ACCOUNT_STATUS = "param_wsg_check_account_status";

    public static final String LINK_FEATURE_CODE = "link_feature_code";

    public static final String PARAM_DECISION_CODE = "param_decision_code";

    /**
     * Unique key for the operation retry flag
     */
    public static final String PARAM_OPERATION_RETRY = "retryEnabled";

    public static final String PARAM_DEDUPE_RESPONSE = "dedupeResponse";

    public static final String PARAM_UPDATE_URL = "updateURL";

    public static final String PARAM_AUTH_TYPE = "authType";

    public static final String PARAM_ALARM_ID = "alarmId";

    /**
     * The constant name says GC_OWNER while the text is groupCloudUserId; only the text is
     * matched.
     */
    public static final String PARAM_GC_OWNER_USER_ID = "groupCloudUserId";

    public static final String PARAM_GC_EXCLUDE_DEFAULT_DISPLAY_NAME = "excludeDefaultDisplayNameForOwner";

    public static final String PARAM_ONBOARDING = "ONBOARDING";

    public static final String PARAM_NEW_MDN = "newMdn";

    public static final String PARAM_REFERRAL_STATUS = "referralStatus";

    public static final String CUSTOM_QUERY_PARAM = "customQueryParam";

    public static final String PARAM_REFEREE_USER_ID = "refereeUserId";

    public static final String PARAM_REFEREE_NAME = "refereeName";

    public static final String PARAM_REFEREE_TYPE = "refereeType";

    public static final String RESULT_PARAM_SSO_FAILURE_ERROR_CODE = "sso_failure_error_code";

    public static final String PARAM_SMS_PAYLOAD = "smsPayload";

    public static final String PARAM_SMS_ORIGINATOR = "smsOriginator";

    public static final String ARCHIVE_RETRIVAL = "archiveRetrival";

    public static final String CLIENT_STATUS_CODE = "client_status_code";

    /**
     * These are zero-based positions: 0 is the first element and 3 the fourth, so a sequence read
     * with RAW_CONTACT_INDEX needs at least four elements.
     */
    public static final int RAW_CONTACT_TABLE_ID = 0;

    public static final int CONTACT_ID_INDEX = 0;

    public static final int RAW_CONTACT_INDEX = 3;

    /**
     * Array indexes for deactivation info.
     */
    public static final int DEACTIVATE_CLOUD_TYPE_KEY = 0;

    /**
     * With DEACTIVATE_CLOUD_TYPE_KEY at 0, this fills a two-slot array at index 0 and index 1.
     */
    public static final int DEACTIVATE_PENDING_DATE_KEY = 1;

    /**
     * Array indexes for device info.
     */
    public static final int DV_USAGE_KEY = 0;

    public static final int DV_CREATION_TIME_KEY = 1;

    public static final int DV_LAST_ACCESS_TIME_KEY = 2;

    public static final int DV_AUTH_TYPE_KEY = 3;

    public static final int DV_TOTAL_SIZE_KEY = 4;

    public static final int USER_ID_KEY = 5;

    /**
     * The device info indexes run from 0 to 6 without gaps, so an array holding every field needs
     * length 7; reading LOB_INDICATOR_KEY from a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int LOB_INDICATOR_KEY = 6;
}
