package com.zenrivio.sdk.pdc.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when the user profile was deleted.
 */
class EventDeletePDCProfileSuccess : Event()
