package com.android.mcafee.upgrade.fw

/**
 * Carries out the data upgrade needed after the app was updated to a given version.
 */
interface UpgradeHandler {

    fun isUpgradeRequired(): Boolean

    fun upgrade(listener: OnUpgradeListener)

    interface OnUpgradeListener {
        fun onUpgradeStarted()

        fun onUpgradeCompleted()
    }
}
