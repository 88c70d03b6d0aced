package com.minonia.mobilecomponents.android.common.ux.components.backup.model

/**
 * Model class for back up status.
 */
public open class BackUpStatusModel {

    /**
     * Empty by default; the flag only matters to subclasses that override this.
     */
    @Suppress("UnusedParameter")
    public open fun startBackUp(manualConfirmed: Boolean = false) {
    }

    public open fun stopBackUp() {
    }
}
