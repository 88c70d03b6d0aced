/*
 * Cloud module notification IDs, laid out as 0x00 CC xx yy so that NotificationManager reads the
 * channel from bits 16 and up and the Android notification id from the second lowest byte. Every
 * ID here except the sign-in one sits in channel 0x64, which matches CNCID_CLOUD_DEFAULT.
 */
package com.minonia.android.notification;

public interface CloudNotificationConstants {

    /**
     * 1 + 99 = 100 = 0x64, the channel byte of the 0x64xxxx IDs, so build services for them must
     * be registered under this value.
     */
    int CNCID_CLOUD_DEFAULT = com.minonia.android.notification.NotificationConstants.CNCID_DEFAULT + 99;

    int CNID_RESTORE_CONTENT_FOUND = 0x641720;

    /**
     * Offsets stay inside the low byte: 0x641720 + 0x12 = 0x641732 still maps to Android id 0x17.
     * These IDs therefore share one status-bar slot, and posting one replaces another that is
     * still shown.
     */
    int CNID_RESTORE_CONTENT_DOWNLOAD_PROGRESS = CNID_RESTORE_CONTENT_FOUND + 0x04;

    int CNID_RESTORE_CONTENT_DOWNLOAD_WARNING_SDCARD_UNMOUNT = CNID_RESTORE_CONTENT_FOUND + 0x12;

    int CNID_RESTORE_CONTENT_DOWNLOAD_FOREGROUND = CNID_RESTORE_CONTENT_FOUND + 0x06;



    int CNID_BACKUP_CONTACTS = 0x641200;
    int CNID_BACKUP_UPLOAD_STARTED = 0x641401;
    int CNID_BACKUP_UPLOAD_SUCCESS_NO_NEW_CONTENT = 0x641408;
    int CNID_BACKUP_UPLOAD_WARNING_SDCARD_UNMOUNT = 0x641411;

    /**
     * 0x641151 + 0x09 = 0x64115A keeps Android id 0x11, so these cancel reasons differ only in the
     * sub-type byte.
     */
    int CNID_BACKUP_CANCELLED_NO_WIFI = 0x641151;
    int CNID_BACKUP_CANCELLED_NO_WIFI_OR_MOBILE = CNID_BACKUP_CANCELLED_NO_WIFI + 0x01;
    int CNID_BACKUP_CANCELLED_BATTERY_LOW = CNID_BACKUP_CANCELLED_NO_WIFI + 0x02;
    int CNID_BACKUP_CANCELLED_NO_STORAGE = CNID_BACKUP_CANCELLED_NO_WIFI + 0x04;
    int CNID_BACKUP_CANCELLED_NO_DATA_TYPES = CNID_BACKUP_CANCELLED_NO_WIFI + 0x05;
    int CNID_BACKUP_CANCELLED_WIFI_CANCELED = CNID_BACKUP_CANCELLED_NO_WIFI + 0x06;
    int CNID_BACKUP_CANCELLED_BY_USER = CNID_BACKUP_CANCELLED_NO_WIFI + 0x07;
    int CNID_BACKUP_CANCELLED_SDCARD_UNMOUNT = CNID_BACKUP_CANCELLED_NO_WIFI + 0x08;
    int CNID_BACKUP_CANCELLED_NO_WIFI_REMOTE_BACKUP = CNID_BACKUP_CANCELLED_NO_WIFI + 0x09;

    // if status is abort, we don't show error notification.
    int CNID_BACKUP_COMPLETED_ABORT_SILENTLY = 0x641142;

    // Notification ID for App Level Permissions:
    int CNID_APP_LEVEL_PERMISSIONS = 0x640300;
    // Notification ID for App Level Permissions for reading Phone Numbers:
    int CNID_APP_LEVEL_PERMISSIONS_READ_PHONE_NUMBERS = 0x640400;
    // Notification ID for Critical System Alerts, here the sign-in notification:
    int CNID_CRITICAL_SYSTEM_ALERTS_SIGN_IN_NOTIFICATION = 0x720200;

    int CNID_SOURCES_SELECTION_NOTIFICATION = 0x643500;
    /**
     * 0x643500 + 0x03 = 0x643503 shares Android id 0x35 with the sources selection notification.
     */
    int CNID_DOCUMENT_SYNC_PAUSED_DUE_PERMISSION = CNID_SOURCES_SELECTION_NOTIFICATION + 0x03;
    int CNID_ACTION_SYNC = 0x643900;

    int CNID_ACTION_WIPE_DATA_MIGRATION = 0x643400;

    int CNID_ACCOUNT_LEVEL_STORAGE = 0x642700;
}
