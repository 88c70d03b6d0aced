/*
 * Lists the camel-case keys for a raw event's app ID, type, version and storage code.
 */
package com.solnovik.plugincsp.rawsink

enum class CSPRawTransportKeys(val value: String) {
    APP_ID("appID"),
    EVENT_TYPE("eventType"),
    RAW_VERSION("rawVersion"),
    STORAGE_CODE("storageCode")
}
