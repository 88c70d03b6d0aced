/*
 * Declares a contract with a settable showing flag, a read-only type and a float priority.
 */
package com.cybemex.hss.myverizon.atomic.models

interface TopNotificationModel {
    fun getIsShowing(): Boolean
    fun setIsShowing(isShowing: Boolean)
    val notificationType: String?
    val notificationPriority: Float
}
