/*
 * Payload-free event; subscribers tell it apart by class alone.
 */
package com.android.mcafee.activation.configuration.event

import com.android.mcafee.eventsbus.Event

class SyncRemoteConfigApiSuccess : Event()
