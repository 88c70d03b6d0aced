/*
 * Holds the string keys, storage names, defaults and result codes shared by the dynamic-branding
 * code. It also defines BrandingDefaultConfig, which reads default URLs and an id from a bundled
 * raw resource.
 */
package com.zenrivio.dynamicbranding

import android.content.Context
import com.zenrivio.android.util.PreferenceHelper
import com.zenrivio.dynamicbranding.resources.R

/**
 * This class contains DynamicBranding constants
 */
object DynamicBrandingConstants {
    /**
     * result code
     */
    object Result {
        const val SUCCEEDED = 0
        /**
         * Int.MAX_VALUE cannot collide with any of the small codes listed beside it.
         */
        const val FAILED_EXCEPTION = Int.MAX_VALUE
        const val FAILED_INVALID_BRANDINGID = 5
        const val FAILED_CONTENT_NOTFOUND = 9
        const val FAILED_UNKNOWN = 8
    }

    object Referrer {
        const val STORAGE_NAME = "branding.referrer"
        const val PROPERTY_CAMPAIGN_NAME = "campaign_name"
        const val PROPERTY_BRANDING_ID = "bid"
        const val PROPERTY_PRODUCT_KEY = "pk"
        const val PROPERTY_ACCEPT_EULA = "eula"
        const val PROPERTY_FORCE_TABLET = "force_tablet"
        const val PROPERTY_FORCE_PHONE = "force_phone"
    }

    /**
     * PROPERTY_BRANDING_URL, PROPERTY_SECONDARY_BRANDING_URL, PROPERTY_FORCE_BRANDING and
     * PROPERTY_CONTENT_VERSION are keys in the STORAGE_NAME store that the upgrade migration
     * fills.
     */
    object Config {
        const val PROPERTY_CONFIG_STORAGE = "cfg_storage"
        const val PROPERTY_GENERAL_STORAGE = "gen_storage"
        const val PROPERTY_PROVISION_STORAGE = "provision_storage"
        const val PROPERTY_DOWNLOAD_FOLDER = "download_dir"
        const val PROPERTY_SECONDARY_DOWNLOAD_FOLDER = "secondary_dir"
        const val PROPERTY_BRANDING_URL = "branding_url"
        const val PROPERTY_SECONDARY_BRANDING_URL = "secondary_url"
        const val PROPERTY_SECONDARY_BARNDING = "secondary_branding"
        const val PROPERTY_FORCE_BRANDING = "force_branding"
        const val PROPERTY_RETRY_INTERVAL = "retry_interval"
        const val PROPERTY_CONTENT_VERSION = "content_version"
        const val PROPERTY_SECONDARY_CONTENT_VERSION = "secondary_version"
        /**
         * DEFAULT_GENERAL_STORAGE and DEFAULT_CONFIG_STORAGE name the same legacy storage. The
         * settings migration reads BRANDING_URL, RESOURCE_LOADING_URL and FORCE_BRANDING from it.
         */
        const val DEFAULT_GENERAL_STORAGE = "legacy.config_manager"
        const val DEFAULT_CONFIG_STORAGE = "legacy.config_manager"
        /**
         * This is a plain val because a const cannot hold null.
         */
        val DEFAULT_PROVISION_STORAGE: String? = null
        const val DEFAULT_DOWNLOAD_FOLDER = "branding"
        const val DEFAULT_SECONDARY_DOWNLOAD_FOLDER = "plugin"
        const val DEFAULT_SECONDARY_BARNDING = true
        const val DEFAULT_RETRY_INTERVAL = 7200 // in sec for 2 hours
        const val STORAGE_NAME = "branding.cfg"
    }

    /**
     * Each property reads through the same PreferenceHelper on every access, from the
     * branding.cfg.default section, and falls back to an empty string.
     */
    class BrandingDefaultConfig(mContext: Context) {
            /**
             * The helper is obtained once per BrandingDefaultConfig, from the raw resource
             * db_config_default_enc under the name "default".
             */
            private val preferenceHelper: PreferenceHelper =
                PreferenceHelper.getInstance(mContext, R.raw.db_config_default_enc, "default")

            val brandingUrl: String
                get() {
                    return preferenceHelper.getString(
                        "branding.cfg.default",
                        "branding_url",
                        ""
                    )
                }

            val secondaryUrl: String
                get() {
                    return preferenceHelper.getString(
                        "branding.cfg.default",
                        "secondary_url",
                        ""
                    )
                }

            /**
             * Unlike the two URLs, common_id has no matching key in Config.
             */
            val commonId: String
                get() {
                    return preferenceHelper.getString(
                        "branding.cfg.default",
                        "common_id",
                        ""
                    )
                }
    }
}
