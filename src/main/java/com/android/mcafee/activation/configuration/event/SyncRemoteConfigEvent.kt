/*
 * Marker event with no fields beyond those inherited from Event.
 */
package com.android.mcafee.activation.configuration.event

import com.android.mcafee.eventsbus.Event

class SyncRemoteConfigEvent : Event()
