/*
 * Acts as a bundle activator that keeps the bundle context it is given at start and, through
 * getProperty, reads string values from the SessionManager service registered in that context. It
 * also gathers the key names under which session values are stored, and DeviceProperties reads its
 * device fields with several of them. start must run before getProperty, because the lookup goes
 * through the saved context, which is null until then. stop leaves that context in place.
 */
package com.torsavio.android;

import com.torsavio.android.systeminfo.SystemInfo;
import com.torsavio.dsp.framework.BundleActivator;
import com.torsavio.dsp.framework.BundleContext;
import com.minonia.android.preferences.session.SessionConstants;
import com.minonia.android.preferences.session.SessionManager;

public class Session implements SessionConstants, SystemInfo, BundleActivator {

    @Override
    public String getProperty(String key) {

		// The SessionManager is looked up again on every call instead of being cached, so each
		// read goes through the bundle context as it is at that moment.
		SessionManager manager = (SessionManager) bundleContext.getService(SessionManager.class.getName());
		String svalue = manager.getString(key,null);

		// An absent key yields null, the default handed to getString; a value that is found is
		// returned as a string.
		return svalue != null ? svalue.toString() : null;
	}

    @Override
    public void start(BundleContext bundleContext) {
        // Kept for later getProperty calls; nothing else in this class is set up here.
        this.bundleContext = bundleContext;
    }

    /**
     * Does nothing, so the saved context is not cleared and getProperty still reads through it
     * after stop.
     */
    @Override
    public void stop(BundleContext context) {
    }

	/**
	 * Protected, so subclasses reach the same context that start stored.
	 */
	protected BundleContext bundleContext;

    public static final String SUPPORTED_DATACLASSES = "smSupportedDataClasses";

    public static final String DEBUG_ENABLED = "log_enabled";

    public static final String NEED_PROVISION = "needProvision";

    public static final String STATE_PROVISIONED = "phProvisionState";

    public static final String SYNC_TYPE_IN_PROGRESS = "syncTypeInProgress";

    public static final String MDN = "MDN";

    public static final String SMS_EVENT_IN_PROGRESS = "smsEventInProgress";

    /**
     * The DEFAULT_ ints are plain values, while the string constants around them are names of
     * session entries; DEFAULT_NETWORK_RETRIES_COUNT, for example, is the number 3, not a key.
     */
    public static final int DEFAULT_NETWORK_TIMEOUT = 110;

    public static final String CONNECTION_NETWORK_TIMEOUT_AS_INT = "network_timeout_int";

    public static final int DEFAULT_NETWORK_RETRIES_COUNT = 3; // retries count

    public static final String NETWORK_RETRIES_COUNT_AS_INT = "network_retries_count_int";

    public static final int DEFAULT_NETWORK_RETRY_DELAY = 5;

    public static final String NETWORK_RETRY_DELAY_AS_INT = "network_retry_delay_int";

    public static final String NEED_RETRY = "NeedRetry";
    public static final String NETWORK_LOST_NEED_RETRY = "NetworkLostNeedRetry";
    /**
     * The keys from here through PLATFORM_VERSION are the ones DeviceProperties reads to fill its
     * platform, model, name, base model, client version, device ID and platform version fields.
     */
    public static final String PLATFORM="platform";
    public static final String DEVICE_MODEL="syncplatform_device_model";
    public static final String DEVICE_NAME="device_name";
    public static final String DEVICE_BASE_MODEL="syncplatform_device_base_model";
    public static final String CLIENT_VERSION="syncplatform_device_software_version";
    public static final String DEVICE_ID="device_id";
    /**
     * The stored key text is exactly what is shown here, so code must go through this constant
     * rather than retype the key, or it would read a different entry.
     */
    public static final String PLATFORM_VERSION="platfrom_version";
    public static final String EXISTING_FEATURE_CODE="existing_feature_code";
    public static final String FEATURE_CODE="featureCode";
    public static final String ALLOW_FEATURE_CHANGE="allow_feature_change";
    public static final String AVAILABLE_FEATURE_CODE="available_feature_codes";
    public static final String ACCOUNT_TYPE="account-type";
    public static final String ACCOUNT_NAME="accountName";
    public static final String PARAM_LOB_INDICATOR="lobIndicator";
    public static final String CLOUD_ACCOUNT_TYPE="com.vcast.mediamanager.account";
    public static final String CLOUD_ACCOUNT_NAME="Cloud";
    public static final String WSG_CONNECTION_URL = "wsg_connection_url";
    public static final String UPDATE_URL = "updateUrl";
    public static final String GROUP_CLOUD_GET_MEMBERS_INFO = "group_cloud_get_members_info";
    public static final String GROUP_CLOUD_UPDATE_MEMBERS_INFO = "group_cloud_update_members_info";
    public static final String GROUP_CLOUD_DELETE_MEMBERS_INFO = "group_cloud_delete_members_info";

    public static final String GROUP_CLOUD_CREATE_MEMBERS_INFO = "group_cloud_create_members_info";
    public static final String FAMILY_CLOUD_DELETE_PLAN_INFO = "family_cloud_delete_plan_info";
    public static final String FAMILY_CLOUD_GET_MEMBER_INFO = "family_cloud_get_member_info";
    public static final String FAMILY_CLOUD_UPDATE_MEMBER_INFO = "family_cloud_update_member_info";
    public static final String GROUP_CLOUD_DELETE_PLAN_INFO = "group_cloud_delete_plan_info";
    public static final String ARCHIVE_DETAILS="archive_details";
    public static final String ATTRIBUTES = "attributes";
    public static final String REFER_A_FRIEND_MDN_VALIDATION = "refer_a_friend_mdn_validation";
    public static final String REFER_A_FRIEND_UPDATE_REFERRAL = "refer_a_friend_update_referral";
    public static final String DATE_TO_REACTIVATE_DV ="datetoreactivatedv";
    public static final String DAYS_TO_REACTIVATE_DV = "daystoreactivatedv";
    public static final String IS_SYNC_ENABLED = "isSyncEnabled";
    public static final String LINK_ACCOUNT_INFO="link_account_info";
    public static final String ACCOUNT_INFO="account_info";
    public static final String RETRY_PENDING_ACCOUNT_NAME="retryPendingAccountName";
    public static final String ACCOUNT_PROPERTIES = "account_properties";
    public static final String VZT_SIGN_IN_FROM_TOOLS="vzt_sign_in_from_tools";
    public static final String DEVICE_MANUFACTURER_MODEL = "device_manufacturer_model";
    public static final String TOTAL_ITEMS_PREFIX = "totalItems_";
    public static final String SYNCED_ITEMS_PREFIX = "syncedItems_";
    public static final String PENDING_ITEMS_PREFIX = "pendingItems_";
    public static final String LAST_SUCCESSFUL_SYNC_TIME_PREFIX = "lastSuccessfulSyncTime_";
    public static final String LAST_SYNC_STATUS_PREFIX = "lastSyncStatus_";
    public static final String LAST_SYNC_TIME_PREFIX = "lastSyncTime_";
    public static final String DEACTIVATE_CLOUD_TYPE = "deactivateCloudType";
    public static final String USER_EVENTS = "user_events";
    public static final String LOGOUT = "logout";
    public static final String VZ_USER_MDN = "vz_user_mdn";
    public static final String ACCOUNT_SUMMARY_V4 = "account_summary_v4";

}
