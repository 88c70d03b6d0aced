/*
 * Holds shared keys, HTTP header names and values, and usage byte flags that the message minder
 * reads from preferences, broadcasts and requests.
 */
package com.minonia.mobilecomponents.android.messageminder.model

/**
 * MM constant.
 */
object MmConstants {
    // Backup status as received from an extras from a Broadcast listener set
    const val MM_BACKUP_STATUS = "mm_backup_status"

    //Constants set in the shared preferences
    const val BACKUP_STATUS_IN_PROGRESS = 1

     /**
      * Preference keys for the last sync markers of call logs and messages.
      */
     const val CALL_LOGS_LAST_SYNC_KEY = "call_logs_last_sync_key"
     const val MESSAGES_LAST_SYNC_KEY = "message_last_sync_key"

    // Http
    const val FEATURE_CODE_REPORTING = "featureCodeReporting"
    const val FEATURE_CODE_HEADER = "Feature-Code"
    const val HEADER_ACCEPT_ENCODING = "Accept-encoding"
    const val ACCEPT_ENCODING_DEFLATE = "deflate"
    /**
     * Fill the %s with the token through String.format, e.g. token abc gives NWB token="abc"
     * authVersion="1.0".
     */
    const val AUTHORIZATION_HEADER_VALUE_FORMAT = "NWB token=\"%s\" authVersion=\"1.0\""

    // osg client
    const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"
    const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"
    const val HEADER_ACCEPT = "Accept"
    const val HEADER_CONTENT_TYPE = "Content-Type"
    const val HEADER_UA = "User-Agent"
    const val HEADER_CONTENT_LENGTH = "Content-Length"
    /**
     * Vendor media types for message and object JSON payloads.
     */
    const val HEADER_ACCEPT_VALUE_MM_IN_JSON = "application/vnd.bridato.message-1.0+json"
    const val ACCEPT_HEADER_BRIDATO_OBJECT = "application/vnd.bridato.object-1.0+json"
    const val RESTORE_TIME_RANGE = "restoreTimeRange"
    const val RESTORE_NO_MM_COUNTERS = "restoreNoMMCounters"
    const val MIME_TYPE_ANY = "*/*"

    // Track mm transaction id
    const val TRANSACTION_ID = "x-tx-id"

    // Group
    const val RCS_MESSAGES = "rcsMessages"

     // Usage constants
     // Byte flags
     const val FIRST_BYTE_FLAG: Byte = 1
     /**
      * Each flag is a distinct power of two, so flags combine with or and are tested with and;
      * e.g. FIRST or THIRD gives 5, and 5 and 4 is nonzero.
      */
     const val SECOND_BYTE_FLAG: Byte = 2
     const val THIRD_BYTE_FLAG: Byte = 4
     const val FORTH_BYTE_FLAG: Byte = 8
 }
