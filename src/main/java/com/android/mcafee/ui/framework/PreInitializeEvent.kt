package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the pre-initialize call to be made; no payload.
 */
class PreInitializeEvent : Event()
