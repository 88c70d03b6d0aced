package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

/**
 * [EventPhonePermissionSuccess] message to indicate phone permission success
 */
class EventPhonePermissionSuccess : Event()
