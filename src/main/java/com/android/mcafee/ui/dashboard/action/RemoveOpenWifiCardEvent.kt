/*
 * Event subclass that carries no fields of its own beyond those of the base Event.
 */
package com.android.mcafee.ui.dashboard.action

import com.android.mcafee.eventsbus.Event

class RemoveOpenWifiCardEvent : Event() {
}
