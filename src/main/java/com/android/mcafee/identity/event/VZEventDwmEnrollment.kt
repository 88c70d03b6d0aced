/*
 * Declares an Event subclass with no added fields or behavior, told apart from other events only
 * by its type.
 */
package com.android.mcafee.identity.event

import com.android.mcafee.eventsbus.Event

class VZEventDwmEnrollment : Event()
