/*
 * Lists nine permission groups; the enum has no fields, only names and ordinals.
 */
package com.telteno.sdk.fssdk

enum class PermissionGroupType {
    CAMERA,
    LOCATION,
    STORAGE,
    MICROPHONE,
    CONTACTS,
    PHONE,
    MESSAGING,
    CALENDAR,
    BODY_SENSOR,
}
