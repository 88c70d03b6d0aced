/*
 * Gives static read access to license and service settings: product info, CSP and Heron endpoints
 * and keys, timeouts, retention days and block page settings. Each getter returns a built-in
 * default when its key is absent. getStorage picks the backing store on every call:
 * SANativeStorage over EncryptedSharedPrefs once SAPreferenceStorage's new SDK init flag is set,
 * otherwise the store registered as sa.license. Setters always write into EncryptedSharedPrefs and
 * skip empty values. loadConfig seeds the registered store with the product name, the version and
 * attribute values.
 */
package com.zenrivio.sdk.wp.core.storage;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.attributes.Attributes;
import com.zenrivio.android.attributes.AttributesManagerDelegate;
import com.zenrivio.android.storage.MemorySettings;
import com.zenrivio.android.storage.SettingsBatchWriter;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;

import java.util.HashMap;

public final class SaLicense extends MemorySettings {
    /**
     * Same name as the java.util.prefs node copied by SAConfigurationModule and as the attribute
     * set read in loadConfig.
     */
    private static final String STORAGE_NAME = "sa.license";
    private static final String KEY_PRODUCT_NAME = "pn";
    private static final String KEY_PRODUCT_VERSION = "pv";
    private static final String KEY_PRODUCT_ID = "pi";
    private static final String KEY_CSP_CLIENT_ID = "cci";
    private static final String KEY_CSP_HOST = "ch";
    private static final String KEY_CSP_SHARED_KEY = "csk";
    private static final String KEY_CSP_APP_KEY = "cak";
    private static final String KEY_HERON_FLAG = "hf";
    private static final String KEY_HERON_AUTH = "ha";
    private static final String KEY_HERON_HOST = "hh";
    private static final String KEY_AFFID = "affid";
    private static final String KEY_DEBUG = "d";
    private static final String KEY_CONNECT_TIMEOUT = "ct";
    private static final String KEY_READ_TIMEOUT = "rt";
    private static final String KEY_HERON_CACHE = "hc";
    private static final String GTI_SDK_VER = "gti.sdk.ver";
    private static final String WHITELISTING_TIMEOUT = "whitelisting_timeout";
    private static final String DISABLED_TTL = "disabled_ttl";
    private static final String SB_MALICIOUS_TABLE_DELETION_DAYS = "sb_malicious_table_deletion_days";
    private static final String SB_MALICIOUS_HISTORY_TABLE_DELETION_DAYS = "sb_malicious_history_table_deletion_days";
    private static final String SA_INSIGHTS_CONFIGURATION = "sa_insights_configuration";

    private static final String KEY_BLOCK_URL = "block_url";
    private static final String KEY_DETAILS_URL = "details_url";
    private static final String KEY_BLOCK_PAGE_SEC_PARAM = "blockpage_sec_parameter";
    private static final String KEY_BLOCK_PAGE_SEC_KEY = "blockpage_sec_key";
    private static final String BLOCK_PAGE_URL_VERSION = "block_page_url_version";

    public SaLicense(Context context) {
        super(context, STORAGE_NAME);
    }

    public static void loadConfig(Context context, String productName, String productVersion) {
        // Double-brace initialization creates an anonymous HashMap subclass filled with the two
        // product values.
        final HashMap<String, String> defaults = new HashMap<String, String>() {{
            put(KEY_PRODUCT_NAME, productName);
            put(KEY_PRODUCT_VERSION, productVersion);
        }};

        // Attributes are looked up under the same name as the license store.
        Attributes attributes = new AttributesManagerDelegate(context).getAttributes(SaLicense.STORAGE_NAME);

        SettingsBatchWriter sbw = new SettingsBatchWriter(context);
        sbw.set(defaults, SaLicense.STORAGE_NAME);
        sbw.set(SaLicense.getStorage(context), attributes, true);
        sbw.commit();
    }

    public static void updateProductInfoForNewFlow(Context context, SAConfig sdkConfig) {
        // A null config leaves stored product info unchanged, and an empty name or version is
        // skipped by updateValue.
        if (sdkConfig != null) {
            setProductName(context, sdkConfig.getProductName());
            setProductVersion(context, sdkConfig.getProductVersion());
        }
    }

    /**
     * The first argument is the value and the third is the key. A null or empty value leaves any
     * existing entry in place.
     */
    private static void updateValue(String sdkConfig, Context context, String affId) {
        if (!TextUtils.isEmpty(sdkConfig)) {
            EncryptedSharedPrefs.getInstance(context).putString(affId, sdkConfig);
        }
    }

    public static void setAffId(Context context, String affId) {
        updateValue(affId, context, KEY_AFFID);
    }

    public static void setProductName(Context context, String productName) {
        updateValue(productName, context, KEY_PRODUCT_NAME);
    }

    public static void setProductVersion(Context context, String productVersion) {
        updateValue(productVersion, context, KEY_PRODUCT_VERSION);
    }

