package com.android.mcafee.ui.dashboard.settings.support

import com.android.mcafee.eventsbus.Event

/**
 * Asks for debug monitoring to start; no payload.
 */
class DebugMonitorStartMonitorEvent : Event()
