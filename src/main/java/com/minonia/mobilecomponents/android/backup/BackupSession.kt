/*
 * Session contract: flags, plus callbacks for contacts, mm and media completion.
 */
package com.minonia.mobilecomponents.android.backup

interface BackupSession {
    val flags: Int
    fun contactsBackupFinished()
    fun mmBackupFinished()
    fun mediaBackupFinished()
}
