package com.android.mcafee.usermanagement.myaccount.events

import com.android.mcafee.eventsbus.Event

/**
 * Asks for a phone number to be saved as the user's SMS preference; the caller puts the feature, key, value and one-time code in the data.
 */
class AddPhoneNumberEvent : Event()
