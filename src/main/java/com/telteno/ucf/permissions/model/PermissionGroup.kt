/*
 * Each constant carries a fixed list of Manifest permission name strings, built once when the enum
 * loads. A permission that appears in no list belongs to no group.
 */
package com.telteno.ucf.permissions.model

import android.Manifest

/**
 * The groups of runtime permissions that the privacy check reports on, each with the permissions
 * that it covers; an app holds a group when it holds at least one of these.
 */
enum class PermissionGroup(val permissions: List<String>) {
    CAMERA_PERMISSION_GROUP(listOf(Manifest.permission.CAMERA)),
    /**
     * Background location is listed with fine and coarse, so holding background access alone still
     * counts for this group.
     */
    LOCATION_PERMISSION_GROUP(
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        )
    ),
    STORAGE_PERMISSION_GROUP(
        listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    ),
    MICROPHONE_PERMISSION_GROUP(listOf(Manifest.permission.RECORD_AUDIO)),
    CONTACTS_PERMISSION_GROUP(
        listOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.GET_ACCOUNTS,
        )
    ),
    /**
     * Call log permissions sit in the phone group here rather than in a group of their own.
     */
    PHONE_PERMISSION_GROUP(
        listOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.ADD_VOICEMAIL,
            Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
        )
    ),
    MESSAGING_PERMISSION_GROUP(
        listOf(
            Manifest.permission.SEND_SMS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH,
            Manifest.permission.RECEIVE_MMS,
        )
    ),
    CALENDAR_PERMISSION_GROUP(
        listOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
        )
    ),
    /**
     * This is the last constant, with ordinal 8. Ordinals follow declaration order, so reordering
     * constants changes any order based on them.
     */
    BODY_SENSOR_PERMISSION_GROUP(listOf(Manifest.permission.BODY_SENSORS)),
}
