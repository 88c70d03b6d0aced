/*
 * A marker Event subclass with no fields or methods.
 */
package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

class ResetSuccessEvent : Event()
