package com.android.mcafee.activation.registration.claims

import com.android.mcafee.eventsbus.Event

/**
 * Event to perform syncing of the PPS claims.
 */
class SyncClaimsEvent : Event()
