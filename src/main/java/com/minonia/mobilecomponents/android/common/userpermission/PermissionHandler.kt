package com.minonia.mobilecomponents.android.common.userpermission

import android.app.Activity

/**
 * Handles the permissions required by the application for an [Activity].
 */
interface PermissionHandler {

    /**
     * Performs the mandatory permission check for the given activity.
     *
     * @param activity [Activity]
     */
    fun performMandatoryPermissionCheck(activity: Activity)
}
