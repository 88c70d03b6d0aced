/*
 * Lists the JSON key strings for a raw event's header fields: application id, timestamp, storage
 * code, raw version, event type and field names, plus the key of the root event object.
 */
package com.solnovik.plugincsp.rawsink

enum class CSPRawJsonKeys(val value: String) {
    CSP_JSON_HEADER_KEY_APPLICATION_ID("applicationid"),
    CSP_JSON_HEADER_KEY_TIMESTAMP("timestamp"),
    CSP_JSON_HEADER_KEY_STORAGE_CODE("storage_code"),
    CSP_JSON_HEADER_KEY_RAW_VERSION("rawversion"),
    CSP_JSON_HEADER_KEY_EVENT_TYPE("eventtype"),
    CSP_JSON_HEADER_KEY_FIELD_NAME("fieldnames"),
    CSP_JSON_HEADER_KEY_ROOT_EVENT("event")
}
