/*
 * Collects the app's permission constants: integer request and status codes, string keys, and
 * permission arrays. The array fields are computed once, when the object is first accessed, from
 * Manifest names and from MediaPermissionConstant and PermissionConstant. Their media entries
 * therefore depend on the device's API level and storage mode at that moment. @JvmField exposes
 * each array to Java as a static field.
 */
package com.bridato.syncdrive.android.model.permission

import android.Manifest
import android.Manifest.permission
import android.annotation.SuppressLint
import android.os.Build

object CloudAppPermissionConstant {
    const val PHOTOS_PERMISSION_CUSTOM_DIALOG_COUNT = "photosPermissionsCustomDialogCount"
    /**
     * These are const val, so their values are inlined into callers at compile time; renumbering a
     * code only takes effect in callers once they are recompiled.
     */
    const val REQUEST_MANDATORY_PERMISSION = 1
    const val REQUEST_CONTACTS = 2
    const val REQUEST_MESSAGES = 4
    const val REQUEST_SEND_MESSAGES = 5
    const val REQUEST_OPTIONAL_PERMISSION =6
    const val REQUEST_CALL_LOGS = 7
    const val REQUEST_ALL_FILES_ACCESS_PERMISSION = 8
    const val RELAUNCH_AFTER_REVOKE = 9
    const val REQUEST_MANDATORY_PERMISSION_TABLET_WITH_SIM_SLOT = 10
    const val REQUEST_MANDATORY_PERMISSION_TABLET_WITHOUT_SIM_SLOT = 11
    const val REQUEST_CAMERA_PERMISSION = 12
    const val REQUEST_ACCESS_MEDIA_LOCATION_PERMISSION = 13
    const val REQUEST_LOCATION = 14
    const val REQUEST_CALL_PHONE = 14
    const val REQUEST_CUSTOM_PERMISSION = 15
    const val REQUEST_NEARBY_PERMISSION = 16
    const val REQUEST_MUSIC_PERMISSION = 17
    const val REQUEST_POST_NOTIFICATION_PERMISSION = 18
    const val REQUEST_PERMISSION_READ_MEDIA_VISUAL_USER_SELECTED = 19
    /**
     * Android intent resolution compares action strings exactly, so any change must be mirrored
     * wherever this action is declared.
     */
    const val INTENT_ACTION_PERMISSION_DIALOG_ACTIVITY =
        "com.bridato.syncdrive.intent.action.PERMISSION_DIALOG_ACTIVITY"
    const val FROM_ROOTACTIVITY_TO_RELAUNCH = "FROM_ROOTACTIVITY_TO_RELAUNCH"
    const val FROM_BACKGROUND = "FROM_BACKGROUND"
    const val LIMITED_PERMISSION_STORED_STATUS = "limitedPermissionStoredStatus"

    const val WHICH_PERMISSION_SCREEN = "WHICH_SCREEN"
    const val PERMISSION_DISCLAIMER_SCREEN = 1
    const val PERMISSION_STATUS_SCREEN = 2

    /**
     * Distinct string keys, one per permission category; two equal keys would make the categories
     * indistinguishable.
     */
    const val CHECKED_LOCATION_DENY = "checked_location_deny"
    const val CHECKED_STORAGE_DENY = "checked_storage_deny"
    const val CHECKED_CONTACTS_DENY = "checked_contacts_deny"
    const val CHECKED_MESSAGES_DENY = "checked_messages_deny"
    const val CHECKED_CALL_LOGS_DENY = "checked_call_logs_deny"
    const val CHECKED_CAMERA_DENY = "checked_camera_deny"
    const val CHECKED_SEND_NOTIFICATION_DENY = "checked_send_notification_deny"
    const val CHECKED_PHONE_DENY = "checked_phone_deny"
    const val CHECKED_MUSIC_DENY = "checked_music_deny"
    const val CHECKED_SEND_MESSAGES_DENY = "checked_send_messages_deny"
    /**
     * This is a separate code set whose values 1 to 3 reuse numbers from the REQUEST_* codes, so
     * compare these only with each other.
     */
    const val PERMISSION_REQUIRED = 1
    const val PERMISSION_EXTERNAL_STORAGE_MANAGER_REQUIRED = 2
    const val PERMISSION_REQUIRED_IMAGE_VIDEO = 3

    const val PERMISSION_DIALOG_TEXT = "permission_dialog_text"

    const val PERMISSION_CODE = "permission_code"

    const val PERMISSION_DIALOG_TEXT_REQUEST = "permission_dialog_text_request"

