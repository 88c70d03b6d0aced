/*
 * Deprecated marker Event subclass that adds no data or behavior of its own.
 */
package com.android.mcafee.activation.linkphonenumber.event

import com.android.mcafee.eventsbus.Event

@Deprecated("This class is marked for deletion")
class PhoneNumberLinkFailureEvent : Event()
