/*
 * Marker event with no data. Only its type tells receivers what happened.
 */
package com.android.mcafee.ui.dashboard

import com.android.mcafee.eventsbus.Event

class LinkPhoneNumberEvent : Event()
