/*
 * Callback interface with one method, onCheckPermissionAndStartBackup, for implementers.
 */
package com.bridato.syncdrive.android.model.util.sync

interface SyncUtilsListener {
    fun onCheckPermissionAndStartBackup()
}
