package com.android.mcafee.ui.dashboard.settings.support

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the debug log filter to be started; no payload.
 */
class EventStartLogFilter : Event()
