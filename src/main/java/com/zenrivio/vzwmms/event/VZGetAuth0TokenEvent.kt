package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

/**
 * [VZGetAuth0TokenEvent] to get auth0 token in background
 */
class VZGetAuth0TokenEvent : Event()
