package com.zenrivio.sdk.pdc.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when the scan result was fetched.
 */
class EventGetPDCScanResultSuccess : Event()
