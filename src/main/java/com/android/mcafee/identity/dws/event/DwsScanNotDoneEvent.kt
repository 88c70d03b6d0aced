package com.android.mcafee.identity.dws.event

import com.android.mcafee.eventsbus.Event

/**
 * Published once a dark web scan result exists, so the scan-not-done dashboard card goes away; no payload.
 */
class DwsScanNotDoneEvent : Event()
