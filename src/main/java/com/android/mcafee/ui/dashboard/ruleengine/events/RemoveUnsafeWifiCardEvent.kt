/*
 * Empty Event subclass with no fields; only the type carries meaning.
 */
package com.android.mcafee.ui.dashboard.ruleengine.events

import com.android.mcafee.eventsbus.Event

class RemoveUnsafeWifiCardEvent() : Event() {
}
