/*
 * Marks every backup part finished, in order: media, contacts, mm.
 */
@file:JvmName("BackupSessionKt")

package com.minonia.mobilecomponents.android.backup

fun BackupSession.finished() {
    mediaBackupFinished()
    contactsBackupFinished()
    mmBackupFinished()
}
