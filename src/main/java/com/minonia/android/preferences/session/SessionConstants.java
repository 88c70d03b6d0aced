/*
 * Key names for values kept in the session preferences through SessionManager. Each is an implicit
 * public static final String. A changed value would no longer find data already saved under the
 * old key, and keys are case-sensitive, so the mixed spellings must be used exactly as written.
 */
package com.minonia.android.preferences.session;

/**
 * This class defines the constants that are used in the system session.
 */
public interface SessionConstants {

    /** key for access token */
    String PARAM_NAB_TOKEN = "nabToken";
    String USER_NAME = "userName";
    String USER_EMAIL = "userEmail";
    String DEVICE_PHONE_NUMBER = "phoneNumber";

    String PROVISIONED_SW_VERSION = "ProvisionHandler/version";
    String WSG_CONNECTION_URL = "wsg_connection_url";
    String SM_CONNECTION_URL = "sm_connection_url";
    String ARCHIVE_CALL = "archive_response";
    String GED_ACCOUNT_NAME = "ged_Account_Name";
    String POST_PROVISIONING_ACCOUNT_SUMMARY_RESPONSE = "post_provisioning_account_summary_response";
    String REMOTE_BACKUP_CONTACT_ONLY_ACCOUNT_SUMMARY = "remote_backup_contact_only_account_summary";
    String FORCE_FULL_SYNC_NEEDED = "FORCE_FULL_SYNC_NEEDED";
    String OTT = "OTT";
    String CID = "CID";
    String UPGRADE_NEEDED = "upgrade_needed";
    String X_APPLICATION_IDENTIFIER = "X-SNCR-APP-ID";
    /**
     * SessionManagerImpl.reset writes this boolean back into the editor before clearing, so it is
     * the only key that keeps its value across a reset. A key never set comes back as false.
     */
    String DEVICE_TYPE_TABLET = "device_tablet_type";

    String ARCHIVED_ACCOUNT_PURGE_DATE = "plannedArchivePurgeTime";
    String ARCHIVED_ACCOUNT_DV_USAGE = "dvusage";


    /** key for access token for DV */
    String PARAM_DV_TOKEN = "dvToken";
    String PARAM_NAB_AUTH_TYPE = "authType";
    /** key for access token refresh token */
    String PARAM_REFRESH_TOKEN = "refreshToken";
    String IS_DEVICE_GED = "is_Device_GED";
    String DV_USER_NAME = "lcid";

    String CLOUD_FOR_LIFE_USER_ID = "cloud_for_life_user_id";
    
}
