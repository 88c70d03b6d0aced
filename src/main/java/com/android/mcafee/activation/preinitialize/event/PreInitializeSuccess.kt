package com.android.mcafee.activation.preinitialize.event

import com.android.mcafee.eventsbus.Event

/**
 *  An event fired when pre-initialize api call is successful
 */
class PreInitializeSuccess : Event()
