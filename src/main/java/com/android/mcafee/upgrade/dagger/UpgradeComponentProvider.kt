package com.android.mcafee.upgrade.dagger

/** Implemented by the application, which holds the upgrade component. */
interface UpgradeComponentProvider {
    fun getUpgradeComponent(): UpgradeComponent
}
