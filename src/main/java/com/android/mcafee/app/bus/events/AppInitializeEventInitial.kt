package com.android.mcafee.app.bus.events

import com.android.mcafee.eventsbus.events.EventInitial

/**
 * Event posted on App start
 */
class AppInitializeEventInitial : EventInitial()
