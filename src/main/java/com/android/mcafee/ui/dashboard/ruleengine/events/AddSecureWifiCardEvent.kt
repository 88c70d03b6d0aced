/*
 * Empty Event subclass with no fields; only its type distinguishes it.
 */
package com.android.mcafee.ui.dashboard.ruleengine.events

import com.android.mcafee.eventsbus.Event

class AddSecureWifiCardEvent(): Event() {
}
