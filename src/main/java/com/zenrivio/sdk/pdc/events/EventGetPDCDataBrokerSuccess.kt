package com.zenrivio.sdk.pdc.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when the data broker list was fetched.
 */
class EventGetPDCDataBrokerSuccess : Event()
