package com.minonia.mobilecomponents.android.dvtransfer.upload.callback

/**
 * Notifies that the configuration has changed.
 * @param changes the changes
 *
 */
interface SyncConfigurationCallback {
    /**
     * The returned Boolean tells the caller whether the changes were handled.
     */
    fun onConfigurationChanged(changes: List<String>): Boolean
}
