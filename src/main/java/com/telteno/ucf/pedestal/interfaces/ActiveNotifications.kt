/*
 * Lists notifications, each identified by an integer id and an optional tag that may be null.
 */
package com.telteno.ucf.pedestal.interfaces

data class ActiveNotifications(val notifications: ArrayList<ActiveNotification>) {

    data class ActiveNotification(val id: Int, val tag: String?)
}
