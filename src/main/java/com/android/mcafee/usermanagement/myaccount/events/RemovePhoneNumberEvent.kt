package com.android.mcafee.usermanagement.myaccount.events

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the user's phone number to be removed from the SMS preference; the caller puts the feature, key and value in the data.
 */
class RemovePhoneNumberEvent : Event()