    const val MANDATORY_PERMISSIONS_ONLY = "mandatory_permission_only"

    const val ACTION_STORAGE_PERMISSION = "ActionStoragePermission"
    const val ACTION_CONTACTS_PERMISSION = "ActionContactsPermission"
    const val ACTION_MESSAGES_PERMISSION = "ActionMessagesPermission"
    const val ACTION_LOCATION_PERMISSION = "ActionLocationPermission"
    const val ACTION_PHONE_PERMISSION = "ActionPhonePermission"
    const val ACTION_NEARBY_PERMISSION = "ActionNearbyPermission"
    const val ACTION_REQUEST_PERMISSION = "ActionRequestPermission"

    /**
     * Holds the media entries from getMediaPermission followed by phone state, call log, contact,
     * account and SMS/MMS permissions. For example, on API 33 when the scoped branch is taken, it
     * starts READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, ACCESS_MEDIA_LOCATION, then READ_PHONE_STATE.
     * The array is mutable and shared, so copy it before changing it.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_ALL = MediaPermissionConstant.getMediaPermission() + arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.RECEIVE_SMS,
    )

    /**
     * Same entries as PERMISSIONS_ALL, minus READ_PHONE_STATE.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_CALLLOGS_CONTACTS_MESSAGES = MediaPermissionConstant.getMediaPermission() + arrayOf(
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.RECEIVE_SMS,
    )

    /**
     * Holds only the media permissions plus READ_PHONE_STATE; on API 32 with the scoped branch
     * this is READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_MEDIA_LOCATION,
     * READ_PHONE_STATE.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_MANDATORY = MediaPermissionConstant.getMediaPermission() + arrayOf(
        Manifest.permission.READ_PHONE_STATE,
    )

    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_CAMERA = arrayOf(
        Manifest.permission.CAMERA,
    )

    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_SEND_MESSAGE = arrayOf(
        Manifest.permission.SEND_SMS,
    )

    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_CALL_PHONE = arrayOf(
        Manifest.permission.CALL_PHONE
    )

    /**
     * POST_NOTIFICATIONS exists only from API 33. InlinedApi is suppressed because the name is a
     * compile-time string, so listing it performs no API check.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_POST_NOTIFICATION = arrayOf(
        Manifest.permission.POST_NOTIFICATIONS
    )

    /**
     * An array of arrays with one group per category, in the order media, audio, contacts, call
     * logs, messages. Below API 33 the audio group is an empty array, so code walking the groups
     * must handle empty ones.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val GROUPED_PERMISSIONS = arrayOf(MediaPermissionConstant.getMediaPermission(), MediaPermissionConstant.getAudioPermission(),
        PermissionConstant.PERMISSIONS_CONTACT, PermissionConstant.PERMISSIONS_CALL_LOGS, PermissionConstant.PERMISSIONS_MESSAGE)

    /**
     * Holds only the media and contacts groups.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val GROUPED_PERMISSIONS_TABLET_WITH_SIM_SLOT = arrayOf(MediaPermissionConstant.getMediaPermission(),
        PermissionConstant.PERMISSIONS_CONTACT,
    )

    @SuppressLint("InlinedApi")
    @JvmField
    val GROUPED_PERMISSIONS_TABLET_WITHOUT_SIM_SLOT = arrayOf(MediaPermissionConstant.getMediaPermission(),
        PermissionConstant.PERMISSIONS_CONTACT,
    )

    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_LOCATION = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    /**
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions from API 31.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_NEARBY = arrayOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT,
    )

    /**
     * A fixed list chosen without any API-level check, unlike the helpers in
     * MediaPermissionConstant.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_STORAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_MEDIA_LOCATION
    )

    /**
     * Lists write before read, the same order getLegacyStoragePermission yields below API 33.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val LEGACY_PERMISSIONS_STORAGE = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    /**
     * SDK_INT is read once, at object initialization. On API 34 and above the array gains
     * READ_MEDIA_VISUAL_USER_SELECTED, giving four entries; otherwise it has three.
     */
    @SuppressLint("InlinedApi")
        @JvmField
        val PERMISSIONS_MEDIA_IMAGES_VIDEO: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            arrayOf(
                permission.READ_MEDIA_IMAGES,
                permission.READ_MEDIA_VIDEO,
                permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.ACCESS_MEDIA_LOCATION,
            )
        } else {
            arrayOf(
                permission.READ_MEDIA_IMAGES,
                permission.READ_MEDIA_VIDEO,
                Manifest.permission.ACCESS_MEDIA_LOCATION,
            )
        }

}
