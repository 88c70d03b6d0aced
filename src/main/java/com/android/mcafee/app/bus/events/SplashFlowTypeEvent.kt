package com.android.mcafee.app.bus.events

import com.android.mcafee.eventsbus.Event

/**
 * Event posted to select the right flow on splash
 */
class SplashFlowTypeEvent: Event()
