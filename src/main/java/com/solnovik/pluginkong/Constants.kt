/*
 * Holds compile-time constants for the plugin: default sizes and timings, the default upload
 * endpoint, a shared-preference key, config map keys, HTTP header names and Kong request keys.
 * Nested objects group the keys by the map or request they belong to, so callers refer to them as,
 * for example, Constants.GLOBAL_CONFIG_KEY.EVENT_SIZE.
 */
package com.solnovik.pluginkong

/** This class contains all the constants required for working with KONG plugin.*/
object Constants {

    /**
     * Evaluates at compile time to 5,242,880 bytes (5 MiB) as an Int.
     */
    const val DEFAULT_FILE_SIZE = 5 * 1024 * 1024
    const val DEFAULT_BATCH_SIZE = 150
    const val DEFAULT_API_KEY = ""
    const val RECURRING_EVENT_UPLOAD_TIME_MINS = 1407L
    const val UPLOAD_INTERVAL_SEC = 180
    const val ANALYTICS_UPLOAD_URL_DEFAULT = "https://analytics.qa.apis.example/mosaic/2.0/product-pps/client"
    /**
     * KONGSinkPlugin stores the last upload time under this key as a Long in milliseconds, and
     * reads it back with the current time as the default.
     */
    const val SHARED_PREF_KEY_LAST_UPLOADED_TIME = "kong.event.uploaded.last.time"
    const val CSP_KONG_MIGRATED = "cspKongMigrated"

    /*
     * Format for events
     * */
    object EVENT_FORMAT{
        const val RAW = "raw"
        const val JSON = "json"
    }



    /*
     * All the keys used in global config.
     * */
    object GLOBAL_CONFIG_KEY{
        const val EVENT_BATCH_SIZE = "eventBatchSize"
        const val EVENT_SIZE = "eventSize"
        const val EVENT_THRESHOLD = "eventThreshold"
        const val RECURRING_EVENT_UPLOAD_TIME = "eventUploadTimeMins"
        const val SCHEDULER_INTERVAL = "schedulerInterval"
    }

    /*
     * All the keys used in transport config.
     * */
    object TRANSPORTCONFIG {
        const val CHANNEL_ID = "channelID"
        const val APP_ID = "appID"
        const val SOURCE_ID = "sourceID"
        const val STORAGE_CODE = "storageCode"
        const val EVENT_TYPE = "eventType"
        const val EVENT_FORMAT = "eventFormat"
        const val URL = "url"
        const val HEADERS = "headers"
        const val GROUP = "group"
        const val SUB_GROUP = "subGroup"
    }



    /**
     * Header names are sent exactly as written, so the mixed casing between these strings is kept.
     */
    object NETWORK{
        const val HEADER_EVENT_FORMAT = "csp-eventformat"
        const val HEADER_EVENT_TYPE = "CSP-EventType"
        const val HEADER_EVENT_COUNT = "event-count"
        const val HEADER_CSP_TRACK_APP_ID = "CSP-TrackAppId"
        const val HEADER_EVENT_STORAGE_CODE = "storage_code"
        const val HEADER_CLIENT_ID = "cd"
    }


    /*
    * KONG specific keys
    * */
    object KONG{
        const val RECORDS_KEY = "records"
        const val DATA = "Data"
        const val API_KEY = "x-api-key"

    }

}