    public static String getGtiSdkVersion(Context context) {
        return getStorage(context).getString(GTI_SDK_VER, "GTI-Android 1.0.0");
    }

    public static String getAffId(Context context) {
        // Returns "0" when nothing is stored. Calling setAffId with an empty value cannot clear an
        // entry that already exists.
        return getStorage(context).getString(KEY_AFFID, "0");
    }

    public static String getProductId(Context context) {
        return getStorage(context).getString(KEY_PRODUCT_ID, "999999");
    }

    public static String getProductName(Context context) {
        return getStorage(context).getString(KEY_PRODUCT_NAME, "");
    }

    public static String getProductVersion(Context context) {
        return getStorage(context).getString(KEY_PRODUCT_VERSION, "");
    }

    public static String getCspClientId(Context context) {
        return getStorage(context).getString(KEY_CSP_CLIENT_ID, "");
    }

    public static String getCspHost(Context context) {
        return getStorage(context).getString(KEY_CSP_HOST, "csptoken.qa.ccs.vendor.example");
    }

    public static String getCspSharedKey(Context context) {
        return getStorage(context).getString(KEY_CSP_SHARED_KEY, "");
    }

    public static String getCspAppKey(Context context) {
        return getStorage(context).getString(KEY_CSP_APP_KEY, "");
    }

    public static boolean isDebug(Context context) {
        // Under the new flow, any stored value other than "true" reads as false, because
        // SANativeStorage parses booleans with Boolean.parseBoolean.
        return getStorage(context).getBoolean(KEY_DEBUG, false);
    }

    public static String getHeronFlag(Context context) {
        return getStorage(context).getString(KEY_HERON_FLAG, "1");
    }

    public static String getHeronAuth(Context context) {
        return getStorage(context).getString(KEY_HERON_AUTH, "2");
    }

    public static String getHeronHost(Context context) {
        return getStorage(context).getString(KEY_HERON_HOST, "qa.threat.api.vendor.example");
    }

    public static int getConnectTimeout(Context context) {
        // Connect defaults to 10000 and read defaults to 20000. Under SANativeStorage, a stored
        // non-numeric string also falls back to these defaults.
        return getStorage(context).getInt(KEY_CONNECT_TIMEOUT, 10000);
    }

    public static int getReadTimeout(Context context) {
        return getStorage(context).getInt(KEY_READ_TIMEOUT, 20000);
    }

    public static boolean isCacheEnabled(Context context) {
        return getStorage(context).getBoolean(KEY_HERON_CACHE, true);
    }

    public static String getMaliciousTableForDeletingDays(Context context) {
        // Retention days come back as strings with default "30", so callers must parse them.
        return getStorage(context).getString(SB_MALICIOUS_TABLE_DELETION_DAYS, "30");
    }

    public static String getMaliciousHistoryTableForDeletingDays(Context context) {
        return getStorage(context).getString(SB_MALICIOUS_HISTORY_TABLE_DELETION_DAYS, "30");
    }

    public static long getWhiteListingTimeout(Context context) {
        // Under the new flow the stored string is parsed as a long, and a missing or unparsable
        // entry gives 180000.
        return getStorage(context).getLong(WHITELISTING_TIMEOUT, 180000);
    }

    public static long getDisabledTtl(Context context) {
        // The default is 24 * 3600 = 86400. Under SANativeStorage it is passed down as "86400" and
        // parsed back when the key is absent.
        return getStorage(context).getLong(DISABLED_TTL, 24 * 3600);
    }

    public static boolean getSaInsightsInformation(Context context) {
        return getStorage(context).getBoolean(SA_INSIGHTS_CONFIGURATION, false);
    }
    public static String getBaseBlockPage(Context context) {

        // The block and details URLs and the security parameter and key default to empty strings,
        // so an unconfigured install gets empty values rather than null.
        return getStorage(context).getString(KEY_BLOCK_URL, "");
    }

    public static String getBaseDetailsPage(Context context) {
        return getStorage(context).getString(KEY_DETAILS_URL, "");
    }

    public static String getBlockPageSecParameter(Context context) {
        return getStorage(context).getString(KEY_BLOCK_PAGE_SEC_PARAM, "");
    }

    public static String getBlockPageSecKey(Context context) {
        return getStorage(context).getString(KEY_BLOCK_PAGE_SEC_KEY, "");
    }

    public static String getBlockPageUrlVersion(Context context) {
        return getStorage(context).getString(BLOCK_PAGE_URL_VERSION, "v1");
    }

    private static SettingsStorage getStorage(Context context) {
        // The flag is checked on every call, so after SAPreferenceStorage.enableNewSdkInit all
        // later getters switch stores without a restart. A new SANativeStorage or delegate is
        // created each time.
        if (SAPreferenceStorage.getInstance(context).isNewSdkInit()) {
            return new SANativeStorage(context);
        } else {
            // The cast relies on the storage registered under sa.license implementing
            // SettingsStorage.
            return (SettingsStorage) new StorageManagerDelegate(context).getStorage(STORAGE_NAME);
        }
    }
}
