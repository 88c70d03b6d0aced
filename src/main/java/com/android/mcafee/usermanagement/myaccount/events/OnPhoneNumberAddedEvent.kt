package com.android.mcafee.usermanagement.myaccount.events

import com.android.mcafee.eventsbus.Event

/**
 * Published once a phone number was verified and added; no payload.
 */
class OnPhoneNumberAddedEvent : Event()
