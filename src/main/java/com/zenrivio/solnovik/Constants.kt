/*
 * Table of internal constants for the analytics module: configuration keys, limit names, event
 * attribute names, placeholder values, timestamp patterns and names of JSON configuration files.
 * Placing them in the companion of an open class lets module code read them as Constants.NAME, and
 * the internal modifier hides them outside the module.
 */
package com.zenrivio.solnovik

open class Constants {
    companion object{
        internal const val ALLOW_DEBUG = "allow_debug"
        internal const val DEBUG = "debug"
        internal const val DAILY_MAX = "dailyMax"
        internal const val WEEKLY_MAX = "weeklyMax"
        internal const val MONTHLY_MAX = "monthlyMax"
        internal const val YEARLY_MAX = "yearlyMax"
        internal const val URL = "url"
        internal const val GROUP = "group"
        internal const val SUB_GROUP = "subGroup"
        /**
         * These are file names alone, with no folder part.
         */
        internal const val file_global_config_json = "global_config.json"
        internal const val file_event_json = "events.json"

        //----------- Event Constant names-----------
        internal const val G5 = "5G"
        internal const val G4 = "4G"
        internal const val G3 = "3G"
        internal const val G2 = "2G"
        internal const val WIFI = "Wifi"
        internal const val MOBILE = "mobile"
        /**
         * Platform values are lower case, while the device type values from Desktop onward start
         * with a capital letter.
         */
        internal const val CHROMEBOOK = "chromebook"
        internal const val CHROMEOS = "chrome_os"
        internal const val ANDROID = "android"
        internal const val UNKNOWN = "unknown"
        internal const val DESKTOP = "Desktop"
        internal const val WATCH = "Watch"
        internal const val TELEVISION = "Television"
        internal const val TABLET = "Tablet"
        /**
         * Attribute names for device data on events; all start with device_ except client_id and
         * cpu_architecture.
         */
        internal const val DEVICE_NETWORK_TYPE = "device_network_type"
        internal const val DEVICE_PLATFORM = "device_platform"
        internal const val DEVICE_HARDWARE = "device_hardware"
        internal const val DEVICE_USERAGENT = "device_useragent"
        internal const val DEVICE_ID = "device_id"
        internal const val DEVICE_SCREEN_RESOLUTION = "device_screen_resolution"
        internal const val DEVICE_TYPE = "device_type"
        internal const val DEVICE_PLATFORM_VERSION = "device_platform_version"
        internal const val DEVICE_MANUFACTURER_NAME = "device_manufacturer_name"
        internal const val DEVICE_MANUFACTURER_MODEL = "device_manufacturer_model"
        internal const val DEVICE_LOCALE = "device_os_locale"
        internal const val DEVICE_TIMEZONE_NAME = "device_os_timezone_name"
        internal const val CLIENT_ID = "client_id"
        internal const val DEVICE_GEO_ID = "device_geo_id"
        internal const val CPU_ARCHITECTURE = "cpu_architecture"
        internal const val DEVICE_CITY = "device_city"
        internal const val DEVICE_COUNTRY_CODE = "device_country_code"
        // TODO:: start - change when defined
        internal const val NotAssigned ="[not assigned]"
        internal const val RuleError ="[ruleError]"
        internal const val RuleMismatch ="[ruleMismatch]"
        internal const val NETWORK_MCCMNC="device_network_mccmnc"
        internal const val HIT_EVENT_ID="hit_event_id"
        internal const val EVENT_CREATION_TIME="hit_creation_time"
        /**
         * Unlike the hit_ keys around it, this name starts with two underscores; hguid below has
         * no hit_ prefix either.
         */
        internal const val EVENT_QUEUE_TIME="__queue_time_milliseconds"
        internal const val EVENT_UPLOAD_TIME="hit_upload_time"
        internal const val EVENT_GUID="hit_guid"
        internal const val EVENT_GUID_TRANSFORMED="hguid"
        internal const val NETWORK_OPERATORNAME="device_network_operator_name"
        // TODO:: end - change when defined
        internal const val EVENT_LOG_PREFIX="Event_"
        /**
         * TIME_STAMP_FORMAT followed by this suffix gives text of the same shape as
         * TIME_STAMP_TIMEZONE_FORMAT. In both cases the Z is literal text, not a zone offset
         * written by the formatter.
         */
        internal const val DATE_FORMAT_SUFFIX="Z"
        internal const val TIME_STAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"
        internal const val TIME_STAMP_TIMEZONE_FORMAT="yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        internal const val SESSION_ID = "hit_session_id"
        internal const val SESSION_START_TIME="hit_session_start_time"
        internal const val ANALYTICS_SDK_VERSION="analytics_sdk_version"
        internal const val EVENT_MESSAGING_PROFILE="analytics_common_context"
        internal const val ATTRIBUTE_NOT_AVAILABLE="na"
        internal const val NAMESPACE_SDK="analytics_sdk"
        internal const val NAMESPACE_PP="analytics_pp"
        internal const val PRIORITY_CRITICAL="Critical"
        internal const val SOURCE_CONTEXT_STORE="SolnoVik"
        internal const val UNDERSCORE="_"
        internal const val UPDATE_FILE_NAME = "update.json"
        internal const val TELEPHONY_MANAGER_IS_REGISTERED = "TelephonyManagerIsRegistered"
        /**
         * Evaluates to 3600, a Long because of the L suffix.
         */
        internal const val UPDATE_CONFIG_EXPIRY_TIME = 1 * 60 * 60L

        internal const val GOVERNANCE_VERSION = "analytics_governance_version"
        /**
         * Folder and file names for the JSON configuration resources.
         */
        internal const val folder_name="analytics_config"
        internal const val file_dictionary_json="dictionary.json"
        internal const val file_data_set_catalog_json="datasets_catalog.json"
        internal const val file_data_set_json="dataset.json"
        internal const val file_data_items_json="data_items.json"
        internal const val file_profile_json="profile.json"

        /**
         * AnalyticsContext matches this as a substring of keys, so any key containing it is
         * treated as an API key and one is required at initialization.
         */
        internal const val API_KEY = "x-api-key"
    }
}
