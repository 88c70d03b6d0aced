package com.android.mcafee.ui.dashboard.settings.support

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the collected debug logs to be cleared; no payload.
 */
class DebugMonitorClearMonitorEvent : Event()
