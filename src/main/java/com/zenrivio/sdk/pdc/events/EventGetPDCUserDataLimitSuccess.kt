package com.zenrivio.sdk.pdc.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when the user data limits were fetched.
 */
class EventGetPDCUserDataLimitSuccess : Event()
