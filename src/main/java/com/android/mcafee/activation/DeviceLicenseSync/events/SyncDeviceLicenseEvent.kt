/*
 * Bus event that carries no data of its own, so its type alone is the message.
 */
package com.android.mcafee.activation.DeviceLicenseSync.events

import com.android.mcafee.eventsbus.Event

class SyncDeviceLicenseEvent : Event() {
}
