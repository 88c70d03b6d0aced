/*
 * Declares the preference key names and default values used by the Wi-Fi SDK, and opens an
 * encrypted preferences store under one fixed name. The class defines no accessors of its own. Any
 * reads or writes go through what it inherits from EncryptedPreferencesSettings, with callers
 * passing these key constants. Several constants are HTTP header names rather than storage keys,
 * even though they sit in the same list.
 */
package com.zenrivio.sdk.wifi.settings;

import android.content.Context;

import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.android.storage.StorageEncryptor;

public class WifiStorage extends EncryptedPreferencesSettings {

	/**
	 * Passed as the store name to the superclass constructor, so every WifiStorage instance opens
	 * the same named store whatever encryptor it is given.
	 */
	public static final String WIFI_STORAGE_NAME = "wifi.sdk.storage";

	public static final int      DEFAULT_WIFI_HISTORY_TTL          = 30;
	public static final int      DEFAULT_WIFI_DATABASE_EXPIRATION  = 1;
	public static final boolean  DEFAULT_WIFI_INSIGHTS               = false;
	public static final boolean  DEFAULT_WIFI_SCAN_DATABASE          = true;
	public static final boolean  DEFAULT_WIFI_DELETE_SCAN_DATA       = false;
	public static final boolean  DEFAULT_WIFI_KARMA_DETECTION_ENABLED= true;
	public static final int 	 DEFAULT_SSL_STRIP_DETECTION_TIME_OUT= 20;
	public static final int 	 DEFAULT_SSL_STRIP_DETECTION_TTL     = 0;

	/**
	 * The stored key text differs from the constant's name. Changing the string would leave values
	 * already saved under the old key unread, so keep it stable.
	 */
	public static final String   ENABLE_WIFI_INSIGHTS                = "enable.wifi.history";
	public static final String   ENABLE_WIFI_SCAN_DATABASE           = "enable.wifi.scan.database";
	public static final String   WIFI_DELETE_SCAN_DATA               = "wifi.delete.scan.data";
	public static final String   WIFI_HISTORY_TTL                    = "wifi.history.ttl";
	public static final String   WIFI_AFFID                          = "wifi.affid";
    public static final String   KEY_WIFI_DATABASE_EXPIRATION        = "wifi.database.expiration";
	public static final String   WIFI_KARMA_DETECTION_ENABLED        = "karma.enabled";

	public static final String   WIFI_PACKAGE_NAME                   = "wifi.package.name";
	public static final String   WIFI_PACKAGE_VERSION                = "wifi.package.version";
	public static final String   WIFI_PACKAGE_ID                     = "wifi.package.id";
	public static final String   WIFI_SECURITY_SDK_VER                = "wifi.sdk.ver";

	/**
	 * These keys use underscores, while most others use dots. Each string is matched exactly, so
	 * the styles must not be normalised.
	 */
	public static final String   WIFI_SERVER_URL   = "wifi_server_url";
	public static final String   WIFI_DEVICE_ID    = "wifi.device.id";
	public static final String   WIFI_REPORT_ENABLED="wifi_report_enabled";
	/**
	 * This is an HTTP header name, not a preference key, although it sits among the keys.
	 */
	public static final String   WIFI_REPORT_CONTENT_TYPE="Content-Type";
    /**
     * The product 86,400,000 is computed in int arithmetic and only then widened to long. It fits,
     * since int reaches about 2.1 billion, but a larger factor could overflow before the widening.
     */
    public static final long     WIFI_DATA_REPORT_INTERVAL_DEFAULT       = (86400*1000); // 24 * 60 * 60 * 1000 in milliseconds
	public static final String   WIFI_DATA_REPORT_INTERVAL="wifi.data.report.interval";


	public static final boolean     DEFAULT_WIFI_REPORT_ENABLED=true;
	/**
	 * Like the next constant, this is a name for a custom HTTP request header, not a key in this
	 * store.
	 */
	public static final String      WIFI_HTTP_CUSTOM_HEADER_KEY="x-mcafee-mac-key";
	public static final String      WIFI_MFE_APP_TOKEN="x-mcafee-app-token";
	public static final String   WIFI_DEVICE_ID_DEFAULT				  = "";
	public static final int   WIFI_AFFID_DEFAULT				  = 0;

	public static final String   WIFI_ENCRYPTION_KEY = "wifi_encryption_key";

	public static final String WIFI_SSL_STRIP_DETECTION_TIME_OUT            = "sslstrip.detection.timeout";
	public static final String WIFI_SSL_STRIP_DETECTION_TTL                 = "sslstrip.detection.ttl";


	/**
	 * Only the encryptor varies between instances; the store name is always WIFI_STORAGE_NAME.
	 */
	public WifiStorage(Context context , StorageEncryptor encryptor) {
		super(context, WIFI_STORAGE_NAME, encryptor);
	}
}
