/*
 * Holds further permission arrays grouped by category for phone and tablet flows. The grouped
 * arrays in CloudAppPermissionConstant reuse the contact, message and call log groups defined
 * here. The media fields are evaluated once, on first access to this object.
 */
package com.bridato.syncdrive.android.model.permission

import android.Manifest
import android.annotation.SuppressLint

object PermissionConstant {

    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_MANDATORY_TABLET_WITHOUT_SIM_SLOT = MediaPermissionConstant.getMediaPermission()

    /**
     * Union of PERMISSIONS_CONTACT, PERMISSIONS_MESSAGE and PERMISSIONS_CALL_LOGS, in that order.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_OPTIONAL = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS,
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG
    )


    /**
     * Same entries as PERMISSIONS_CONTACT, but a separate array instance.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_OPTIONAL_TABLET = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS
    )
    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_CONTACT = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS,
    )

    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_MESSAGE = arrayOf(

        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_MMS,
        Manifest.permission.RECEIVE_SMS
    )

    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_CALL_LOGS = arrayOf(
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG,
    )

    /**
     * A separate array from PERMISSIONS_MANDATORY_TABLET_WITHOUT_SIM_SLOT even though it comes
     * from the same call, because getMediaPermission builds a new array each time.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val MEDIA_PERMISSIONS = MediaPermissionConstant.getMediaPermission()

    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_PHONE = arrayOf(
        Manifest.permission.READ_PHONE_STATE)

    /**
     * Adds READ_PHONE_NUMBERS to the phone-state permission.
     */
    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_PHONE_STATE_WITH_NUMBERS = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_PHONE_NUMBERS)
    @SuppressLint("InlinedApi")
    @JvmField
    val PERMISSIONS_MUSIC = arrayOf(
        Manifest.permission.READ_MEDIA_AUDIO
    )
}
